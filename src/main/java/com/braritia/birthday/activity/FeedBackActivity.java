/*
 * Collects user feedback: a contact that must be a phone number or an email address, and a
 * free-text comment. The input is checked on the main thread. Sending is then scheduled 500 ms
 * later through a Handler. The request carries the fixed app id, app code, stored channel, user
 * token and a device identifier. When the reply has code 0, the form is cleared and
 * FeedBackResultActivity opens. A separate button opens that same result screen directly.
 */
package com.braritia.birthday.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.utils.EmptyUtils;
import com.braritia.birthday.utils.ResponseUtils;
import com.braritia.birthday.utils.StatusBarUtil;
import com.braritia.birthday.widget.DeviceUuidFactory;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.request.RequsetFeedBack;
import com.zsxf.framework.util.ValidUtils;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "FeedBackActivity";
    private ImageView ivBack;
    private TextView feedback_more_btn;
    private EditText feedbackContact;//联系方式
    private EditText feedbackComment;//意见描述
    private TextView feedbackSubmit;
    private View my_topbar;
    /**
     * Activity reference used by the async callback to build the Intent for the result screen.
     */
    private Context context;
    private PromptDialog promptDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.table_cocle)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_feedback);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar,this);

        promptDialog = new PromptDialog(this);
        // Sets the animation duration of the prompt dialog's loading, success and error views.
        promptDialog.setViewAnimDuration(1000);
        context=this;
        initView();
    }
    private void initView(){
        ivBack=findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        feedbackContact = findViewById(R.id.feedback_contact);
        feedbackComment = findViewById(R.id.feedback_comment);
        feedbackSubmit = findViewById(R.id.feedback_submit);
        feedbackSubmit.setOnClickListener(this);
        feedback_more_btn = findViewById(R.id.feedback_more_btn);
        feedback_more_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.feedback_submit:
                submitFeedBack();
                break;

            // Opens the result screen without sending anything, and this screen stays on the back
            // stack.
            case R.id.feedback_more_btn:
                startActivity(new Intent(this,FeedBackResultActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }
    //反馈
    private void submitFeedBack(){
        Log.d("submitFeedBack -- ","=====");
        // Checks run in this order: contact non-empty, contact valid, then comment non-empty. The
        // first failure shows its message and stops. The contact is validated untrimmed, so
        // surrounding spaces take part in the phone and email checks.
        if (TextUtils.isEmpty(feedbackContact.getText())){
            promptDialog.showError("联系方式不能为空");
            return;
        }
        String contact = feedbackContact.getText().toString();
        if (!ValidUtils.isPhone(contact) && !ValidUtils.isEmail(contact)){
            promptDialog.showError("请输入正确的联系方式");
            return;
        }
        if (TextUtils.isEmpty(feedbackComment.getText())){
            promptDialog.showError("意见描述不能为空");
            return;
        }
        // The no-argument Handler posts to the current thread's looper, which is the main thread
        // when called from onClick. Each valid tap schedules its own send, because nothing here
        // blocks a second tap during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendFeedBack();
            }
        },500);
    }
    private void sendFeedBack() {
        try {
            promptDialog.showLoading("提交中...");
            ReqFeedBack reqFeedBack = new ReqFeedBack();
            reqFeedBack.setApp_id("birthday_jcw");
            // Both fields are read again at send time, so edits made during the delay are what
            // gets sent.
            reqFeedBack.setPhone_num(feedbackContact.getText().toString());
            reqFeedBack.setFeed_back(feedbackComment.getText().toString());

            DeviceUuidFactory deviceUuidFactory = DeviceUuidFactory.getInstance(this);
            // Device UUID used as a fallback identifier when no stored aoid exists.
            String deviceId = String.valueOf(deviceUuidFactory.getDeviceUuid());
            String aoid = SPUtils.getInstance().getString("app_aoid","");
            // A non-empty stored app_aoid takes precedence over the device UUID in the imei field.
            reqFeedBack.setImei(StringUtils.isEmpty(aoid)?deviceId:aoid);

            // The app id is set on two differently named fields, app_id above and appId here, both
            // with the same fixed value.
            reqFeedBack.setAppId("birthday_jcw");
            reqFeedBack.setAppCode("1.0.4");
            String appChannelNum = SPUtils.getInstance().getString("app_channel_no","huawei");
            reqFeedBack.setChannelNumber(appChannelNum);
            reqFeedBack.setToken(ResponseUtils.getUserToken());
            RequsetFeedBack.addData(reqFeedBack, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The loading dialog is dismissed before the error is shown, so the two
                    // prompts do not overlap.
                    promptDialog.dismiss();
                    promptDialog.showError("反馈失败");

                }
                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    // An empty unwrapped body counts as failure. Otherwise the top-level code
                    // field decides: 0 means success, and any other value shows the failure
                    // message.
                    if (!EmptyUtils.isEmpty(resp)) {
                        Gson gson = new Gson();
                        JsonObject respObj = gson.fromJson(resp, JsonObject.class);
                        int code = respObj.get("code").getAsInt();
                        if (code==0) {
                            promptDialog.showSuccess("反馈成功");
                            // The form is cleared only on success. On any failure, the user's text
                            // stays in place for another try.
                            feedbackContact.setText("");
                            feedbackComment.setText("");
                            Intent intent = new Intent(context,FeedBackResultActivity.class);
                            startActivity(intent);
                        } else {
                            promptDialog.showError("反馈失败");
                        }
                    } else {
                        promptDialog.showError("反馈失败");
                    }
                }
            });
        }catch (Exception e){
            // Covers exceptions while building or sending the request. The loading dialog shown
            // above is replaced by the error prompt.
            promptDialog.showError("反馈失败");
        }

    }
}
