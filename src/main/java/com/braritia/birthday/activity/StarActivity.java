/*
 * Runs the startup screen. Nothing happens until the user answers a privacy dialog: refusing exits
 * the app, and agreeing starts sharing setup, app config, login, a batch of remote switch lookups
 * and the splash-ad check. The splash check first reads the ad switch config. A value of "0" leads
 * to a platform ad request, whose reply chooses the toponad SDK, the framework's AdCommonUtils
 * renderer, or, on a failed reply coded 66, a customad request. Errors, timeouts, dismissals and a
 * switch other than "0" end in goToMainActivity. There the canJump flag, which onPause clears and
 * onResume sets, decides when MainActivity starts and this screen finishes.
 */
package com.braritia.birthday.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.braritia.birthday.App;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.utils.ResponseUtils;
import com.braritia.birthday.utils.ShareUtil;
import com.braritia.birthday.widget.DeviceUuidFactory;
import com.braritia.birthday.widget.YsDialog;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestPlatAd;
import com.zsxf.framework.util.EmptyUtils;

import okhttp3.Call;

public class StarActivity extends AppCompatActivity {

    private static final String TAG = "StarActivity";

    /**
     * Both context and activity hold this screen, so the anonymous callbacks below can pass it to
     * the ad APIs.
     */
    private Context context;

    /**
     * Set only on the toponad path; onDestroy detaches its listeners.
     */
    private ATSplashAd splashAd;

    /**
     * Ad views are placed in this container, and it is emptied before the screen finishes.
     */
    private FrameLayout mSplashContainer;
    private Activity activity;

    private FrameLayout rl_splash;

