/*
 * Wraps a runtime permission request in an explanatory dialog and counts refusals under a
 * caller-supplied preference key. check answers through the listener at once when every permission
 * is already granted; otherwise it shows either a request dialog or, after two recorded refusals,
 * a dialog that opens the app settings.
 */
package com.braritia.birthday.utils;

import android.Manifest;
import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.v2.SelectDialog;

import java.util.List;

public class PermissionUtilss {

    /**
     * 存储权限
     */
    public static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     *日历权限
     * */
    public static String[] calendarPermissions = new String[]{Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR};

    public static String[] contactPermissions = new String[]{Manifest.permission.WRITE_CONTACTS,Manifest.permission.READ_CONTACTS,Manifest.permission.GET_ACCOUNTS};
    public static void check(Activity mActivity, String content, String key, String[] permissions, PermissionListener listener) {
        if (PermissionUtils.isGranted(permissions)){
            listener.allow(true);
        }else {
            // The count is read once here, so the value written on denial is this snapshot plus
            // one.
            int denied = SPUtils.getInstance().getInt(key,0);
            // In this branch neither button calls the listener, so the caller receives no answer.
            if (denied>=2){
                SelectDialog.show(mActivity, "温馨提示", "您已多次拒绝权限申请，需要手动开启权限方可正常使用哦",
                        "去开启", (dialog, which) -> PermissionUtils.launchAppDetailsSettings(), "暂不使用", (dialog, which) -> { }).setCanCancel(true);
            }else {
                SelectDialog.show(mActivity, "温馨提示", content,
                        "去获取权限", (dialog, which) -> PermissionUtils.permission(permissions)
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    listener.allow(true);
                                }
                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                    listener.allow(false);
                                    // Only a refusal at the system prompt raises the count; the
                                    // second button reports false without raising it. Two
                                    // refusals, counts 0 then 1, send later calls to the settings
                                    // dialog.
                                    SPUtils.getInstance().put(key,denied+1);
                                }
                            }).request(), "暂不使用", (dialog, which) -> listener.allow(false)).setCanCancel(true);
            }
        }
    }

    public interface PermissionListener {
        void allow(boolean isGrant);
    }

}
