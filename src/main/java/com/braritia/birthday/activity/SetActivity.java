/*
 * Runs the settings screen: sign-out and log-off, a cache caption and clean-up dialog, a switch
 * stored under app.recommend.switch, version and filing-number rows, two pages shown in
 * CommentActivity, and an evaluation prompt. onCreate styles the status bar and inflates the
 * layout, then initView finds the views and routes most clickable ones to the single onClick,
 * which dispatches by view id. The sign-out and log-off rows are visible only while ResponseUtils
 * reports a login. logOff asks the server first and, on success, continues into loginOut, which
 * clears local login state, hides those rows, revokes the WEIXIN authorisation and closes the
 * screen.
 */
package com.braritia.birthday.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.config.InitAdConfig;
import com.braritia.birthday.utils.ResponseUtils;
import com.braritia.birthday.utils.StatusBarUtil;
import com.kongzue.dialog.v2.SelectDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.component.EvaluateDialogUtil;
import com.zsxf.framework.request.RequestGetUserInfo;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * The activity itself is the listener for every view wired in initView; the switch and the dialog
 * buttons use their own lambdas and never reach onClick.
 */
public class SetActivity extends AppCompatActivity implements View.OnClickListener{

    //生日模块   头部
    private View my_topbar;


    LinearLayout set_gengxin, set_clean;
    private TextView banbeng;
    private LinearLayout linSignOut ,set_zhuxiao,me_yonghu,me_yinsi,linFilingNumber;
    //清除缓存
    TextView tvCleanup;
    //提示窗
    private PromptDialog promptDialog;
    /**
     * Text shown both in the cache caption and in the clean-up dialog; showCacheSize shows "0 MB"
     * instead if it is empty.
     */
    private String mCaches = "0 MB";
    private SwitchCompat switcher;
    private TextView txtFilingNumber;//备案号
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(SetActivity.this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .statusBarColor(R.color.table_cocle)
                .autoDarkModeEnable(true)
                .init();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // setContentView must come before every findViewById that follows, including those in
        // initView, showCacheSize and initSwitch, or those lookups return null.
        setContentView(R.layout.fragment_four_set);
        //获取自定义的业务栏
        my_topbar = findViewById(R.id.my_topbar);
        //设置其高度为手机顶部距离
        StatusBarUtil.setMyBarHeight(my_topbar, this);

        initView();
        showCacheSize();
        // Created after the views because only later user actions need it; clearCache and logOff
        // both report through it.
        promptDialog = new PromptDialog(this);
        //设置自定义属性
        promptDialog.setViewAnimDuration(800);

        initSwitch();
    }

    private void initSwitch() {
        switcher = findViewById(R.id.switcher);
        // The starting position comes from InitAdConfig, while clicks below write the preference
        // directly through SPUtils.
        switcher.setChecked(InitAdConfig.isOpenRecommendFlag());

        // A click listener runs after the switch has already toggled, so isChecked reports the new
        // state: turning it on stores "0" and turning it off stores "1".
        switcher.setOnClickListener(view -> {
            if (switcher.isChecked()) {
                SPUtils.getInstance().put("app.recommend.switch", "0");
            }else {
                SPUtils.getInstance().put("app.recommend.switch", "1");
            }
        });
    }

