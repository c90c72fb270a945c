/*
 * Holds the app identifier and the ad placement identifiers; the non-final fields can be
 * reassigned at run time, the final ones cannot.
 */
package com.braritia.birthday.utils;

public class Config {
    /**
     * Same key string as Constants.APP_CHANNEL_NO, so both name the same stored channel value.
     */
    public static final String APP_CHANNEL_NO = "app_channel_no";
    public static final String MY_APP_ID = "birthday_jcw";
    //穿山甲
    public static String csj_appId = "YOUR_CSJ_APP_ID";

    //开屏广告、激励视频场景
    public static String ad_code_kaiping = "887455337";

    //推荐页面激励视频 945981410
    public static String ad_code_shezhi_jili = "945981410";

    public static final String CSJ_BANNER = "945979227";//banner id

    public static final String CSJ_PLUG_IN_SCREEN = "945978701";
    public static final String CSJ_PLUG_IN_SCREEN_TWO = "945912855";
    public static final String COURSE_OTHRTS = "course_others";

    public static String GDT_APPID = "YOUR_GDT_APP_ID";
    public static String GDT_SPLASH_POS_ID = "3081358211713347";
    public static String GDT_JILI_POS_ID = "6051055281054869";

}
