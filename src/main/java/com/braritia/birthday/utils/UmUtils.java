package com.braritia.birthday.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class UmUtils {

    /**
     * The channel from the manifest's UMENG_CHANNEL meta-data, or null when none is declared;
     * callers then use their default channel.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all. getString returns
            // null when the key is absent or holds no string.
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the package is treated like a missing channel.
            return null;
        }
    }
}
