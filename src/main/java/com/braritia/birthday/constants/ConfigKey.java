/*
 * String constants used as preference keys, identifiers and ad-unit values, so that code writing a
 * setting and code reading it use the same text. The dotted keys app.ad.switch, app.pay.switch and
 * app.recommend.switch are the ones InitAdConfig looks up, each with its own default.
 */
package com.braritia.birthday.constants;

public class ConfigKey {
    /**
     * A plain identifier value rather than a dotted preference key like the app.* entries below.
     */
    public static final String MY_APP_ID = "birthday_jcw";
    public static final String APP_CHANNEL_NO = "app_channel_no";
    public static final String APP_AOID = "app_aoid";

    public static final String APP_AD_TYPE =  "app.ad.type";
    /**
     * Read by InitAdConfig.isOpenFlag and getAppAdSwitch; a stored "0" means on, and an unset key
     * falls back to Constants.appAdSwitchFlag.
     */
    public static final String APP_AD_SWITCH = "app.ad.switch";
    public static final String APP_VIP_SERVICE_PROTOCOL = "app.vip.service.protocol";
    public static final String APP_RENEWAL_AGREEMENT = "app.renewal.agreement";
    public static final String APP_CONTACT_URL = "app.contact.url";
    public static final String APP_CONTACT_QQ_URL = "app.contact.qq.url";
    // 计费开关
    public static final String APP_PAY_SWITCH = "app.pay.switch";
    /**
     * Unlike the ad and pay keys, InitAdConfig defaults this one to "0", so it reads as on when
     * never stored.
     */
    public static final String APP_RECOMMEND_SWITCH = "app.recommend.switch";

    //广告
    public static final String AD_KS = "ksad";
    /**
     * Constants.appAdTypeFlag reuses AD_CSJ, so changing this value also changes that default.
     */
    public static final String AD_CSJ = "csjad";
    public static final String AD_GDT = "gdtad";




    public static final String CSJ_APP_ID = "YOUR_CSJ_APP_ID";
    public static final String CSJ_SplashAdId = "YOUR_CSJ_SPLASH_AD_ID";
    public static final String CSJ_VideoSplashAdId = "YOUR_CSJ_VIDEO_SPLASH_AD_ID";
    public static final String CSJ_BannerAdId = "YOUR_CSJ_BANNER_AD_ID";
    public static final String CSJ_InsertAdId = "YOUR_CSJ_INSERT_AD_ID";
    public static final String CSJ_RewardVideoAdId = "YOUR_CSJ_REWARD_VIDEO_AD_ID";
    public static final String CSJ_DrawFeedAdId = "";



    public static final String APP_PRIVACY_URL = "app.privacy.url";
    public static final String APP_PROTOCOL_URL = "app.protocol.url";

    /**
     * Underscore-style values, a separate naming scheme from the dotted app.* preference keys
     * above.
     */
    public static final String SHOUDONG_JIQIAO = "shoudong_jiqiao";
    public static final String ZIDONG_JIQIAO ="zidong_jiqiao";

    public static final String INDEX_MUST_EXAM2 =  "must_exam2";
    public static final String INDEX_HOT_COURSE2 = "hot_course2";

    public static final String INDEX_MUST_EXAM3 =  "must_exam3";
    public static final String INDEX_HOT_COURSE3 = "hot_course3";

    public static final String BASE_OP =  "base_op";

    public static final String COURSE_TWO = "course_two";

    public static final String COURSE_THREE = "course_three";

    public static final String COURSE2_JQ ="course2_jq";
    public static final String COURSE3_JQ ="course3_jq";


}