    private void initView() {
        ImageView table_back = findViewById(R.id.table_back);
        set_gengxin = findViewById(R.id.set_gengxin);
        set_clean = findViewById(R.id.set_clean);
        banbeng = findViewById(R.id.banbeng);
        linSignOut = findViewById(R.id.linSignOut);
        set_zhuxiao = findViewById(R.id.set_zhuxiao);
        me_yonghu = findViewById(R.id.me_yonghu);
        me_yinsi = findViewById(R.id.me_yinsi);
        linFilingNumber = findViewById(R.id.linFilingNumber);
        txtFilingNumber = findViewById(R.id.txtFilingNumber);
        table_back.setOnClickListener(this);
        set_clean.setOnClickListener(this);
        set_gengxin.setOnClickListener(this);
        //应用内版本号
        banbeng.setText("1.0.4");

        linSignOut.setOnClickListener(this);
        set_zhuxiao.setOnClickListener(this);
        me_yonghu.setOnClickListener(this);
        me_yinsi.setOnClickListener(this);
        linFilingNumber.setOnClickListener(this);
        txtFilingNumber.setOnClickListener(this);
        findViewById(R.id.set_pingjia).setOnClickListener(this);

        //设置备案号
        txtFilingNumber.setText(InitAdConfig.isUserFiling());

        // Visibility of these two rows is set only here at creation and in loginOut, so a change
        // in login state elsewhere shows up only when the screen is created again.
        if (ResponseUtils.isLogin()){//用户已登录,显示退出登录
            linSignOut.setVisibility(View.VISIBLE);
            set_zhuxiao.setVisibility(View.VISIBLE);
        }else{//用户未登录，隐藏
            linSignOut.setVisibility(View.GONE);
            set_zhuxiao.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Views are told apart by id and an unlisted id does nothing; the intent variable is
        // shared by the two cases that open CommentActivity.
        switch (v.getId()){
            case R.id.table_back:
                finish();
                break;
            // The text and its row both open the filing record page through ACTION_VIEW;
            // startActivity throws ActivityNotFoundException if no app handles the link.
            case R.id.txtFilingNumber:
            case R.id.linFilingNumber://备案号
                Uri uri = Uri.parse("https://beian.miit.gov.cn/");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.linSignOut://退出登录
                // Login is checked again at click time, so without a login the click shows no
                // dialog.
                if (ResponseUtils.isLogin()){
                    tipLoginOut("您确定要退出吗？");
                }
                break;
            case R.id.set_clean://清除缓存
                // Any exception while building the dialog is printed and swallowed, leaving the
                // screen as it was.
                try {
                    SelectDialog.show(this, "清理缓存!", "缓存：" + mCaches, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearCache();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCanCancel(true);
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case R.id.set_gengxin://版本检测
                // Shows a fixed message; no version lookup is made.
                new AlertDialog.Builder(this)
                        .setTitle("版本更新")
                        .setMessage("已是最新版本")
                        .setPositiveButton("确定",null)
                        .show();
                break;
            case R.id.me_yinsi: //隐私政策
                // CommentActivity receives a title and a configuration key; the privacy and
                // agreement cases differ only in these two extras.
                intent = new Intent(this, CommentActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("keyword", "app.privacy.url");
                startActivity(intent);
                break;
            case R.id.set_zhuxiao://注销
                if (ResponseUtils.isLogin()){
                // Confirming calls logOff, while the cancel button does nothing;
                // setCanCancel(true) leaves the dialog dismissible.
                SelectDialog.show(this, "温馨提示", "您确定要注销吗？", "确定",
                        (dialog, which) -> logOff(),"取消",(dialog, which) -> { }).setCanCancel(true);
                }
                break;
            case R.id.set_pingjia://评价
                evaluate();
                break;
            case R.id.me_yonghu://用户协议
                intent = new Intent(this, CommentActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("keyword", "app.protocol.url");
                startActivity(intent);
                break;
        }
    }

    private void showCacheSize() {
        //  清楚缓存
        tvCleanup = findViewById(R.id.tvCleanup);

        try {
            // An empty caption shows "0 MB", and any exception falls back to the same text.
            if (mCaches.isEmpty()) {
                tvCleanup.setText("0 MB");
            } else {
                tvCleanup.setText(mCaches);
            }

        } catch (Exception e) {
            e.printStackTrace();
            tvCleanup.setText("0 MB");
        }
    }

    private void clearCache() {
        // The loading dialog is replaced after 2000 ms by a success message and the caption resets
        // to "0 MB"; the Handler is created on the main thread from a dialog click, so the
        // Runnable runs there too.
        promptDialog.showLoading("清理中...");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                promptDialog.showSuccess("清理成功");
                tvCleanup.setText("0 MB");
            }
        }, 2000);
    }

    private void evaluate(){
        // The positive button opens the evaluation dialog through EvaluateDialogUtil and the other
        // opens FeedBackActivity; neither changes state on this screen.
        SelectDialog.show(this, "温馨提示", "动动手给应用打个分吧！", "立即评价",
                (dialog, which) -> {
                    EvaluateDialogUtil.showEvaluateDialog(SetActivity.this,null);
                },"我要吐槽",(dialog, which) -> {
                    Intent intent = new Intent(SetActivity.this, FeedBackActivity.class);
                    startActivity(intent);
                }).setCanCancel(true);
    }

    /**
     * Confirming calls loginOut; the cancel button does nothing.
     */
    private void tipLoginOut(String msg) {
        SelectDialog.show(this, "温馨提示", msg, "确定",
                (dialog, which) -> loginOut(),"取消",(dialog, which) -> { }).setCanCancel(true);
    }
    /**
     * 退出登录
     */
    public void loginOut() {
        // Local login state is cleared first, then both account rows are hidden so they match the
        // signed-out state.
        ResponseUtils.loginOut();
        linSignOut.setVisibility(View.GONE);
        set_zhuxiao.setVisibility(View.GONE);
        // Revokes the WEIXIN authorisation; every callback is empty, so the result is ignored and
        // the steps after it do not wait for it.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
        // Sets the user-data-update flag to "1" through ResponseUtils before the screen closes.
        ResponseUtils.setUserDataUpdate("1");
        finish();
    }
    /**
     * Sends the log-off request. The local sign-out (loginOut) follows only when the server
     * confirms it; a failure is shown and the user stays signed in.
     */
    public void logOff(){
        try {
            // The request carries the stored user token and this app's fixed id.
            ReqUser basicReq = new ReqUser();
            basicReq.setToken(ResponseUtils.getUserToken());
            basicReq.setAppId("birthday_jcw");
            RequestGetUserInfo.userLogOff(basicReq, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A transport error only shows a message; local login state is left untouched.
                    promptDialog.showError("注销失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped by ResponseBaseUtils.getRealResponse before
                    // ResponseUtils.isSuccess judges it.
                    if (!ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                        promptDialog.showError("注销失败");
                        return;
                    }
                    loginOut();
                }
            });
        }catch (Exception e){
            // An exception while building or sending the request is reported with the same message
            // as a server failure.
            e.printStackTrace();
            promptDialog.showError("注销失败");
        }
    }
}
