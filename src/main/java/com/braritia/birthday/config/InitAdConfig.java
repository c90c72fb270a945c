/*
 * Reads string switches stored through SPUtils and turns most of them into boolean flags. Each is*
 * boolean method treats the stored text "0" as on and any other value as off. The ad, pay and game
 * switches default to "-1", so they read as off until "0" is saved. The recommend and frequently
 * switches default to "0", so they read as on when nothing is stored.
 */
package com.braritia.birthday.config;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.braritia.birthday.constants.ConfigKey;
import com.braritia.birthday.constants.Constants;

/**
 * 获取本地配置
 */

public class InitAdConfig {


    /**
     * Returns the raw stored text, so a caller sees "-1" when nothing was saved, instead of the
     * boolean isOpenFlag gives.
     */
    public static String getAppAdSwitch() {
        return SPUtils.getInstance().getString(ConfigKey.APP_AD_SWITCH, Constants.appAdSwitchFlag);
    }

    public static boolean isOpenFlag() {
        String  appAdSwitch=SPUtils.getInstance().getString(ConfigKey.APP_AD_SWITCH, Constants.appAdSwitchFlag);
        if ("0".equals(appAdSwitch)) {
            return true;
        } else {
            return false;
        }

    }

    public static String getAppPaySwitch() {
        return SPUtils.getInstance().getString(ConfigKey.APP_PAY_SWITCH, Constants.appPayTypeFlag);
    }

    public static boolean isOpenPayFlag() {
        String  appPaySwitch=SPUtils.getInstance().getString(ConfigKey.APP_PAY_SWITCH, Constants.appPayTypeFlag);
        if ("0".equals(appPaySwitch)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOpenGameFlag() {
        // Uses a literal key that is not defined in ConfigKey, but shares the ad switch's default
        // of "-1".
        String  appAdSwitch=SPUtils.getInstance().getString("app.game.switch", Constants.appAdSwitchFlag);
        if ("0".equals(appAdSwitch)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOpenRecommendFlag() {
        String  appRecommendSwitch=SPUtils.getInstance().getString(ConfigKey.APP_RECOMMEND_SWITCH, "0");
        if ("0".equals(appRecommendSwitch)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isUserFrequently() {
        String  userFrequently=SPUtils.getInstance().getString("app.frequently.switch", "0");
        if ("0".equals(userFrequently)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Unlike the other is* methods, this returns the stored text itself. Only an empty or null
     * value is replaced by 未备案, and when nothing is stored the default "0" comes back.
     */
    public static String isUserFiling() {
        String  userFiling=SPUtils.getInstance().getString("app.filing.switch", "0");
        if(StringUtils.isEmpty(userFiling)){
            return "未备案";
        }
        return userFiling;
    }
}
