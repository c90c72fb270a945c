package com.braritia.birthday.utils;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

/**
 * Checks for the installed WeChat and QQ clients, which the third-party sign-in needs.
 */
public class Utils {

    public static boolean isWeixinAvailable(Context context) {
        // Only these exact package names count. A client installed under another package is
        // reported as absent.
        return AppUtils.isAppInstalled("com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return AppUtils.isAppInstalled("com.tencent.mobileqq");
    }
}
