/*
 * Receives WeChat pay results and shows them to the user. onCreate creates the SDK handle with the
 * app id and passes the launching intent to handleIntent. That call dispatches to onReq or onResp;
 * onNewIntent does the same for intents arriving while the activity is alive. onResp acts only on
 * pay responses. On success it also refreshes login data, and each known code shows a confirm
 * popup that finishes the activity when dismissed. onCreate also sets app-wide dialog style
 * fields.
 */
package com.braritia.birthday.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braritia.birthday.utils.ResponseUtils;
import com.kongzue.dialog.v2.DialogSettings;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;
import com.zsxf.framework.pay.InitPayConfig;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 微信支付回调接口
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    /**
     * 提示弹窗
     */
    private PromptDialog promptDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before handleIntent below, which uses api.
        api = WXAPIFactory.createWXAPI(this, InitPayConfig.WECHAT_APP_ID);
        api.handleIntent(getIntent(), this);

        // 对话框全局设置
        DialogSettings.use_blur = true;
        // These are static global settings, so they affect dialogs elsewhere in the app once this
        // activity is created.
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 1;
        DialogSettings.dialog_theme = 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent; api was already set in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from the SDK are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "Luke = " + resp.toString());
        // A fresh prompt is made per response; only the default branch uses it.
        promptDialog  = new PromptDialog(this);
        // Responses of other types do nothing, leaving the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The codes follow the SDK: 0 is success, -1 a general error, -2 user cancel.
            switch (resp.errCode) {
                case 0:
                    Log.d(TAG, "======支付成功======");
                    // Every branch sets RESULT_OK, so the outcome is conveyed only by the popup
                    // text.
                    setResult(RESULT_OK);
                    // 刷新用户信息
                    ResponseUtils.updateLogin();
                    // Both the confirm and cancel callbacks call finish, so either button closes
                    // the activity; the empty string leaves the cancel button without text.
                    new XPopup.Builder(this)
                            .asConfirm("提示", "支付成功", "", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            }, false)
                            .show();
                    break;
                case -1:
                    Log.e(TAG, "======支付失败======");
                    setResult(RESULT_OK);
                    new XPopup.Builder(this)
                            .asConfirm("提示", "支付失败", "", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            }, false)
                            .show();

                    break;
                case -2:
                    Log.d(TAG, "======支付取消======");
                    setResult(RESULT_OK);
                    new XPopup.Builder(this)
                            .asConfirm("提示", "支付取消", "", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            }, false)
                            .show();
                    break;
                // Any other code shows the error prompt and finishes immediately, without waiting
                // for user input.
                default:
                    Log.e(TAG, "======支付失败======");
                    promptDialog.showError("支付失败");
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
