/*
 * Checks WXPayEntryActivity end to end. A PayResp is written into a Bundle and sent through the
 * WeChat SDK's MMessageActV2.send from a context that reports WeChat's package. The pay screen
 * this starts is followed, and its dialog must show the cancel result and finish the screen on the
 * positive button.
 */
package com.braritia.birthday.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.braritia.birthday.App;
import com.braritia.birthday.AppHost;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The WeChat pay result screen shows the result that WeChat (here: its SDK's own sender) hands it. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void showsTheHandedResult() {
        AppHost.onMain(App::initConfig);
        PayResp resp = new PayResp();
        // -2 is BaseResp.ErrCode.ERR_USER_CANCEL in the WeChat SDK, so the dialog must report a
        // cancelled payment.
        resp.errCode = -2;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppHost.app().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        // Only getPackageName is changed, so the SDK's send sees WeChat as the sender while
        // everything else uses the app's context.
        Context wechat = new ContextWrapper(AppHost.app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        AppHost.onMain(() -> MMessageActV2.send(wechat, args));
        WXPayEntryActivity pay = AppHost.follow(WXPayEntryActivity.class);
        // The dialog appears only after the activity has handled the intent, so the test polls
        // until it is showing.
        AppHost.waitUntil(() -> AppHost.latestDialog() != null && AppHost.latestDialog().isShowing());
        String shown = AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("支付取消"));
        AppHost.click(((AlertDialog) AppHost.latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(pay.isFinishing());
    }
}