    /**
     * Gate for leaving the screen, toggled by onResume, onPause and toMainActivity.
     */
    public boolean canJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.start);
        activity = this;
        context = StarActivity.this;
        mSplashContainer = findViewById(R.id.splash_container);
        rl_splash = findViewById(R.id.main_view);
        //展示隐私弹框
        YsDialog.showYsDialog(rl_splash,StarActivity.this, new YsDialog.YsDialogListener() {
            //同意隐私
            @Override
            public void success() {
            initData();
            }

            //不同意隐私
            @Override
            public void error() {
                App.exitAPP();
            }
        });
    }
    private void initData() {
        // ShareUtil and App config are set up before the network calls start. An exception in any
        // step skips every step after it and is only printed.
        try {
            //分享工具类
            ShareUtil.init(this);
            App.initConfig();
            //查询开屏广告
            checkSplashAd();
            //请求登录
            ResponseUtils.updateLogin();

            //获取各项开关配置
            getSwitchData("app.contact.url");
            getSwitchData("app.contact.qq.url");
            getSwitchData("app.qq.group.switch");// qq开关
            getSwitchData("app.wx.group.switch");// 微信开关
            getSwitchData("app.positive.reviews");// 是否允许有应用商店好评
            getSwitchData("app.filing.switch");
            getSwitchData("app.frequently.switch");
            getSwitchData("app.vip.service.protocol");
            getSwitchData("app.renewal.agreement");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void goToMainActivity() {
        // The 1.2 s delay gives every exit path the same pause. Several callbacks may call this,
        // and each posted call works the canJump gate once, until the screen has left.
        new android.os.Handler().postDelayed(() -> toMainActivity(), 1200);
    }

    private void toMainActivity() {
        // The first call with canJump false only sets it, so this path needs two calls, or a later
        // onResume, to move on. Once the screen has left, later calls do nothing.
        if (isFinishing()) return;
        if (this.canJump) {
            startActivity(new Intent(this, MainActivity.class));
            if (this.mSplashContainer != null) {
                this.mSplashContainer.removeAllViews();
            }
            this.finish();
        } else {
            this.canJump = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.canJump) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
        this.canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While another screen, such as an opened ad, covers this one, a pending toMainActivity
        // call only re-arms the flag instead of leaving.
        this.canJump = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listeners stops the splash ad's callbacks from reaching this screen after
        // it is destroyed.
        if (this.splashAd != null) {
            this.splashAd.setAdListener(null);
            this.splashAd.setAdDownloadListener(null);
            this.splashAd.setAdSourceStatusListener(null);
        }
    }

    /**
     * 查询开屏广告开关
     */
    private void checkSplashAd() {
        getConfigData("app.ad.switch");
    }

    // 获取开屏广告开关
    private void getConfigData(String configKey) {
        try {
            // The channel comes from the stored app_channel_no, with a default string when none is
            // stored.
            ReqConfig bean = new ReqConfig();
            bean.setAppId("YOUR_APP_ID");
            String app_channel_no = SPUtils.getInstance().getString("app_channel_no", "Umeng");
            bean.setChannelNumber(app_channel_no);
            bean.setAppCode("1.0.4");
            bean.setKeyword(configKey);
            String uuid = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String aoid = SPUtils.getInstance().getString("app_aoid");
            // A stored aoid is preferred. StringUtils.isEmpty is true for null or "", so with no
            // stored aoid the device uuid string is sent.
            bean.setDeviceNo(StringUtils.isEmpty(aoid)?uuid:aoid);
            RequestConfig.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "ERROR:" + e.getMessage());
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    //过滤掉返回值
                    response = ResponseBaseUtils.getRealResponse(response);
                    // An unsuccessful response goes on to the main screen, as an error does.
                    if (!ResponseUtils.isSuccess(response)) {
                        goToMainActivity();
                        return;
                    }
                    Gson gson = new Gson();
                    ConfigBean data = gson.fromJson(response, ConfigBean.class);
                    // These defaults stay in place when the reply has no entries; otherwise only
                    // the first entry is read.
                    String switchStatus = "-1";
                    String adSource = "csjad";
                    String appPayType = "-1";
                    if (data != null) {
                        if (data.getData() != null && data.getData().size() > 0) {
                            switchStatus = data.getData().get(0).getConfigValue();
                            String adType = data.getData().get(0).getAdType();
                            appPayType = data.getData().get(0).getPayType();
                            // For example, an entry with configValue "0" and an empty adType
                            // yields switch "0" and ad type "csjad".
                            adSource = EmptyUtils.isEmpty(adType) ? "csjad" : adType;
                        }
                    }
                    // All three values are stored even when they are the defaults.
                    SPUtils.getInstance().put("app.ad.switch", switchStatus);
                    SPUtils.getInstance().put("app.ad.type", adSource);
                    SPUtils.getInstance().put("app.pay.switch", appPayType);
                    Log.d(TAG, "getAppAdSwitch result=========== " + switchStatus);
                    //开关为0时请求平台开屏广告，否则进入主页
                    if ("0".equals(switchStatus)){
                        getPlatformAd(switchStatus);
                    }else {
                        goToMainActivity();
                    }
                }
            });
        } catch (Exception e) {
            // A throw while building or sending the request also moves on to the main screen.
            goToMainActivity();
        }
    }

    //获取开屏平台广告，platformAdType 为0时请求
    private void getPlatformAd(String platformAdType) {
        // The only caller passes "0", so the else branch runs only for other callers.
        if (platformAdType.equals("0")) {
            try {
                ReqPlatAdBean bean = new ReqPlatAdBean();
                // Built like the config request, with the same device-number choice, but asking
                // for a splash ad slot.
                bean.setAdType("splash");
                bean.setAppId("YOUR_APP_ID");

                bean.setAdsenseCode("YOUR_ADSENSE_CODE");

                String app_channel_no = SPUtils.getInstance().getString("app_channel_no", "huawei");
                bean.setChannelNumber(app_channel_no);
                bean.setAppCode("1.0.4");
                String uuid = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
                String aoid = SPUtils.getInstance().getString("app_aoid");
                bean.setDeviceNo(StringUtils.isEmpty(aoid)?uuid:aoid);
                RequestPlatAd.getAdsenseData(bean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "ERROR:" + e.getMessage());
                        goToMainActivity();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //过滤掉返回值
                        response = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "返回" + response);
                        if (!ResponseUtils.isSuccess(response)) {
                            Gson gson = new Gson();
                            RespCommon data = gson.fromJson(response, RespCommon.class);
                            // Code "66" on a failed response switches to the built-in customad
                            // splash. Any other failure, or an empty answer, goes straight on.
                            if (data != null && "66".equals(data.getCode())){
                                ReqAdParamBean adParamBean = new ReqAdParamBean();
                                adParamBean.setDownloadPopup(false);
                                adParamBean.setReqPermission(false);
                                adParamBean.setAdType("splash");
                                adParamBean.setAdPlatform("customad");
                                // Here the activity is passed as both context and activity, and
                                // every outcome of this custom ad moves on.
                                AdCommonUtils.sendAdRequest(adParamBean, activity, activity, mSplashContainer,
                                        new AdCallBackListener() {
                                            @Override
                                            public void success(String adPlatform) {
                                                goToMainActivity();
                                            }

                                            @Override
                                            public void fail(String adPlatform) {
                                                goToMainActivity();
                                            }

                                            @Override
                                            public void error(String adPlatform) {
                                                goToMainActivity();
                                            }

                                            @Override
                                            public void onTimeout(String adPlatform) {
                                                goToMainActivity();
                                            }

                                            @Override
                                            public void close(String adPlatform) {
                                                goToMainActivity();
                                            }
                                        }
                                );
                                // Returning keeps the trailing goToMainActivity from also being
                                // scheduled for this reply.
                                return;
                            }
                            goToMainActivity();
                            return;
                        }

                        Gson gson = new Gson();
                        RespPlatAdBean platAdBean = gson.fromJson(response, RespPlatAdBean.class);
                        // A successful reply without ad data moves on as a failure would.
                        if (platAdBean == null || platAdBean.getData() == null) {
                            goToMainActivity();
                            return;
                        }
                        //请求toponad
                        if ( StringUtils.equalsIgnoreCase(platAdBean.getData().getAdPlatform(), "toponad")) {
                            // 设置个性化广告
                            ATSDK.setPersonalizedAdStatus(1);
                            // 测试模式
                            ATSDK.testModeDeviceInfo(context,
                                    deviceInfo -> Log.i("StarActivity", "deviceInfo: " + deviceInfo));
                            // 初始化
                            ATSDK.init(context,
                                    platAdBean.getData().getAdAppId(),
                                    StringUtils.isEmpty(platAdBean.getData().getRemark())?platAdBean.getData().getAdKey():platAdBean.getData().getRemark());


                            //使用setting
                            String adSetting = platAdBean.getData().getAdSetting();
                            // The 5000 passed at the end is the load timeout in milliseconds, and
                            // adSetting is handed over with it.
                            splashAd = new ATSplashAd(context,
                                    platAdBean.getData().getAdCodeId(),
                                    new ATSplashExListener() {
                                        @Override
                                        public void onAdLoaded(boolean isTimeout) {
                                            Log.d(TAG, "TopOn SDK onAdLoaded: " + isTimeout);
                                            // A load that finishes only after the timeout is not
                                            // shown; leaving then goes through onAdLoadTimeout.
                                            if (!isTimeout)
                                                splashAd.show(activity, mSplashContainer);
                                        }

                                        @Override
                                        public void onAdLoadTimeout() {
                                            Log.d(TAG, "TopOn SDK onAdLoadTimeout: ");
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void onNoAdError(AdError adError) {
                                            Log.d(TAG, "TopOn SDK onNoAdError: " + adError.getCode() + adError.getDesc());
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void onAdShow(ATAdInfo entity) {
                                            Log.d(TAG, "TopOn SDK onAdShow: ");
                                        }

                                        @Override
                                        public void onAdClick(ATAdInfo entity) {
                                            Log.d(TAG, "TopOn SDK onAdClick: ");
                                        }

                                        @Override
                                        public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                                            Log.d(TAG, "TopOn SDK onAdDismiss: ");
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
                                            Log.d(TAG, "TopOn SDK onDeeplinkCallback: ");
                                        }

                                        @Override
                                        public void onDownloadConfirm(Context context, ATAdInfo ATAdInfo, ATNetworkConfirmInfo ATNetworkConfirmInfo) {
                                            Log.d(TAG, "TopOn SDK onDownloadConfirm: ");
                                        }
                                    }, 5000,adSetting);
                            // Loading starts here, and the ad is shown from onAdLoaded once it
                            // arrives in time.
                            splashAd.loadAd();
                        }else {
                            // The reply's data object is reused directly as the request
                            // parameters, with the permission request and download popup turned
                            // off.
                            ReqAdParamBean adParamBean = platAdBean.getData();
                            adParamBean.setReqPermission(false);
                            adParamBean.setDownloadPopup(false);
                            AdCommonUtils.sendAdRequest(adParamBean, context, activity, mSplashContainer,
                                    new AdCallBackListener() {
                                        @Override
                                        public void success(String adPlatform) {
                                            // Each result callback empties the container before
                                            // moving on. close has an empty body, so a close event
                                            // by itself does not move on.
                                            mSplashContainer.removeAllViews();
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void fail(String adPlatform) {
                                            mSplashContainer.removeAllViews();
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void error(String adPlatform) {
                                            mSplashContainer.removeAllViews();
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void onTimeout(String adPlatform) {
                                            mSplashContainer.removeAllViews();
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void close(String adPlatform) {

                                        }
                                    }, false
                            );
                        }
                    }
                });
            } catch (Exception e) {
                // Any throw while building or sending this request still moves on to the main
                // screen.
                e.printStackTrace();
                goToMainActivity();
            }
        } else {
            // 非自己开屏，走到主页
            goToMainActivity();
        }
    }

    // 获取开关配置
    private void getSwitchData(String configKey) {
        // Same request as the ad switch config, but without a device number.
        try {
            ReqConfig bean = new ReqConfig();
            bean.setAppId("YOUR_APP_ID");
            String app_channel_no = SPUtils.getInstance().getString("app_channel_no", "Umeng");
            bean.setChannelNumber(app_channel_no);
            bean.setAppCode("1.0.4");
            bean.setKeyword(configKey);
            RequestConfig.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "ERROR:" + e.getMessage());
                    // Nine of these requests run at once, so several failures can each schedule a
                    // move on; the canJump gate decides which one leaves.
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    //过滤掉返回值
                    response = ResponseBaseUtils.getRealResponse(response);
                    // A failed reply is dropped without storing anything or moving on.
                    if (!ResponseUtils.isSuccess(response)) return;
                    Log.d(TAG, response);
                    Gson gson = new Gson();
                    ConfigBean data = gson.fromJson(response, ConfigBean.class);
                    // With no entries, "-1" is stored as the key's value.
                    String switchStatus = "-1";
                    if (data != null) {
                        if (data.getData() != null && data.getData().size() > 0) {
                            switchStatus = data.getData().get(0).getConfigValue();
                        }
                    }
                    Log.d(TAG, "开关----" + configKey + switchStatus);
                    if (configKey.equals("app.frequently.switch")) {
                        SPUtils.getInstance().put(configKey, switchStatus);
                        // For this key, the first entry's remark is also stored under
                        // "frequently", but only when an entry exists.
                        if (data != null && data.getData() != null && data.getData().size() > 0) {
                            SPUtils.getInstance().put("frequently", data.getData().get(0).getRemark());
                        }
                    } else if (configKey.equals("app.filing.switch")) {
                        SPUtils.getInstance().put("app.filing.switch", switchStatus);
                    } else {
                        SPUtils.getInstance().put(configKey, switchStatus);
                    }
                }
            });
        } catch (Exception e) {
            goToMainActivity();
        }
    }

}
