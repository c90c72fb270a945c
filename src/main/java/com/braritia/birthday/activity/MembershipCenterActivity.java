/*
 * Shows a membership purchase screen. It loads the purchasable products into a horizontal list,
 * lets the user pick a product and a payment channel, and then creates an order and hands it to
 * WeChat or Alipay payment. The click handlers and the network callbacks share three pieces of
 * state: the product list (rechageList), the selected index (currentPosition) and the chosen
 * channel (mPaymentmethod: 0 none, 1 WeChat, 2 Alipay). onCreate sets up the channel rows from the
 * pay config and then requests user info, products and past successful orders. onResume and a
 * returned login token both refresh the user header, and paying requires a ticked agreement box
 * and a login.
 */
package com.braritia.birthday.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.github.lguipeng.library.animcheckbox.AnimCheckBox;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.adapter.MembershipCenterAdapter;
import com.braritia.birthday.config.InitAdConfig;
import com.braritia.birthday.utils.ResponseUtils;
import com.braritia.birthday.utils.StatusBarUtil;
import com.braritia.birthday.utils.UserFunctionUtil;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.component.SuccOrderUtils;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;
import com.zsxf.framework.util.DateUtils;
import com.zsxf.framework.util.EmptyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class MembershipCenterActivity extends AppCompatActivity implements View.OnClickListener {
    private static String TAG = "MembershipCenterActivity";
    @BindView(R.id.imageBack)
    ImageView imageBack;
    //头部间隔
    @BindView(R.id.my_topbar)
    View my_topbar;
    @BindView(R.id.my_user_head)
    ImageView my_user_head;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_vip_desc)
    TextView tv_vip_desc;
    @BindView(R.id.textPrivacy)
    TextView textPrivacy;
    @BindView(R.id.textProtocol)
    TextView textProtocol;
    @BindView(R.id.textIdentification)
    TextView textIdentification;
    @BindView(R.id.textPrice)
    TextView textPrice;
    @BindView(R.id.textRenewal)
    TextView textRenewal;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.linBoxZfb)
    LinearLayout linBoxZfb;
    @BindView(R.id.linBoxWixi)
    LinearLayout linBoxWixi;
    @BindView(R.id.cBoxWixi)
    CheckBox cBoxWixi;
    @BindView(R.id.cBoxZfb)
    CheckBox cBoxZfb;
    @BindView(R.id.linActivateNow)
    LinearLayout linActivateNow;
    @BindView(R.id.flipper)
    ViewFlipper flipper;
    @BindView(R.id.renewBox)
    AnimCheckBox renewBox;
    @BindView(R.id.linRenewBox)
    LinearLayout linRenewBox;
    @BindView(R.id.linRenewal)
    LinearLayout linRenewal;
    @BindView(R.id.rechage_rec_view)
    RecyclerView rechagerecview;
    /**
     * Selected payment channel: 0 means none, 1 WeChat, 2 Alipay. The checkbox rows, product
     * selection and the product response all write it, and the linActivateNow tap dispatches on
     * it.
     */
    private int mPaymentmethod;
    private String head_portrait;
    private String nickname;
    /**
     * Price string of the product last tapped in the list; only the item click listener writes it.
     */
    private String salePrice;
    private Activity activity;
    private PromptDialog promptDialog;
    /**
     * Index into rechageList of the chosen product, read by toPay. It starts at 0, so the first
     * loaded product is bought when the user never taps the list.
     */
    private int currentPosition = 0;
    private MembershipCenterAdapter adapter;
    private String userDescString = "未开通";
    //充值数据
    private List<RechageBean> rechageList = new ArrayList<>();
    //是否使用自动续费协议 0 不使用
    private int saleType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.transparent).autoDarkModeEnable(true).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The layout must be inflated before ButterKnife.bind, because bind looks the @BindView
        // ids up in it. Every bound field stays null until then, so no view can be touched above
        // this line.
        setContentView(R.layout.activity_membership_center);
        ButterKnife.bind(this);
        activity = this;

        //设置状态栏占位高度
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        // Shared dialog for the hints, errors and payment results shown by the click handlers and
        // the network callbacks.
        promptDialog = new PromptDialog(this);
        //自定义弹出框动画效果
        promptDialog.setViewAnimDuration(300);
        //支付方式初始化
        //true 代表H5支付，false代表原生支付
        if (InitPayConfig.WX_H5_INIT_FLAG) {
            // H5 WeChat mode hides the Alipay row at start; otherwise Alipay is offered. The
            // product response may change this again.
            linBoxZfb.setVisibility(View.GONE);
        } else {
            linBoxZfb.setVisibility(View.VISIBLE);
        }
        // The WeChat row shows when either native or H5 WeChat pay is enabled.
        if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
            linBoxWixi.setVisibility(View.VISIBLE);
        } else {
            linBoxWixi.setVisibility(View.GONE);
        }
        // The starting channel comes from the checkbox states in the layout. Alipay is tested
        // last, so it wins if both are checked. If neither is checked, mPaymentmethod stays 0
        // until a tap or the product response sets it.
        if (cBoxWixi.isChecked()) {
            mPaymentmethod = 1;
        }
        if (cBoxZfb.isChecked()) {
            mPaymentmethod = 2;
        }
        try {
            // onResume runs this same login check right after onCreate, so the header is painted
            // from both places.
            if (ResponseUtils.isLogin()) {
                getUserInfo();
            } else {
                //设置未登录的UI界面
                tv_user_name.setText("登录/注册");
                tv_vip_desc.setText("登录查看更多");
                Glide.with(this).load(R.mipmap.me_img).fitCenter().into(my_user_head);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView starts the product request and wires the list; initFlipper then loads the
        // ticker of successful orders.
        initView();
        //支付成功买单记录
        initFlipper();
    }

    /**
     * Hides the flipper and asks SuccOrderUtils for the first page of up to 20 successful orders
     * for this app. The flipper is passed in so that helper can fill it.
     */
    private void initFlipper() {
        flipper.setVisibility(View.GONE);
        ReqOrderBean req = new ReqOrderBean();
        //设置应用的id
        req.setAppId("YOUR_APP_ID");
        //设置分页
        req.setPageIndex("1");
        //默认查询20条记录
        req.setPageSize("20");
        //获取支付成功的数据记录
        SuccOrderUtils.getSuccOrderList(req, this, flipper);
    }

    /**
     * Requests the product list, then attaches a horizontal RecyclerView backed by rechageList.
     * Its click listener copies the tapped product into the name and price labels and applies that
     * product's payment-channel rules.
     */
    private void initView() {
        //充值相关数据
        getProductDataList();
        //设置管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rechagerecview.setLayoutManager(layoutManager);
        // The adapter starts with the empty field list. The product response later replaces
        // rechageList and calls adapter.updateData with the server list.
        adapter = new MembershipCenterAdapter(this, rechageList);
        //为RecyclerView绑定适配器
        rechagerecview.setAdapter(adapter);
        //设置RecyclerView条目的点击事件
        adapter.setOnItemClickListener(position -> {
            try {
                // A position outside the current list is ignored, so the labels, currentPosition
                // and the channel state all stay as they were.
                if (position >= 0 && position < rechageList.size()) {
                    //刷新当前数据
                    currentPosition = position;
                    RechageBean bean = rechageList.get(position);
                    //更新标识文字
                    textIdentification.setText(bean.getName());
                    //更新价格
                    textPrice.setText("" + bean.getSalePrice());
                    //更新实付的数据
                    salePrice = String.valueOf(rechageList.get(currentPosition).getSalePrice());
                    // Example: tapping a product whose signType is 1 switches the choice to Alipay
                    // (mPaymentmethod 2), even if WeChat was chosen before. It also swaps the VIP
                    // protocol link for the renewal agreement link.
                    saleType = bean.getSignType();
                    //saleType==1表示 支持自动续费的情况
                    if (bean.getSignType() == 1) {
                        //隐藏微信支付
                        linBoxWixi.setVisibility(View.GONE);
                        //默认支付宝支付
                        linBoxZfb.setVisibility(View.VISIBLE);
                        //显示支持自动续费的样式
                        textRenewal.setVisibility(View.VISIBLE);
                        tv_vip.setVisibility(View.GONE);
                        //更新选择框
                        cBoxWixi.setChecked(false);
                        cBoxZfb.setChecked(true);
                        mPaymentmethod = 2;
                    } else {
                        //true 代表支持支付宝
                        if (InitPayConfig.ALI_INIT_FLAG) {
                            //显示微信支付方式
                            linBoxWixi.setVisibility(View.VISIBLE);
                            //显示支付宝支付方式
                            linBoxZfb.setVisibility(View.VISIBLE);
                            //不显示支持自动续费的样式
                            textRenewal.setVisibility(View.GONE);
                            // In this branch the checkboxes and mPaymentmethod are left untouched,
                            // so the user's earlier channel choice survives a switch between
                            // non-renewal products.
                            tv_vip.setVisibility(View.VISIBLE);
                        } else {
                            //只显示微信支付
                            linBoxWixi.setVisibility(View.VISIBLE);
                            // Without Alipay, the choice is forced to WeChat (1) so the pay button
                            // never dispatches to a hidden channel.
                            linBoxZfb.setVisibility(View.GONE);
                            textRenewal.setVisibility(View.GONE);
                            tv_vip.setVisibility(View.VISIBLE);
                            cBoxWixi.setChecked(true);
                            cBoxZfb.setChecked(false);
                            mPaymentmethod = 1;
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * ButterKnife routes taps on each listed view id to this method, and the switch dispatches on
     * the id.
     */
    @OnClick({R.id.my_user_head, R.id.tv_user_name, R.id.textRenewal, R.id.textProtocol, R.id.textPrivacy,
            R.id.imageBack, R.id.linActivateNow, R.id.linBoxZfb, R.id.linBoxWixi, R.id.cBoxWixi,
            R.id.cBoxZfb, R.id.linRenewBox, R.id.tv_vip})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textPrivacy://隐私政策
                // The privacy and protocol pages pass a "keyword" naming a stored setting to
                // CommentActivity. The renewal and VIP cases pass an already resolved "html_url"
                // instead.
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("keyword", "app.privacy.url");
                startActivity(intent);
                break;
            case R.id.textProtocol://用户协议
                //跳转协议网页
                Intent intent1 = new Intent(this, CommentActivity.class);
                intent1.putExtra("title", "用户协议");
                intent1.putExtra("keyword", "app.protocol.url");
                startActivity(intent1);
                break;
            case R.id.textRenewal://自动续费协议
                // Reads the renewal agreement address from SPUtils; a missing or empty value falls
                // back to the built-in address.
                String renewalAgreementUrl = SPUtils.getInstance().getString("app.renewal.agreement");
                if (StringUtils.isEmpty(renewalAgreementUrl)) {
                    //若没有，则使用本地数据
                    renewalAgreementUrl = "https://docs.example/doc/renewal-agreement";
                }
                Intent intent3 = new Intent(this, CommentActivity.class);
                intent3.putExtra("html_url", renewalAgreementUrl);
                intent3.putExtra("title", "自动续费协议");
                startActivity(intent3);
                break;
            // The back icon and the system back key both close the screen through
            // supportFinishAfterTransition.
            case R.id.imageBack:
                //关闭当前页面
                supportFinishAfterTransition();
                break;
            //支付宝
            case R.id.linBoxZfb:
            // A row tap and a checkbox tap set the same state, which keeps the two checkboxes
            // mutually exclusive and in step with mPaymentmethod.
            case R.id.cBoxZfb:
                cBoxWixi.setChecked(false);
                cBoxZfb.setChecked(true);
                mPaymentmethod = 2;
                break;
            //微信
            case R.id.linBoxWixi:
            case R.id.cBoxWixi:
                cBoxWixi.setChecked(true);
                cBoxZfb.setChecked(false);
                mPaymentmethod = 1;
                break;
            //立即支付
            case R.id.linActivateNow:
                try {
                    // 0 means no channel has been chosen yet. Values 1 and 2 are passed unchanged
                    // to setVipPay as the pay type.
                    if (mPaymentmethod == 0) {
                        promptDialog.showSuccess("请选择支付方式！");//提示
                    } else if (mPaymentmethod == 1) {
                        //微信支付
                        setVipPay(1);
                    } else if (mPaymentmethod == 2) {
                        //支付宝支付
                        setVipPay(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.linRenewBox://勾选框及协议
                // Toggles the agreement box when its row is tapped. setVipPay reads this state
                // before any order is created.
                if (renewBox.isChecked()) {
                    renewBox.setChecked(false);
                } else {
                    renewBox.setChecked(true);
                }
                break;
            case R.id.my_user_head://点击头像
            case R.id.tv_user_name://点击用户的名称
                //判断是否登录
                if (!ResponseUtils.isLogin()) {
                    //进行登录操作
                    intent = new Intent(this, LoginBaseActivity.class);
                    intent.putExtra("myAppId", "YOUR_APP_ID");
                    //指明请求码
                    intent.putExtra("requestCode", 2457);
                    //设置键值(常量)
                    intent.putExtra("resultKey", "resultKey");
                    //应用的版本号
                    intent.putExtra("appVersion", "1.0.4");
                    //设置渠道号
                    intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "umeng"));
                    //给定一个平台的环境
                    intent.putExtra("platform", "android");
                    //启动当前定义的页面
                    startActivityForResult(intent, 2457);
                }
                break;
            case R.id.tv_vip://会员服务协议
                // Same lookup-then-fallback pattern as the renewal agreement, here for the VIP
                // service protocol.
                String vipProtocolUrl = SPUtils.getInstance().getString("app.vip.service.protocol");
                if (StringUtils.isEmpty(vipProtocolUrl)) {
                    //若没有，则使用本地数据
                    vipProtocolUrl = "https://docs.example/doc/vip-service-protocol";
                }
                Intent intent2 = new Intent(this, CommentActivity.class);
                intent2.putExtra("html_url", vipProtocolUrl);
                intent2.putExtra("title", "会员服务协议");
                startActivity(intent2);
                break;
        }
    }

    //设置VIP支付
    private void setVipPay(int type) {
        // Refuses to pay until the agreement box is ticked; the type (1 WeChat, 2 Alipay) goes to
        // toPay unchanged.
        try {
            //1.判断是否勾选了相关协议
            if (renewBox.isChecked()) {
                //支付方式 wxpay 1 alipay 2
                toPay(type);
            } else {
                Toast.makeText(MembershipCenterActivity.this, "请勾选相关协议", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 充值相关信息
     */
    public void getProductDataList() {
        // Asks the server for products with useType "0". A successful, non-empty reply replaces
        // rechageList, fills the labels from the first item and applies its channel rules. Network
        // errors and any other reply are only logged or ignored.
        try {
            //创建请求的参数信息
            ReqRechageBean reqBean = new ReqRechageBean();
            reqBean.setUseType("0");
            reqBean.setAppId("YOUR_APP_ID");
            //获取服务器发送的响应的数据
            RequestGetProductInfo.getData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String s, int id) {
                    //1.获取真实的响应数据
                    s = ResponseBaseUtils.getRealResponse(s);
                    Log.d(TAG, "h返回:" + s);
                    //2.判断是否成功
                    RespRechageBean data = new Gson().fromJson(s, RespRechageBean.class);
                    // Code "0" means success. A null body or an empty product list is treated like
                    // a failure, so the previous list and labels remain.
                    if (data != null && "0".equals(data.getCode()) && data.getData() != null
                            && !data.getData().isEmpty()) {
                        //数据加载成功
                        rechageList = data.getData();
                        //保存数据，并设置
                        adapter.updateData(data.getData());
                        // The labels show item 0, which matches currentPosition's starting value
                        // of 0.
                        textIdentification.setText(data.getData().get(0).getName());
                        textPrice.setText("" + data.getData().get(0).getSalePrice());
                        //判断是否需要开通继续的服务类型
                        saleType = data.getData().get(0).getSignType();
                        //saleType==1表示 支持自动续费的情况
                        if (saleType == 1) {
                            //隐藏微信支付
                            linBoxWixi.setVisibility(View.GONE);
                            //默认支付宝支付
                            linBoxZfb.setVisibility(View.VISIBLE);
                            //显示支持自动续费的样式
                            textRenewal.setVisibility(View.VISIBLE);
                            tv_vip.setVisibility(View.GONE);
                            //更新选择框
                            cBoxWixi.setChecked(false);
                            cBoxZfb.setChecked(true);
                            mPaymentmethod = 2;
                        } else {
                            // This block repeats the item-click rules so the first product gets
                            // the same channel handling as a tapped one. A change to either copy
                            // should be made in both.
                            if (InitPayConfig.ALI_INIT_FLAG) {
                                //显示微信支付方式
                                linBoxWixi.setVisibility(View.VISIBLE);
                                //显示支付宝支付方式
                                linBoxZfb.setVisibility(View.VISIBLE);
                                //不显示支持自动续费的样式
                                textRenewal.setVisibility(View.GONE);
                                tv_vip.setVisibility(View.VISIBLE);
                            } else {
                                //只显示微信支付
                                linBoxWixi.setVisibility(View.VISIBLE);
                                linBoxZfb.setVisibility(View.GONE);
                                textRenewal.setVisibility(View.GONE);
                                tv_vip.setVisibility(View.VISIBLE);
                                cBoxWixi.setChecked(true);
                                cBoxZfb.setChecked(false);
                                mPaymentmethod = 1;
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are logged and not shown to
            // the user.
            Log.e(TAG, "h返回:" + e);
        }
    }

    //创建订单并跳到支付
    // payType 根据参数来给定确定是微信还是支付宝的方式
    private void toPay(int payType) {
        // Builds an order for the selected product, carrying payType (1 WeChat, 2 Alipay), the
        // user token and the channel number. The server reply then goes to the matching payment
        // path. Without a login it opens the login screen instead.
        try {
            // With an empty list, the bounds check below also fails, so only this error shows and
            // no order is sent.
            if (rechageList == null || rechageList.size() == 0) {
                promptDialog.showError("获取不到支付产品");
            }
            //1.当前用户是否登录
            if (ResponseUtils.isLogin()) {
                //创建网络请求，进行处理
                if (currentPosition >= 0 && currentPosition < rechageList.size()) {
                    //获取当前选中的的数据
                    RechageBean bean = rechageList.get(currentPosition);
                    //进行订单的创建，然后选择调起支付宝和微信的支付
                    ReqOrderBean reqOrderBean = new ReqOrderBean();
                    //设置具体的支付方式，选择调起的的方式是：微信/支付宝
                    reqOrderBean.setPayType(payType);
                    //应用的id
                    reqOrderBean.setAppId("YOUR_APP_ID");
                    //产品的id信息
                    reqOrderBean.setProductId(bean.getProductId());
                    //用户的token信息
                    reqOrderBean.setToken(ResponseUtils.getUserToken());
                    //渠道号
                    reqOrderBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "umeng"));
                    //获取订单的数据信息
                    RequestGetOrderInfo.getData(reqOrderBean, new StringCallback() {
                        // A failed order request is only logged; the user sees no prompt.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "getPrepayId error=====" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String s, int id) {
                            s = ResponseBaseUtils.getRealResponse(s);
                            if (EmptyUtils.isNotEmpty(s)) {
                                // The reply is parsed twice. RespCommon reads the code and
                                // message, and on code "0" RespOrderBean is parsed for the payment
                                // fields.
                                RespCommon respCommon = new Gson().fromJson(s, RespCommon.class);
                                if (respCommon != null && "0".equals(respCommon.getCode())) {
                                    //下单成功
                                    RespOrderBean orderBean = new Gson().fromJson(s, RespOrderBean.class);
                                    //微信
                                    if (payType == 1) {
                                        // A non-blank mwebUrl selects H5 payment in
                                        // PayWebBaseActivity with request code 2184, passing the
                                        // trade number and pay domain. Otherwise the order and
                                        // product go to the native WeChat SDK path.
                                        if (!StringUtils.isTrimEmpty(orderBean.getData().getMwebUrl())) {
                                            //H5页面支付
                                            Intent myIntent = new Intent(MembershipCenterActivity.this, PayWebBaseActivity.class);
                                            myIntent.putExtra("appId", "YOUR_APP_ID");
                                            myIntent.putExtra("title", "正在支付...");
                                            myIntent.putExtra("url", orderBean.getData().getMwebUrl());
                                            myIntent.putExtra("outTradeNo", orderBean.getData().getOutTradeNo());
                                            myIntent.putExtra("domain", orderBean.getData().getPayDomain());
                                            myIntent.putExtra("requestCode", 2184);
                                            //返回键值
                                            myIntent.putExtra("resultKey", "resultKey");
                                            startActivityForResult(myIntent, 2184);
                                        } else {
                                            WXPayUtil.startPay(orderBean, bean);
                                        }
                                    } else if (payType == 2) {//支付宝
                                        // Alipay reports through NotifyListener. On success it
                                        // tells the server the prepay id, refreshes the local
                                        // login and reloads the user info so the header shows the
                                        // new membership. On error it only shows a failure prompt.
                                        AlipayUtils aliPayUtil = new AlipayUtils(MembershipCenterActivity.this, new NotifyListener() {
                                            @Override
                                            public void success(Object o) {
                                                promptDialog.showSuccess("支付成功");
                                                //代表发送通知给后台
                                                AlipayUtils.notifyOrder(orderBean.getData().getPrepayid());
                                                //更新本地的数据
                                                ResponseUtils.updateLogin();
                                                //再获取用户的信息，更新界面的显示
                                                getUserInfo();
                                            }

                                            @Override
                                            public void error(Object o) {
                                                promptDialog.showError("支付失败");//提示
                                            }
                                        });
                                        aliPayUtil.startPay(orderBean, bean);
                                    }
                                } else {
                                    // Any code other than "0" shows the server's own message.
                                    promptDialog.showError(respCommon.getMsg());//提示
                                }
                            } else {
                                promptDialog.showError("支付异常");//提示
                            }
                        }
                    });
                }
            } else {
                //进行登录操作
                Intent intent = new Intent(this, LoginBaseActivity.class);
                // Same login request as the avatar tap. After a successful login only the header
                // is refreshed, so the user must tap pay again.
                intent.putExtra("myAppId", "YOUR_APP_ID");
                //指明请求码
                intent.putExtra("requestCode", 2457);
                //设置键值(常量)
                intent.putExtra("resultKey", "resultKey");
                //应用的版本号
                intent.putExtra("appVersion", "1.0.4");
                //设置渠道号
                intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "umeng"));
                //给定一个平台的环境
                intent.putExtra("platform", "android");
                //启动当前定义的页面
                startActivityForResult(intent, 2457);
            }
        } catch (Exception e) {
            // Any exception in building the order or reading the reply ends with this general
            // failure prompt.
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");//提示
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the Umeng share SDK first; only request code 2457, the
        // login result, is handled here.
        super.onActivityResult(requestCode, resultCode, data);
        // 调用， umeng sdk 的回调，处理相关的数据
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //登录成功回调回来
        if (requestCode == 2457) {
            //校验用户是否登录成功
            try {
                // A missing result intent or an empty token leaves the stored login unchanged.
                if (data != null) {
                    String token = data.getStringExtra("resultKey");
                    if (!StringUtils.isEmpty(token)) {
                        //设置缓存用的token信息
                        ResponseUtils.setUserToken(token);
                        //进行查询用户的信息,刷新界面
                        getUserInfo();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getUserInfo() {
        // Fetches the profile using the stored login_token and caches name, avatar, user type and
        // end date through ResponseUtils. It then repaints the header. Nothing is requested while
        // logged out, and a reply that ResponseUtils.isSuccess rejects is ignored.
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser user = new ReqUser();
                user.setAppId("YOUR_APP_ID");
                user.setToken(SPUtils.getInstance().getString("login_token", ""));
                RequestGetUserInfo.getUserInfo(user, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error keeps the login; the next resume asks again.
                        Log.d(TAG, "网络错误:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //获取真实的响应数据
                        response = ResponseBaseUtils.getRealResponse(response);
                        //判断是否成功
                        if (ResponseUtils.isSuccess(response)) {
                            RespUserInfoBean userInfoBean = new Gson().fromJson(response, RespUserInfoBean.class);
                            //解析用户信息
                            RespUserInfoBean.UserInfo info = userInfoBean.getData();
                            //赋值
                            ResponseUtils.setUserName(info.getUserName());
                            ResponseUtils.setUserAvatar(info.getAvatar());
                            ResponseUtils.setUserType(info.getUserType());
                            ResponseUtils.setExpiresDate(info.getEndDate());
                            tv_user_name.setText(info.getUserName());
                            //设置图片相关的信息
                            if (StringUtils.isEmpty(info.getAvatar())) {
                                Glide.with(getApplicationContext()).load(R.mipmap.me_img).fitCenter().into(my_user_head);
                            } else {
                                Glide.with(getApplicationContext()).load(info.getAvatar()).fitCenter().into(my_user_head);
                            }
                            //设置用户详细的用户信息
                            if ("1".equals(info.getUserType())) {
                                //表示已经是会员，获取相关的时间，并显示到界面上
                                String endDate = ResponseUtils.getExpiresDate("yyyy-MM-dd");
                                // userType "1" marks a member. The end date is read back from the
                                // cache as yyyy-MM-dd and re-formatted with the same pattern. An
                                // empty cached date leaves the description text as it was.
                                if (EmptyUtils.isNotEmpty(endDate)) {
                                    //指定时间，结束时间
                                    Date date = DateUtils.parseDate(endDate, "yyyy-MM-dd");
                                    String show_date_end = new SimpleDateFormat("yyyy-MM-dd").format(date);
                                    //指定会员的结束日期
                                    tv_vip_desc.setText("会员到期日: " + show_date_end);
                                }
                            } else {
                                //未开通会员
                                tv_vip_desc.setText("会员享受4大特权");
                            }
                            try {
                                // Member functions are fetched only while the pay flag is on.
                                // Their exceptions are caught here so the header updates above are
                                // kept.
                                if (InitAdConfig.isOpenPayFlag()) {
                                    //获取用户的相关功能，判断是否会员然后确定用户的相关权益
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
    protected void onResume() {
        // Runs after onCreate and on every return to this screen, for example from login or H5
        // payment, so the header reflects a new membership.
        super.onResume();
        if (ResponseUtils.isLogin()) {
            getUserInfo();
        } else {
            //设置未登录的UI界面
            tv_user_name.setText("登录/注册");
            tv_vip_desc.setText("登录查看更多");
            Glide.with(this).load(R.mipmap.me_img).fitCenter().into(my_user_head);
        }
    }

    @Override
    public void onBackPressed() {
        // System back behaves like the back icon, using supportFinishAfterTransition.
        supportFinishAfterTransition();
    }
}
