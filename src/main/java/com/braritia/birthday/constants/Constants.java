/*
 * Shared constants: a server base URL with two endpoint addresses built from it, default switch
 * values that InitAdConfig falls back to, and string keys for passing source details and storing
 * user data.
 */
package com.braritia.birthday.constants;

public class Constants {
    //资源前缀
    public static  final String BASE_URL = "https://app.server-host.example/";
    public static  final String taobao_material =  BASE_URL+"/api/taobao/material";
    public static  final String taobao_product = BASE_URL+"/api/taobao/product";



    public static final String fromType = "fromType";
    /**
     * Takes its value from ConfigKey.AD_CSJ as a compile-time constant, so the two always hold the
     * same text.
     */
    public static final String appAdTypeFlag = ConfigKey.AD_CSJ;
    /**
     * InitAdConfig falls back to this when app.ad.switch or app.game.switch is unset. Since it is
     * not "0", an unset switch reads as off.
     */
    public static final String appAdSwitchFlag = "-1";//0 开启  1 关闭
    /**
     * InitAdConfig's default for app.pay.switch, so billing reads as off until "0" is stored.
     */
    public static final String appPayTypeFlag = "-1";



    public static final String adFlag = "adFlag";
    public static final String appFirstStart = "appFirstStart";

    /**
     * Plain key names, each whose value is its own name except sourceItemDesc, which maps to
     * sourceDesc.
     */
    public static final String sourceViews = "sourceViews";
    public static final String sourceId = "sourceId";
    public static final String sourceItemId = "sourceItemId";
    public static final String sourceTitle = "sourceTitle";
    public static final String sourceKeywords = "sourceKeywords";
    public static final String sourceItemName = "sourceItemName";
    public static final String sourceItemDesc = "sourceDesc";
    public static final String coverImage = "coverImage";
    public static final String sourceUrl = "sourceUrl";
    public static final String sourceDuration = "sourceDuration";

    //用户数据常量信息
    public static final String USER_NAME = "user_name";
    public static final String USER_TYPE = "user_type";
    public static final String EXPIRES_DATE = "expires_date";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_DATA_UPDATE = "user_data_update";


}
