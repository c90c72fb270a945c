/*
 * Redeems a code typed by the user. The code is sent to the server with the user token and the
 * fixed app id. A description passed in the Intent replaces the rules text shown on screen. On
 * success, a popup offers to move on, and both of its buttons open WelfareBaseActivity. On
 * failure, a popup shows the server's message or a default one. One activity acts as the click
 * listener for both the back button and the submit button.
 */
package com.braritia.birthday.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.braritia.birthday.R;
import com.braritia.birthday.component.JustifyTextView;
import com.braritia.birthday.utils.EmptyUtils;
import com.braritia.birthday.utils.ResponseUtils;
import com.braritia.birthday.utils.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqCoupon;
import com.zsxf.framework.request.RequestCoupon;
import com.zsxf.framework.ui.WelfareBaseActivity;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class CouponActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag used when printing the unwrapped redemption response.
     */
    private String TAG = "CouponActivity";
    private JustifyTextView tv_desc;
    private ImageView ivBack;
    private EditText coupon_txt;//兑换码
    private TextView coupon_btn;
    /**
     * Kept so the XPopup builders inside the async callbacks get this activity as their context.
     */
    private Context mContext;
    private PromptDialog promptDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        //支持全面屏；
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.transparent);
        promptDialog = new PromptDialog(this);
        // Sets the animation duration of the prompt dialog's error and loading views.
        promptDialog.setViewAnimDuration(1000);
        // Assigned before initView so mContext is ready before any click can trigger a request.
        mContext=this;
        initView();
    }
    private void initView(){
        ivBack=findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        View my_topbar=findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar,this);
        coupon_txt = findViewById(R.id.coupon_txt);

        coupon_btn = findViewById(R.id.coupon_btn);
        coupon_btn.setOnClickListener(this);

        tv_desc = findViewById(R.id.tv_desc);
        // The description is optional. When it is missing or only whitespace, the text from the
        // layout stays in place.
        try {
            //获取兑换码规则描述
            String sourceDesc = getIntent().getStringExtra("sourceDesc");
            if (!StringUtils.isTrimEmpty(sourceDesc)){
                tv_desc.setText(sourceDesc);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // A single listener serves both buttons and dispatches on the view id; other views never
        // reach this switch because only these two register it.
        switch (view.getId()){
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.coupon_btn:
                submitCoupon();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same transition-aware finish as the top-left button.
        supportFinishAfterTransition();
    }

    //兑换
    private void submitCoupon(){
        Log.d("submitFeedBack -- ","=====");
        // Only a fully empty field is rejected here. Whitespace-only input passes this check and
        // is sent as an empty string after trim in sendCoupon.
        if (TextUtils.isEmpty(coupon_txt.getText())){
            promptDialog.showError("请输入兑换码");
            return;
        }
        sendCoupon();
    }

    /**
     * Sends the trimmed code and handles the reply. Trimming means that input like " AB12 " is
     * sent as "AB12".
     */
    private void sendCoupon() {
        try {
            String code = coupon_txt.getText().toString().trim();
            ReqCoupon reqCoupon = new ReqCoupon();
            reqCoupon.setCoupon(code);
            reqCoupon.setAppId("birthday_jcw");
            // The token is read at send time, so the request carries whatever token ResponseUtils
            // holds at that moment.
            reqCoupon.setToken(ResponseUtils.getUserToken());
            RequestCoupon.checkData(reqCoupon, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A transport error shows a generic failure message, and no popup is shown.
                    promptDialog.showError("兑换失败");
                }
                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    // The dialog is dismissed before parsing, so it is closed on both the success
                    // path and the failure path.
                    promptDialog.dismiss();
                    Log.e(TAG,"resp : "+resp);
                    Gson gson = new Gson();
                    // The reply is parsed before the success check so that the failure branch can
                    // use the server's message.
                    RespCommon respCommon = gson.fromJson(resp,RespCommon.class);
                    if (ResponseUtils.isSuccess(resp)) {
                        // The confirm and cancel callbacks do the same thing: each opens the
                        // welfare screen with the same title, token, app id and channel extras.
                        // Either button therefore leads there, and this screen stays open
                        // underneath.
                        new XPopup.Builder(mContext)
                                .asConfirm("提示", "兑换成功,马上去使用", "",
                                        "确定", new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                Intent intent = new Intent(CouponActivity.this, WelfareBaseActivity.class);
                                                intent.putExtra(WelfareBaseActivity.sourceTitle_val, "活动");
                                                intent.putExtra(WelfareBaseActivity.token_val, ResponseUtils.getUserToken());
                                                intent.putExtra(WelfareBaseActivity.appId_val, "birthday_jcw");
                                                // The channel fallback used here differs from the
                                                // fallback used by the config and feedback requests
                                                // in the other activities.
                                                String appChannelNum = SPUtils.getInstance().getString("app_channel_no","Umeng");
                                                intent.putExtra(WelfareBaseActivity.channelNumber_val,appChannelNum);
                                                startActivity(intent);
                                            }
                                        }, new OnCancelListener() {
                                            @Override
                                            public void onCancel() {
                                                Intent intent = new Intent(CouponActivity.this, WelfareBaseActivity.class);
                                                intent.putExtra(WelfareBaseActivity.sourceTitle_val, "活动");
                                                intent.putExtra(WelfareBaseActivity.token_val, ResponseUtils.getUserToken());
                                                intent.putExtra(WelfareBaseActivity.appId_val, "birthday_jcw");
                                                String appChannelNum = SPUtils.getInstance().getString("app_channel_no","Umeng");
                                                intent.putExtra(WelfareBaseActivity.channelNumber_val,appChannelNum);
                                                startActivity(intent);

                                            }
                                        }, false)
                                .show();
                    } else {
                        // Uses the server's msg when the reply was parsed and msg is non-empty,
                        // and otherwise the default failure text.
                        String errorStr = respCommon != null && EmptyUtils.isNotEmpty(respCommon.getMsg())?respCommon.getMsg():"兑换失败";
                        // The error popup only informs the user. Its confirm does nothing, and
                        // there is no cancel listener, so the user stays on the screen and can try
                        // again.
                        new XPopup.Builder(mContext)
                                .asConfirm("提示", errorStr, "",
                                        "确定", new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {

                                            }
                                        }, null, false)
                                .show();
                    }
                }
            });
        }catch (Exception e){
            // Covers exceptions while building or sending the request, such as failing to read the
            // token.
            promptDialog.showError("兑换失败");

        }
    }

}
