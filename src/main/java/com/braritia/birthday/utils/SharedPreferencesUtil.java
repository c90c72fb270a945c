package com.braritia.birthday.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

/**
 * Writes into the same default store that the rest of the app reads through SPUtils.
 */
public class SharedPreferencesUtil {

    public static void putString(Context context, String key, String value) {
        // This is SPUtils' default store, the same "spUtils" file that fragmentFour listens to.
        SPUtils.getInstance().put(key, value);
    }
}
