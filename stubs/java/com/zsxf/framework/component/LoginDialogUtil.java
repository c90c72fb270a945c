/*
 * Stand-in for the maker's framework (com.zsxf.framework): the sign-in choice dialog. It lists
 * the given ways ("phone", "weixin", "qq") and calls the listener for the one picked.
 */
package com.zsxf.framework.component;

import android.app.Activity;
import android.app.AlertDialog;

public class LoginDialogUtil {

    public interface LoginListener {
        void loginFromWX();

        void loginFromQQ();

        void loginFromAccount();
    }

    public static void showLoginDialog(Activity activity, String[] loginTypes, LoginListener listener) {
        String[] labels = new String[loginTypes.length];
        for (int i = 0; i < loginTypes.length; i++) {
            labels[i] = "weixin".equals(loginTypes[i]) ? "微信登录" : "qq".equals(loginTypes[i]) ? "QQ登录" : "账号登录";
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择登录方式")
                .setItems(labels, (dialog, which) -> {
                    if ("weixin".equals(loginTypes[which])) {
                        listener.loginFromWX();
                    } else if ("qq".equals(loginTypes[which])) {
                        listener.loginFromQQ();
                    } else {
                        listener.loginFromAccount();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
