/*
 * Main screen of the birthday app: three fragments sit in a ViewPager that is kept in step with a
 * bottom navigation bar, and tapping either one moves the other. onCreate styles the bars and
 * dialogs, builds the views, then registers the device, refreshes login state, may request an
 * interstitial ad for non-VIP users, and loads user functions. The add buttons check login, VIP
 * status, the pay flag and the remaining quota before opening an add screen. The login screen
 * returns a token under request code 2457, which is stored before getUserInfo reloads the cached
 * profile; onResume repeats that reload and onDestroy detaches the ad listeners.
 */
package com.braritia.birthday;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.activity.AddActivity;
import com.braritia.birthday.activity.AddThreeActivity;
import com.braritia.birthday.activity.AddtwoActivity;
import com.braritia.birthday.activity.ItemOneActivity;
import com.braritia.birthday.activity.MembershipCenterActivity;
import com.braritia.birthday.config.InitAdConfig;
import com.braritia.birthday.fragment.fragmentFour;
import com.braritia.birthday.fragment.fragmentOne;
import com.braritia.birthday.fragment.fragmentTwo;
import com.braritia.birthday.utils.DeviceUtils;
import com.braritia.birthday.utils.MusicBeanUtils;
import com.braritia.birthday.utils.ResponseUtils;
import com.braritia.birthday.utils.StatusBarUtil;
import com.braritia.birthday.utils.UserFunctionUtil;
import com.braritia.birthday.widget.DeviceUuidFactory;
import com.kongzue.dialog.v2.DialogSettings;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestPlatAd;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements View.OnClickListener so one onClick serves both the ButterKnife bindings and the
 * listener set by hand in initView.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The three add buttons (birthday, daoshu, jinian) and their matching list rows are bound by
     * ButterKnife; they are only usable after ButterKnife.bind in onCreate.
     */
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.birthday_linear)
    LinearLayout birthday_linear;
    @BindView(R.id.daoshu)
    TextView daoshu;
    @BindView(R.id.daoshu_linear)
    LinearLayout daoshu_linear;
    @BindView(R.id.jinian)
    TextView jinian;
    @BindView(R.id.jinian_linear)
    LinearLayout jinian_linear;
    /**
     * Overlay hidden by tapping it, by the classroom and me tabs, and whenever an add screen is
     * opened.
     */
    @BindView(R.id.one_relative)
    RelativeLayout one_relative;

    private String TAG ="MainActivity";
    private BottomNavigationView bottomNavigationView;
    private ViewPager viewPager;
    /**
     * Second overlay, found by id in initView; every tab selection and every list row click hides
     * it.
     */
    private RelativeLayout one_right_relative;

    private Context context;
    private Activity activity;

    /**
     * Created only when the platform ad response names the toponad platform; it stays null
     * otherwise, which onDestroy checks for.
     */
    private ATInterstitial mInterstitialAd;

    private String flag;
    private FrameLayout main_view;

    private View my_topbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar styling runs before setContentView, so the bar is configured before the
        // layout is drawn.
        ImmersionBar.with(this)
                .statusBarColor(R.color.touming)
                .statusBarDarkFont(false)
                .init();


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        activity = this;
        context = this;

        // These DialogSettings fields are static, so they change the look of every dialog from
        // that library in the app, not just on this screen.
        DialogSettings.use_blur = true;

        // 弹窗浮层、提示浮层的主题
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 1;
        DialogSettings.dialog_theme = 0;

        // The top bar view gets its height from StatusBarUtil, using this activity, because the
        // transparent status bar set above lets content reach the top edge.
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);

        // Must run after ButterKnife.bind, because initView attaches listeners to the bound fields
        // birthday and one_relative.
        initView();

        // onCreate runs on the UI thread, so runOnUiThread runs this block at once rather than
        // later. A single try covers every step, so an exception in one step skips all the steps
        // after it.
        runOnUiThread(()->{
            try{
                DeviceUtils.addDevice(this);
                WXPayUtil.registerApp(this);
                // The login state is refreshed before isVipUser is checked, so the ad decision
                // uses the refreshed state; the ad is requested only when the ad flag is on and
                // the user is not VIP.
                ResponseUtils.updateLogin();
                if(InitAdConfig.isOpenFlag()){
                    if(!ResponseUtils.isVipUser()){
                        getPlatformAd();
                    }
                }
                setUserFunction();
            }catch (Exception e){
                e.printStackTrace();
            }

        });


    }


    /**
     * 初始化View
     */

    private void initView(){
        // Sets up the ViewPager and the bottom navigation so each drives the other, and makes the
        // overlays dismissible.
        viewPager = findViewById(R.id.viewPager);
        bottomNavigationView = findViewById(R.id.bottom_view);
        main_view  = findViewById(R.id.main_view);
        one_right_relative = findViewById(R.id.one_right_relative);
        birthday.setOnClickListener(this);
        // Tapping the overlay hides it for good; nothing in this class makes it visible again.
        one_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one_relative.setVisibility(View.GONE);
            }
        });

        //底部图标本色显示
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        //切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs when the user swipes. Position maps straight to menu index, so menu order
                // must match the fragment order below: 0 home, 1 classroom, 2 me. All icons go
                // back to default first, then only the selected one gets its highlighted icon.
                MenuItem menuItem = bottomNavigationView.getMenu().getItem(position);
                bottomNavigationView.getMenu().getItem(position).setChecked(true);
                resetToDefaultIcons();
                if (position == 0) {
                    menuItem.setIcon(R.mipmap.tab_icon_home_s);
                } else if (position == 1) {
                    menuItem.setIcon(R.mipmap.tab_icon_classroom_s);
                } else if (position == 2) {
                    menuItem.setIcon(R.mipmap.tab_icon_me_s);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        //初始化Fragment
        List<Fragment> mList = new ArrayList<>();
        // List order fixes which page each tab opens; the adapter hands back these same instances
        // and never builds new fragments.
        mList.add(new fragmentOne());
        mList.add(new fragmentTwo());
        mList.add(new fragmentFour());

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }
            @Override
            public int getCount() {
                return mList.size();
            }
        };

        viewPager.setAdapter(fragmentPagerAdapter);
        // With three pages, a limit of 2 keeps both other pages alive from any position, so
        // fragments are not destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        // Runs when a tab is tapped: resets the icons, moves the pager, highlights the tapped item
        // and hides the overlays for that tab.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
               resetToDefaultIcons();
                switch (item.getItemId()) {
                    case R.id.shouye:
                        viewPager.setCurrentItem(0);
                        item.setIcon(R.mipmap.tab_icon_home_s);
                        one_right_relative.setVisibility(View.GONE);
                        break;
                    case R.id.jiangtang:
                        viewPager.setCurrentItem(1);
                        item.setIcon(R.mipmap.tab_icon_classroom_s);
                        one_relative.setVisibility(View.GONE);
                        one_right_relative.setVisibility(View.GONE);
                        break;
                    case R.id.me:
                        viewPager.setCurrentItem(2);
                        item.setIcon(R.mipmap.tab_icon_me_s);
                        one_relative.setVisibility(View.GONE);
                        one_right_relative.setVisibility(View.GONE);
                        break;
                }
                // Returning false stops the navigation view from marking the item as selected
                // itself. The checked state comes from onPageSelected when setCurrentItem actually
                // changes the page.
                return false;
            }
        });

    }


    /**
     * Puts the unselected icon back on all three tabs, so at most one highlighted icon shows after
     * a new one is set.
     */
    private void resetToDefaultIcons(){
        bottomNavigationView.getMenu().findItem(R.id.shouye).setIcon(R.mipmap.tab_icon_home_n);
        bottomNavigationView.getMenu().findItem(R.id.jiangtang).setIcon(R.mipmap.tab_icon_classroom_n);
        bottomNavigationView.getMenu().findItem(R.id.me).setIcon(R.mipmap.tab_icon_me_n);
    }






    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
        if(requestCode == 2457){
            //登录界面返回
            try{
                if(data!=null){
                    // The extra is read under the same name onClick passes to the login screen as
                    // its resultKey; an empty or missing value leaves the login state unchanged.
                    String resultKey = data.getStringExtra("resultKey");
                    if(!StringUtils.isEmpty(resultKey)){
                        // The token must be saved before getUserInfo, which checks isLogin and
                        // sends the saved token.
                        ResponseUtils.setUserToken(resultKey);
                        getUserInfo();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }


    /**
     * 获取平台广告
     */
    private void getPlatformAd(){
        // Sends an async request for an interstitial ad on the index position; the response
        // chooses between the toponad SDK path, a generic AdCommonUtils path, and a custom-ad
        // fallback.
        try{
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("inscreen");
            reqPlatAdBean.setAppId("YOUR_APP_ID");
            reqPlatAdBean.setAdPosition("index");
            // The channel falls back to "huawei" when none is stored, while the login intents in
            // onClick fall back to "umeng".
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","huawei"));
            reqPlatAdBean.setAppCode("1.0.4");
            reqPlatAdBean.setAdsenseCode("YOUR_ADSENSE_CODE");
            // Appending "" turns the UUID into a String; a null UUID becomes the text "null".
            String deviceNo = DeviceUuidFactory.getInstance(context).getDeviceUuid()+"";
            String aoid = SPUtils.getInstance().getString("app_aoid");
            // A stored aoid is sent as the device number when one exists; the device UUID is used
            // only when it is empty.
            reqPlatAdBean.setDeviceNo(StringUtils.isEmpty(aoid)?deviceNo:aoid);
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped by ResponseBaseUtils before the success check and
                    // the JSON parsing.
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG,"返回"+resp);
                    if(ResponseUtils.isSuccess(resp)){
                        RespPlatAdBean respPlatAdBean = new Gson().fromJson(resp, RespPlatAdBean.class);
                        if(respPlatAdBean!=null&&respPlatAdBean.getData()!=null){
                            // The platform name is compared ignoring case. For toponad, the SDK is
                            // initialised with the returned app id and remark, then an
                            // interstitial is built for the returned ad code id.
                            if(StringUtils.equalsIgnoreCase(respPlatAdBean.getData().getAdPlatform(),"toponad")){
                                //平台广告
                                ATSDK.init(getApplicationContext(), respPlatAdBean.getData().getAdAppId(), respPlatAdBean.getData().getRemark());
                                mInterstitialAd = new ATInterstitial(context, respPlatAdBean.getData().getAdCodeId());
                                mInterstitialAd.setAdListener(new ATInterstitialListener() {
                                    @Override
                                    public void onInterstitialAdLoaded() {
                                        // The ad is shown as soon as it finishes loading and
                                        // reports ready, so nothing else has to call show.
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoaded");
                                        if(mInterstitialAd.isAdReady()){
                                            mInterstitialAd.show(activity);
                                        }
                                    }

                                    @Override
                                    public void onInterstitialAdLoadFail(AdError adError) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoadFail");
                                    }

                                    @Override
                                    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClicked");
                                    }

                                    @Override
                                    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdShow");
                                    }

                                    @Override
                                    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClose");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoStart");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoEnd");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoError(AdError adError) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoError");
                                    }
                                });

                                // load() starts the request; the listener above handles the result
                                // and shows the ad.
                                mInterstitialAd.load();
                            }else{
                                // Any other platform reuses the response data as the ad
                                // parameters, with the permission request and download popup
                                // turned off, and hands it to AdCommonUtils.
                                ReqAdParamBean reqAdParamBean = respPlatAdBean.getData();
                                reqAdParamBean.setReqPermission(false);
                                reqAdParamBean.setDownloadPopup(false);
                                AdCommonUtils.sendAdRequest(reqAdParamBean,context,activity
                                        ,null,null,false);
                            }

                        }
                    }else{
                        // A failed request is parsed again as a common response; only the code
                        // "66" leads to a custom inscreen ad, and its listener ignores every
                        // outcome.
                        RespCommon respCommon = new Gson().fromJson(resp,RespCommon.class);
                        // Calling equals on the literal gives false rather than a
                        // NullPointerException when the code is null.
                        if("66".equals(respCommon.getCode())){
                            //加载自定义广告
                            ReqAdParamBean reqAdParamBean = new ReqAdParamBean();
                            reqAdParamBean.setDownloadPopup(false);
                            reqAdParamBean.setReqPermission(false);
                            reqAdParamBean.setAdType("inscreen");
                            reqAdParamBean.setAdPlatform("customad");
                            AdCommonUtils.sendAdRequest(reqAdParamBean,activity,activity
                                    ,null,new AdCallBackListener(){
                                        @Override
                                        public void onTimeout(String s) {

                                        }

                                        @Override
                                        public void success(String s) {

                                        }

                                        @Override
                                        public void fail(String s) {

                                        }

                                        @Override
                                        public void error(String s) {

                                        }

                                        @Override
                                        public void close(String s) {

                                        }
                                    });
                        }
                    }

                }
            });
        }catch (Exception e){
            // This catch covers only building and sending the request; the callbacks run later,
            // outside this try.
            e.printStackTrace();
            Log.d(TAG,"getPlatformAd"+e.getMessage());
        }

    }








    @Override
    @OnClick({R.id.birthday, R.id.birthday_linear,R.id.daoshu,R.id.daoshu_linear,R.id.jinian,R.id.jinian_linear})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.birthday:
                if(ResponseUtils.isLogin()){
                    if (!ResponseUtils.isVipUser()&& InitAdConfig.isOpenPayFlag()){
                        //判断当前生日的数量是否达到可用数量
                        if (MusicBeanUtils.getUserBirthday()>0){
                            intent = new Intent(this,AddActivity.class);
                            one_relative.setVisibility(View.GONE);
                            startActivity(intent);
                        }else{
                            startActivity(new Intent(this, MembershipCenterActivity.class));
                        }
                    }else{
                        intent = new Intent(this, AddActivity.class);
                        one_relative.setVisibility(View.GONE);
                        startActivity(intent);
                    }

                }else{
                    // Starts the login screen for result code 2457 and passes "resultKey" as the
                    // extra name to return the token under; onActivityResult reads that same name.
                    intent = new Intent(this, LoginBaseActivity.class);
                    intent.putExtra("myAppId","YOUR_APP_ID");
                    intent.putExtra("requestCode",2457);
                    intent.putExtra("resultKey","resultKey");
                    intent.putExtra("appVersion","1.0.4");
                    intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no","umeng"));
                    intent.putExtra("platform","android");
                    startActivityForResult(intent,2457);
                }

                break;
            // Each list row opens ItemOneActivity, and the title extra selects the category: 生日,
            // 倒数日 or 纪念日.
            case R.id.birthday_linear:
                intent = new Intent(this, ItemOneActivity.class);
                intent.putExtra("title", "生日");
                startActivity(intent);
                one_right_relative.setVisibility(View.GONE);
                break;
            // Same flow as birthday, but the quota comes from getUserCountdownDay and the add
            // screen is AddThreeActivity.
            case R.id.daoshu:
                if(ResponseUtils.isLogin()){
                    if (!ResponseUtils.isVipUser()&&InitAdConfig.isOpenPayFlag()){
                        //判断当前倒数日的数量是否达到可用数量
                        if(MusicBeanUtils.getUserCountdownDay()>0){
                            intent = new Intent(this,AddThreeActivity.class);
                            one_relative.setVisibility(View.GONE);
                            startActivity(intent);
                        }else{
                            startActivity(new Intent(this, MembershipCenterActivity.class));
                        }
                    }else{
                        intent = new Intent(this,AddThreeActivity.class);
                        one_relative.setVisibility(View.GONE);
                        startActivity(intent);
                    }

                }else{
                    intent = new Intent(this, LoginBaseActivity.class);
                    intent.putExtra("myAppId","YOUR_APP_ID");
                    intent.putExtra("requestCode",2457);
                    intent.putExtra("resultKey","resultKey");
                    intent.putExtra("appVersion","1.0.4");
                    intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no","umeng"));
                    intent.putExtra("platform","android");
                    startActivityForResult(intent,2457);
                }

                break;
            case R.id.daoshu_linear:
                intent = new Intent(this, ItemOneActivity.class);
                intent.putExtra("title", "倒数日");
                startActivity(intent);
                one_right_relative.setVisibility(View.GONE);
                break;
            // Same flow as birthday, but the quota comes from getUserMemorialDay and the add
            // screen is AddtwoActivity.
            case R.id.jinian:
                if(ResponseUtils.isLogin()){
                    if (!ResponseUtils.isVipUser()&&InitAdConfig.isOpenPayFlag()){
                        //判断当前纪念日的数量是否达到可用数量
                        if (MusicBeanUtils.getUserMemorialDay()>0){
                            intent = new Intent(this,AddtwoActivity.class);
                            one_relative.setVisibility(View.GONE);
                            startActivity(intent);
                        }else{
                            startActivity(new Intent(this, MembershipCenterActivity.class));
                        }
                    }else{
                        intent = new Intent(this,AddtwoActivity.class);
                        one_relative.setVisibility(View.GONE);
                        startActivity(intent);
                    }

                }else{
                    intent = new Intent(this, LoginBaseActivity.class);
                    intent.putExtra("myAppId","YOUR_APP_ID");
                    intent.putExtra("requestCode",2457);
                    intent.putExtra("resultKey","resultKey");
                    intent.putExtra("appVersion","1.0.4");
                    intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no","umeng"));
                    intent.putExtra("platform","android");
                    startActivityForResult(intent,2457);
                }

                break;
            case R.id.jinian_linear:
                intent = new Intent(this, ItemOneActivity.class);
                intent.putExtra("title", "纪念日");
                startActivity(intent);
                one_right_relative.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(){
        // Fetches the profile with the saved token and caches user type, expiry date and name
        // through ResponseUtils. It then sets the update marker to "1" and, if the pay flag is on,
        // reloads user functions.
        try{
            if(ResponseUtils.isLogin()){
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("YOUR_APP_ID");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error keeps the stored login; it is checked again next time.
                        Log.e(TAG,"getUserInfo error:"+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG,"getUserInfo resp:"+resp);
                        // On a failed response the cached profile is left as it was.
                        if(ResponseUtils.isSuccess(resp)){
                            RespUserInfoBean respUserInfoBean = new Gson().fromJson(resp,RespUserInfoBean.class);
                            // getData is used without a null check; the outer try has already
                            // returned by the time this callback runs, so it gives no cover here.
                            RespUserInfoBean.UserInfo userInfo = respUserInfoBean.getData();
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            ResponseUtils.setUserName(userInfo.getUserName());
                            ResponseUtils.setUserDataUpdate("1");
                            try{
                                if(InitAdConfig.isOpenPayFlag()){
                                    //获取用户功能
                                    UserFunctionUtil.getUserFunction();
                                }

                            }catch (Exception e){e.printStackTrace();}

                        }
                    }
                });
            }else{
                Log.d(TAG,"getUserInfo: 未登录");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取用户功能
     */
    private void setUserFunction(){
        // Loads user functions only when the user is logged in and the pay flag is on; onCreate
        // calls this once and getUserInfo repeats it after each successful profile load.
        try{
            if(ResponseUtils.isLogin()&&InitAdConfig.isOpenPayFlag()){
                //获取用户功能
                UserFunctionUtil.getUserFunction();
            }

        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is refreshed on every resume, so a change made on another screen, such as a
        // new membership, shows up on return. After a login result this runs right after
        // onActivityResult has already asked for it.
        if(ResponseUtils.isLogin()){
            getUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listeners are anonymous classes that hold this activity; clearing them lets the SDK
        // stop calling back into a destroyed screen.
        if(mInterstitialAd!=null){
            mInterstitialAd.setAdSourceStatusListener(null);
            mInterstitialAd.setAdDownloadListener(null);
            mInterstitialAd.setAdListener(null);
        }
    }
}
