/*
 * Runs the membership purchase screen. It loads paid products into a horizontal list, keeps the
 * user's chosen product and payment channel, then asks the server for an order and hands it to the
 * H5 web page, the in-app WeChat call or Alipay. Login state comes from ResponseUtils. When the
 * user is logged out, buying opens LoginBaseActivity for a result, and the token it returns is
 * stored before the profile is reloaded. getUserInfo is the shared refresh path, called from
 * onCreate, onResume, sendLogin and onActivityResult, and it redraws the name, avatar and
 * membership badge. rechageList, currentPosition and mPayment hold the selection state that
 * onClick and toPay read.
 */
package com.braritia.birthday.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.adapter.NoVipDectineAdapter;
import com.braritia.birthday.config.InitAdConfig;
import com.braritia.birthday.utils.EmptyUtils;
import com.braritia.birthday.utils.ResponseUtils;
import com.braritia.birthday.utils.StatusBarUtil;
import com.braritia.birthday.utils.UserFunctionUtil;
import com.braritia.birthday.utils.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.component.LoginDialogUtil;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * 会员页面
 */
public class NoVipActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "NoVipActivity";
    private RecyclerView mVipRecycl;
    /**
     * Shows rechageList in mVipRecycl. It is built in initView right after the product request
     * starts, and its rows are later replaced through updateData when the response arrives.
     */
    private NoVipDectineAdapter adapter;
    private LinearLayout linearLayout_zfb, linearLayout_wx;
    private ImageView imageView_wx, imageView_zfb;
    private Button bt_goumai;
    /**
     * Starts empty and is swapped for the server list in getProductDataList, so toPay orders from
     * whichever list is current when buy is pressed.
     */
    private List<RechageBean> rechageList = new ArrayList<>();
    //当前位置
    private int currentPosition = 0;
    /**
     * Shared by error, loading and success prompts across click handling, payment and login
     * callbacks.
     */
    private PromptDialog promptDialog;
    private ImageView iv_back;
    private CircleImageView img_uservip;
    private TextView userName;
    private TextView no_vip_tv;
    //支付渠道 1微信 2支付宝 默认支付宝
    private int mPayment = 2;
    private ImageView shouye_image;
    private View my_topbar;
    private TextView vip_kaitong;
    private LinearLayout notVipLinearLayout;

    /**
     * Price of the selected product in String.valueOf form. It defaults to the first product when
     * the list arrives and follows item taps after that.
     */
    private String salePrice;
    private String adTaye;

    /**
     * Text shown in no_vip_tv for any account whose user type is not "1".
     */
    private String userDescString = "成为会员享受更多特权，尊享去除广告等特权。";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the status bar before the layout is inflated: dark icons over the touming
        // colour, with the library allowed to adapt in dark mode.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.touming)
                .autoDarkModeEnable(true)
                .init();

        // 显示 app icon左侧的back键
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        promptDialog = new PromptDialog(this);
        // Every findViewById below depends on this layout, so lookups must come after this call or
        // they return null.
        setContentView(R.layout.activity_vip);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        //注册微信
        WXPayUtil.registerApp(this);

        // click() must run before initView() and before the login check, because both use views
        // that click() looks up (mVipRecycl, userName, img_uservip).
        click();
        initView();
        try {
            // A logged-in user's profile is fetched from the server; otherwise the app name and
            // default avatar are shown. Exceptions are only printed and leave the screen as laid
            // out.
            if (ResponseUtils.isLogin()) {
                getUserInfo();
            } else {
                userName.setText(R.string.app_name);
                Glide.with(getApplicationContext())
                        .load(R.mipmap.me_img)
                        .fitCenter()
                        .into(img_uservip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the views and routes four click targets to onClick. It then hides the payment rows
     * whose channel is not initialised in InitPayConfig and moves mPayment to the remaining
     * channel.
     */
    private void click() {
        mVipRecycl = findViewById(R.id.rechage_rec_view);
        linearLayout_zfb = findViewById(R.id.zfb_zf);
        imageView_zfb = findViewById(R.id.zfb_xuanzhong);
        linearLayout_wx = findViewById(R.id.wx_zf);
        imageView_wx = findViewById(R.id.wx_xuanzhong);
        bt_goumai = findViewById(R.id.no_vip_goumai);
        userName = findViewById(R.id.vip_tv3);
        img_uservip = findViewById(R.id.me_handimage);
        no_vip_tv = findViewById(R.id.vip_tv2);
        iv_back = findViewById(R.id.iv_back);
        shouye_image = findViewById(R.id.shouye_image);
        vip_kaitong = findViewById(R.id.vip_kaitong);
        linearLayout_zfb.setOnClickListener(this);
        linearLayout_wx.setOnClickListener(this);
        bt_goumai.setOnClickListener(this);
        iv_back.setOnClickListener(this);


        // 配置支付方式
        if (!InitPayConfig.WX_INIT_FLAG && !InitPayConfig.WX_H5_INIT_FLAG) {
            linearLayout_wx.setVisibility(View.GONE);
            if (InitPayConfig.ALI_INIT_FLAG) {
                this.mPayment = 2;
                imageView_zfb.setImageResource(R.mipmap.selected);
                imageView_wx.setImageResource(R.mipmap.selected_n);
            }
        }
        if (!InitPayConfig.ALI_INIT_FLAG) {
            linearLayout_zfb.setVisibility(View.GONE);
            if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                this.mPayment = 1;
                imageView_zfb.setImageResource(R.mipmap.selected_n);
                imageView_wx.setImageResource(R.mipmap.selected);
            }
        }
    }

    /**
     * Items scroll horizontally. The product request is started before the adapter exists, and the
     * response handler calls adapter.updateData, so the adapter must be assigned by the time that
     * response is delivered.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mVipRecycl.setLayoutManager(linearLayoutManager);
        //获取价格集合
        getProductDataList();
        adapter = new NoVipDectineAdapter(this, rechageList);
        mVipRecycl.setAdapter(adapter);
        // A tap changes the selection only for an index inside rechageList. For example, tapping
        // index 1 of a three-item list sets currentPosition to 1 and salePrice to that product's
        // price, and toPay then orders that product.
        adapter.setOnItemClickListener(position -> {
            try {
                if (position >= 0 && position < rechageList.size()) {
                    NoVipActivity.this.currentPosition = position;
                    salePrice = String.valueOf(rechageList.get(currentPosition).getSalePrice());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends use type "0" with the app id as the product query. Network errors are only logged,
     * which leaves the list empty and makes toPay show its no-product error.
     */
    public void getProductDataList() {
        try {
            ReqRechageBean reqRechageBean = new ReqRechageBean();
            reqRechageBean.setUseType("0");
            reqRechageBean.setAppId("birthday_jcw");
            RequestGetProductInfo.getData(reqRechageBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String resp, int id) {
                    // Each onResponse in this class unwraps the raw body with getRealResponse
                    // before checking or parsing it.
                    resp = ResponseBaseUtils.getRealResponse(resp);
                    Log.d(TAG, "h返回:" + resp);
                    if (ResponseUtils.isSuccess(resp)) {
                        RespRechageBean respRechageBean = new Gson().fromJson(resp, RespRechageBean.class);
                        // The list is replaced only when the response succeeds, the code is "0"
                        // and data is non-null. An empty data list makes get(0) throw, and the
                        // inner catch absorbs that so salePrice keeps its old value.
                        if (respRechageBean != null && "0".equals(respRechageBean.getCode())) {
                            if (respRechageBean.getData() != null) {
                                rechageList = respRechageBean.getData();
                                adapter.updateData(respRechageBean.getData());
                                try {
                                    salePrice = String.valueOf(rechageList.get(0).getSalePrice());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "h返回:" + e);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes by view id across the four listeners registered in click().
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.no_vip_goumai:
                // Buying needs the chosen channel to still be initialised: mPayment 1 needs either
                // WeChat flag, and mPayment 2 needs ALI_INIT_FLAG. Any other mix shows the
                // not-configured error and no order is requested.
                if ((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && mPayment == 1) {
                    toPay(mPayment);
                } else if (InitPayConfig.ALI_INIT_FLAG && mPayment == 2) {
                    toPay(mPayment);
                } else {
                    promptDialog.showError("未配置支付信息");
                }
                break;
            case R.id.wx_zf:
                // Choosing a channel swaps the two check icons and sets mPayment, which the buy
                // branch above reads.
                imageView_wx.setImageResource(R.mipmap.selected);
                imageView_zfb.setImageResource(R.mipmap.selected_n);
                mPayment = 1;
                break;
            case R.id.zfb_zf:
                imageView_zfb.setImageResource(R.mipmap.selected);
                imageView_wx.setImageResource(R.mipmap.selected_n);
                mPayment = 2;
                break;
        }
    }

    /**
     * 去支付
     *
     * @param payType
     */
    private void toPay(final int payType) {
        // A logged-out user gets no order; LoginBaseActivity is opened with request code 2457, and
        // its token is read back in onActivityResult. A logged-in user's product at
        // currentPosition is ordered with the token, app id and channel number.
        try {
            if (ResponseUtils.isLogin()) {
                // With an empty list the error is shown and the index check below fails for every
                // position, because nothing is less than size 0, so no request is sent.
                if (rechageList == null || rechageList.size() == 0) {
                    promptDialog.showError("获取不到支付产品");
                }
                if (currentPosition >= 0 && currentPosition < rechageList.size()) {
                    //选中的支付产品信息
                    final RechageBean rechageBean = rechageList.get(currentPosition);
                    ReqOrderBean reqRechageBean = new ReqOrderBean();
                    //支付方式 1微信 2支付宝
                    reqRechageBean.setPayType(payType);
                    //产品id
                    reqRechageBean.setProductId(rechageBean.getProductId());
                    reqRechageBean.setAppId("birthday_jcw");
                    reqRechageBean.setToken(ResponseUtils.getUserToken());
                    // The channel number comes from the app_channel_no preference, with a fixed
                    // fallback when it is unset.
                    reqRechageBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
                    // onError is empty, so a network failure here ends with no prompt on screen.
                    RequestGetOrderInfo.getData(reqRechageBean, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String resp, int id) {
                            resp = ResponseBaseUtils.getRealResponse(resp);
                            if (EmptyUtils.isNotEmpty(resp)) {
                                // The body is parsed twice: first as RespCommon for the code and
                                // message, then as RespOrderBean for the order fields once the
                                // code is "0".
                                RespCommon respCommon = new Gson().fromJson(resp, RespCommon.class);
                                if (respCommon != null && "0".equals(respCommon.getCode())) {

                                    RespOrderBean respOrderBean = new Gson().fromJson(resp, RespOrderBean.class);
                                    // 微信支付
                                    if (payType == 1) {
                                        // 判断是否配置了h5支付
                                        if (!StringUtils.isTrimEmpty(respOrderBean.getData().getMwebUrl())) {
                                            // A non-blank mwebUrl selects H5 payment.
                                            // PayWebBaseActivity gets the URL, trade number and
                                            // domain under request code 2184, and the return skips
                                            // the in-app WeChat call. A blank or whitespace-only
                                            // URL falls through to WXPayUtil.startPay.
                                            Intent intent = new Intent(NoVipActivity.this, PayWebBaseActivity.class);
                                            intent.putExtra("appId", "birthday_jcw");
                                            intent.putExtra("title", "正在支付...");
                                            intent.putExtra("url", respOrderBean.getData().getMwebUrl());
                                            intent.putExtra("outTradeNo", respOrderBean.getData().getOutTradeNo());
                                            intent.putExtra("domain", respOrderBean.getData().getPayDomain());
                                            intent.putExtra("requestCode", 2184);
                                            intent.putExtra("resultKey", "resultKey");
                                            startActivityForResult(intent, 2184);
                                            return;
                                        }
                                        WXPayUtil.startPay(respOrderBean, rechageBean);

                                    } else if (payType == 2) {
                                        //支付宝支付
                                        new AlipayUtils(NoVipActivity.this, new NotifyListener() {
                                            @Override
                                            public void success(Object msg) {
                                                // On success the order is reported by prepay id and
                                                // the stored login data is refreshed before the
                                                // popup appears.
                                                AlipayUtils.notifyOrder(respOrderBean.getData().getPrepayid());
                                                ResponseUtils.updateLogin();
                                                new XPopup.Builder(NoVipActivity.this).asConfirm("提示", "支付成功", "", "确定", new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                    }
                                                }, new OnCancelListener() {
                                                    @Override
                                                    public void onCancel() {
                                                    }
                                                }, false).show();
                                            }

                                            @Override
                                            public void error(Object msg) {
                                                new XPopup.Builder(NoVipActivity.this).asConfirm("提示", "支付失败", "", "确定", new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                    }
                                                }, new OnCancelListener() {
                                                    @Override
                                                    public void onCancel() {
                                                    }
                                                }, false).show();
                                            }
                                        }).startPay(respOrderBean, rechageBean);
                                    }
                                } else {
                                    // A non-"0" code shows the server message. Appending "" turns
                                    // a null message into the text "null" instead of passing null.
                                    new XPopup.Builder(NoVipActivity.this).asConfirm("提示", respCommon.getMsg() + "", "", "确定", new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {
                                        }
                                    }, false).show();
                                }
                            } else {
                                // Reached when the unwrapped body is empty.
                                new XPopup.Builder(NoVipActivity.this).asConfirm("提示", "支付异常,请稍微重试", "", "确定", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                    }
                                }, false).show();
                            }
                        }
                    });
                }
            } else {
                // Same login screen setup as loginFromAccount. The result comes back under request
                // code 2457 with the token in the resultKey extra.
                Intent intent = new Intent(this, LoginBaseActivity.class);
                intent.putExtra("myAppId", "birthday_jcw");
                intent.putExtra("requestCode", 2457);
                intent.putExtra("resultKey", "resultKey");
                intent.putExtra("appVersion", "1.0.4");
                intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "umeng"));
                intent.putExtra("platform", "android");
                startActivityForResult(intent, 2457);
            }
        } catch (Exception e) {
            // Exceptions thrown while preparing or sending the order land here and show a generic
            // payment failure.
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    /**
     * 拉起授权登录
     */
    public void authLogin() {
        // Phone login is always offered; qq and weixin are added only when their flags are set, in
        // that order. Example: QQ off and WX on gives {"phone", "weixin"}.
        List<String> loginType = new ArrayList<>();
        loginType.add("phone");
        if (InitPayConfig.QQ_INIT_FLAG) {
            loginType.add("qq");
        }
        if (InitPayConfig.WX_INIT_FLAG) {
            loginType.add("weixin");
        }
        LoginDialogUtil.showLoginDialog(this, loginType.toArray(new String[loginType.size()]), new LoginDialogUtil.LoginListener() {
            @Override
            public void loginFromWX() {
                // Both social paths check that the client app is installed before showing a
                // loading prompt and asking UMShareAPI for the platform profile. Results arrive in
                // umAuthListener, and onActivityResult must forward to UMShareAPI for that to
                // finish.
                if (Utils.isWeixinAvailable(NoVipActivity.this)) {
                    promptDialog.showLoading("正在登录中...");
                    UMShareAPI.get(NoVipActivity.this).getPlatformInfo(NoVipActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    promptDialog.showError("请先安装微信!");
                }
            }

            @Override
            public void loginFromQQ() {
                if (Utils.isQQClientAvailable(NoVipActivity.this)) {
                    promptDialog.showLoading("正在登录中...");
                    UMShareAPI.get(NoVipActivity.this).getPlatformInfo(NoVipActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    promptDialog.showError("请先安装QQ!");
                }
            }

            @Override
            public void loginFromAccount() {
                // Account login uses the same extras and request code 2457 as toPay's logged-out
                // branch, so onActivityResult handles both the same way.
                Intent intent = new Intent(NoVipActivity.this, LoginBaseActivity.class);
                intent.putExtra("myAppId", "birthday_jcw");
                intent.putExtra("requestCode", 2457);
                intent.putExtra("resultKey", "resultKey");
                intent.putExtra("appVersion", "1.0.4");
                intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "umeng"));
                intent.putExtra("platform", "android");
                startActivityForResult(intent, 2457);
            }
        }
        );
    }

    /**
     * 授权登录回调
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d(TAG, "onStart" + platform);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Closes the loading prompt, then maps the platform to a login type: "3" for QQ, and
            // "2" for WEIXIN or anything else. It builds the request from the returned profile map
            // and sends it.
            promptDialog.dismiss();
            String type = "2";
            if ("QQ".equals(platform.toString())) {
                type = "3";
            } else if ("WEIXIN".equals(platform.toString())) {
                type = "2";
            }
            ReqLoginBean reqLoginBean = ResponseUtils.getUserInfo(data, type);
            sendLogin(reqLoginBean);
        }


        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Error and cancel only close the loading prompt; no message is shown.
            promptDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            promptDialog.dismiss();
        }
    };

    /**
     * Adds the app id and channel number to the login request. On success it stores the token from
     * the response, marks user data as updated with "1", and shows the social nickname and avatar.
     * It then calls getUserInfo so the server's values replace them. On failure a popup shows the
     * server message, or a generic error if there is none.
     */
    private void sendLogin(final ReqLoginBean reqLoginBean) {
        try {
            reqLoginBean.setAppId("birthday_jcw");
            reqLoginBean.setChannelNo(SPUtils.getInstance().getString("app_channel_no"));
            RequestLogin.login(reqLoginBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "sendLogin onError = " + e.getMessage());
                    promptDialog.showError("登录失败");
                }

                @Override
                public void onResponse(String resp, int id) {
                    resp = ResponseBaseUtils.getRealResponse(resp);
                    // 响应中含有登录令牌，不写入日志
                    Log.e(TAG, "sendLogin onResponse");
                    if (ResponseUtils.isSuccess(resp)) {
                        promptDialog.showSuccess("登录成功");
                        RespLoginBean respLoginBean = new Gson().fromJson(resp, RespLoginBean.class);
                        ResponseUtils.setUserToken(respLoginBean.getData());
                        ResponseUtils.setUserDataUpdate("1");
                        userName.setText(reqLoginBean.getNickName());
                        // An empty avatar falls back to the bundled image; otherwise the URL is
                        // loaded. getUserInfo makes the same choice.
                        if (StringUtils.isEmpty(reqLoginBean.getAvatar())) {
                            Glide.with(getApplicationContext())
                                    .load(R.mipmap.me_img)
                                    .fitCenter()
                                    .into(img_uservip);
                        } else {
                            Glide.with(getApplicationContext())
                                    .load(reqLoginBean.getAvatar())
                                    .fitCenter()
                                    .into(img_uservip);
                        }
                        getUserInfo();
                    } else {
                        RespCommon respCommon = new Gson().fromJson(resp, RespCommon.class);
                        // A missing server message shows the generic error. A present one first
                        // dismisses the prompt so the popup is not covered.
                        if (StringUtils.isEmpty(respCommon.getMsg())) {
                            promptDialog.showError("登录失败");
                        } else {
                            promptDialog.dismiss();
                            new XPopup.Builder(NoVipActivity.this).asConfirm("提示", respCommon.getMsg(), "", "确定", () -> {
                            }, () -> {
                            }, false).show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the request when logged out. On success it updates the name and avatar, stores the
     * user type and end date through ResponseUtils, and styles the badge from the type.
     */
    private void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUserBean = new ReqUser();
                reqUserBean.setAppId("birthday_jcw");
                reqUserBean.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUserBean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error keeps the login; the next resume asks again.
                        Log.e(TAG, "getUserInfo onError = " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String resp, int id) {
                        resp = ResponseBaseUtils.getRealResponse(resp);
                        Log.d(TAG, "getUserInfo resp:" + resp);
                        if (ResponseUtils.isSuccess(resp)) {
                            RespUserInfoBean respUserInfoBean = new Gson().fromJson(resp, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfoBean = respUserInfoBean.getData();
                            userName.setText(userInfoBean.getUserName());
                            if (StringUtils.isEmpty(userInfoBean.getAvatar())) {
                                Glide.with(getApplicationContext())
                                        .load(R.mipmap.me_img)
                                        .fitCenter()
                                        .into(img_uservip);
                            } else {
                                Glide.with(getApplicationContext())
                                        .load(userInfoBean.getAvatar())
                                        .fitCenter()
                                        .into(img_uservip);
                            }
                            ResponseUtils.setUserType(userInfoBean.getUserType());
                            ResponseUtils.setExpiresDate(userInfoBean.getEndDate());
                            // Type "1" with a non-empty end date shows the expiry read back as
                            // yyyy-MM-dd and a VIP badge. Type "1" with an empty end date leaves
                            // both views unchanged. Any other type shows userDescString and the
                            // not-opened badge.
                            if ("1".equals(userInfoBean.getUserType())) {
                                if (EmptyUtils.isNotEmpty(userInfoBean.getEndDate())) {
                                    no_vip_tv.setText("会员有效期至：" + ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                    vip_kaitong.setText("VIP");
                                    vip_kaitong.setBackground(getResources().getDrawable(R.drawable.recommend_more_itme2));
                                }
                            } else {
                                no_vip_tv.setText(userDescString);
                                vip_kaitong.setText("未开通");
                                vip_kaitong.setBackground(getResources().getDrawable(R.drawable.shape_white_line5));
                            }
                            try {
                                // Function settings are fetched only when InitAdConfig reports the
                                // pay flag open. A failure here is printed and does not undo the
                                // updates above.
                                if (InitAdConfig.isOpenPayFlag()) {
                                    // 获取用户功能配置
                                    UserFunctionUtil.getUserFunction();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UMShareAPI receives every result first so social login callbacks can complete. Results
        // with null data are ignored for both codes handled here.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Code 2457 is the login screen. A non-empty token under resultKey is stored, then the
        // profile is refreshed.
        if (requestCode == 2457 && data != null) {
            try {
                String token = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(token)) {
                    ResponseUtils.setUserToken(token);
                    getUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2184 && data != null) {
            try {
                ResponseUtils.updateLogin();
                // 重新获取用户信息
                getUserInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back uses the same transition-aware finish as the back icon.
        supportFinishAfterTransition();
    }

    @Override
    public void onResume() {
        // Refreshes the profile on each resume, so the badge updates after returning from another
        // screen or app. On first start this follows the call in onCreate, so a logged-in user
        // triggers two requests.
        Log.d(TAG, "onResume ---");
        // 重新获取用户信息
        getUserInfo();
        super.onResume();
    }
}
