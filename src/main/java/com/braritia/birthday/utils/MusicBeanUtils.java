/*
 * Reads and writes four settings in the default SPUtils store, one getter and setter pair per key;
 * each getter returns its default until the key is written.
 */
package com.braritia.birthday.utils;

import com.blankj.utilcode.util.SPUtils;

public class MusicBeanUtils {


    public static boolean getFunctionType() {
        // Defaults to true until setFunctionType stores a value.
        return SPUtils.getInstance().getBoolean("functionType",true);
    }

    public static void setFunctionType(boolean value) {
         SPUtils.getInstance().put("functionType",value);
    }

    public static int getUserBirthday() {
        // The three int settings default to 1 and use differing key spellings, so copy keys
        // exactly.
        return SPUtils.getInstance().getInt("userBirthday",1);
    }

    public static void setUserBirthday(int value) {
        SPUtils.getInstance().put("userBirthday",value);
    }

    public static int getUserMemorialDay() {
        return SPUtils.getInstance().getInt("userMemorial_Day",1);
    }
    public static void setUserMemorialDay(int value) {
        SPUtils.getInstance().put("userMemorial_Day",value);
    }

    public static int getUserCountdownDay() {
        return SPUtils.getInstance().getInt("userCountdownDay",1);
    }
    public static void setUserCountdownDay(int value) {
        SPUtils.getInstance().put("userCountdownDay",value);
    }

}
