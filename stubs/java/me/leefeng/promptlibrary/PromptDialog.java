/*
 * Stand-in for the PromptDialog library: showLoading shows a progress dialog with the text until
 * dismiss() or the next prompt; showSuccess / showError / showInfo close it and show the text as
 * a Toast.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

public class PromptDialog {

    private final Activity activity;
    private ProgressDialog loading;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** Animation length of the real prompt; only looks, ignored. */
    public void setViewAnimDuration(long duration) {
    }

    public void showLoading(String text) {
        dismiss();
        loading = new ProgressDialog(activity);
        loading.setMessage(text);
        loading.setCanceledOnTouchOutside(false);
        loading.show();
    }

    public void showSuccess(String text) {
        showToast(text);
    }

    public void showError(String text) {
        showToast(text);
    }

    public void showInfo(String text) {
        showToast(text);
    }

    public void dismiss() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    private void showToast(String text) {
        dismiss();
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
