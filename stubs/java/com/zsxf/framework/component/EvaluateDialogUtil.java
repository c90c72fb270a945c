/*
 * Stand-in for the maker's framework (com.zsxf.framework): the rate-the-app dialog. "去评价"
 * opens the app's store page (market: link) and calls onEvaluate; "以后再说" calls onCancel.
 */
package com.zsxf.framework.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

public class EvaluateDialogUtil {

    public interface EvaluateListener {
        void onEvaluate();

        void onCancel();
    }

    public static void showEvaluateDialog(Activity activity, EvaluateListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("给个好评")
                .setMessage("喜欢这个应用吗？去应用商店给我们打个分吧！")
                .setPositiveButton("去评价", (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listener != null) listener.onEvaluate();
                })
                .setNegativeButton("以后再说", (dialog, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
    }
}
