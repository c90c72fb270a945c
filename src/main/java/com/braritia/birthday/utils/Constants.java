/*
 * Collects shared string constants: preference and config keys, service endpoint addresses, ad
 * identifiers, extra key names and storage paths. Nothing here has behavior except ROOT_PATH,
 * which is computed once when the class is first loaded.
 */
package com.braritia.birthday.utils;

import android.os.Environment;

/**
 * 所有常量
 */
public class Constants {
    public static final String BASE_URL = "https://app.service.example/";
    //保存数据
    public static final String USER_DATA_UPDATE = "user_data_update";
    //登录token
    public static final String LOGIN_TOKEN = "login_token";
    //用户头像
    public static final String LOGIN_USER_AVATAR = "user_avatar";
    //用户名
    public static final String LOGIN_USER_NAME = "user_name";
    //    会员到期时间
    public static final String EXPIRES_DATE = "expires_date";
    //会员身份
    public static final String USER_TYPE = "user_type";

    /**
     * DeviceUtils reads the channel under this key.
     */
    public static final String APP_CHANNEL_NO = "app_channel_no";

    //存取图片的路径
    public static String DOWNLOAD_PATH = "/alto/download/";
    /**
     * Both path fragments start and end with a slash and carry no storage root.
     */
    public static String COMPRESS_PATH = "/alto/compress/";
    /**
     * Read from the external storage directory at class initialization, so it keeps the path seen
     * at first use and is not refreshed afterwards.
     */
    public static String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    //穿山甲广告appId
    public static final String CSJ_APP_ID = "YOUR_CSJ_APP_ID";

    //穿山甲开屏页id
    public static final String CSJ_SplashAdId = "887479254";

    public static final String CSJ_ScreenAdId = "946144250";

    public static final String CSJ_BannerAdId = "946144255";

    public static final String ad_setting = "app.ad.setting";
    /**
     * ad_switch and APP_AD_SWITCH hold the same key, so either constant addresses one entry.
     */
    public static final String ad_switch = "app.ad.switch";
    public static final String APP_AD_SWITCH = "app.ad.switch"; //app广告显示跳转开关，
    public static final String xy = "app.protocol.url";
    public static final String zc = "app.privacy.url";

    //广点通
    public static String GDT_AD = "gdt";
    public static String CSJ_AD = "csj";

    /**
     * These endpoint addresses are written out in full rather than built from BASE_URL, so
     * changing BASE_URL does not move them.
     */
    public static final String proposal = "https://app.service.example/api/feedback/add";
    public static final String html = "https://app.service.example/api/config/list";
    public static final String videoData = "https://app.service.example/api/video/list";

    /**
     * From sourceUrl to coverImage each value matches its constant's name, except sourceItemDesc,
     * whose value is sourceDesc.
     */
    public static final String sourceUrl = "sourceUrl";

    public static final String fromType = "fromType";

    public static final String sourceItemName = "sourceItemName";

    public static final String sourceTitle = "sourceTitle";

    public static final String sourceDescription = "sourceDescription";

    public static final String sourceDuration = "sourceDuration";

    public static final String sourceViews = "sourceViews";

    public static final String sourceItemDesc = "sourceDesc";
    public static final String sourceItemId = "sourceItemId";

    public static final String coverImage = "coverImage";

    public static final String CONTACT_URL = "app.contact.url"; //客服联系人微信地址

    public static final String CONTACT_QQ_URL = "app.contact.qq.url"; //客服联系人Q群群二维码

    public static final String course_mind = "course_mind";

    public static final String course_rule = "course_rule";

    /**
     * course_rule2 carries the same string as course_rule, so reads and writes through either name
     * reach the same entry.
     */
    public static final String course_rule2 = "course_rule";

    public static final String APP_PAY_SWITCH = "app.pay.switch";

    public static final String APP_ACTIVITY_SWITCH = "app.activity.switch";

    // 是否显示领取红包入口
    public static final String course_ling = "course_ling";

    //是否显示直播入口
    public static final String course_liuliang = "course_liuliang";

    public static final String APP_WX_GROUP_SWITCH="app.wx.group.switch";  //公众号二维码

    public static final String APP_QQ_GROUP_SWITCH="app.qq.group.switch";  //QQ群二维码

    public static final String APP_COUPON_SWITCH="app.coupon.switch";   //app免费券的开关

    public static final String APP_GAME_SWITCH="app.game.switch";    //app抽奖标的开关

    public static final String APP_FREQUENTLY_SWITCH="app.frequently.switch";    //app常用商品的开关

    public static final String APP_RECOMMEND_SWITCH="app.recommend.switch";    //app相关推荐商品(淘口令)的开关

    public static final String APP_FILING_SWITCH="app.filing.switch";   //app刷单开关


    public static final String videoWatchTimes = "videoWatchTimes";
    //抽奖链接
    public static final String lottery = "app.lottery.url";

    public static final String APP_POSITIVE_REVIEWS = "app.positive.reviews"; //好评说明

    public static final String appFirstStart="appFirstStart"; //第一次启动
    /**
     * Stored as text, not a number, so callers compare it as a string.
     */
    public static final String appAdSwitchFlag="-1";
    public static final String appStare="appStare";

    public static final String vip_info = "https://app.service.example/api/user/get";
    /**
     * A bare file name with no directory part.
     */
    public static final String DAT_ASSETS_PATH = "book.dat";
}
