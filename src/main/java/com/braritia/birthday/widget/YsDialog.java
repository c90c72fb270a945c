/*
 * Asks the user to accept the privacy policy and user agreement, and remembers the answer in the
 * "ysxy" preference. showYsDialog reads that preference. Unless it is "1", it builds the dialog
 * through Builder and shows it; otherwise it calls the listener's success at once. The Builder
 * constructor inflates the layout and finds the views. create() then wires the handlers: agree
 * succeeds only when the checkbox is ticked, while disagree or cancel report error. The two link
 * texts open CommentActivity with a title and a config keyword.
 */
package com.braritia.birthday.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.braritia.birthday.R;
import com.braritia.birthday.activity.CommentActivity;

import me.leefeng.promptlibrary.PromptDialog;

public class YsDialog extends Dialog {


    /**
     * Private, so instances come only from Builder.
     */
    private YsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }



    public static class Builder {
        private Context mContext;
        private View mLayout;
        private YsDialog mDialog;
        private TextView mAgree;
        private TextView mDisagree;
        private TextView mDescribe;
        private TextView yszc_txt;
        private TextView yhxy_txt;
        private PromptDialog promptDialog;
        private YsDialogListener mListener;
        private FrameLayout rl_splash;
        private CheckBox yszc_box;

        public Builder(Context context, FrameLayout rl_splash, YsDialogListener listener) {
            mContext = context;
            mListener = listener;
            this.rl_splash = rl_splash;
            // The context is cast to Activity, so a non-Activity context throws ClassCastException
            // here; showYsDialog catches it.
            promptDialog = new PromptDialog((Activity) context);
            mDialog = new YsDialog(context, R.style.Theme_AppCompat_Dialog);
            // Inflated with a null root; the layout params passed to addContentView below size the
            // content to full width and wrapped height.
            mLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_yinsi, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mAgree = mLayout.findViewById(R.id.tv_close);
            mDisagree = mLayout.findViewById(R.id.tv_finish);
            mDescribe = mLayout.findViewById(R.id.tv_desc);
            yszc_txt = mLayout.findViewById(R.id.yszc_txt);
            yhxy_txt = mLayout.findViewById(R.id.yhxy_txt);
            yszc_box = mLayout.findViewById(R.id.yszc_box);
        }

        /**
         * Returns the dialog made in the constructor without showing it; showYsDialog calls
         * show().
         */
        public YsDialog create() {
            mAgree.setOnClickListener(view -> {
                // With the box unticked, only a toast asking the user to tick it appears; the
                // dialog stays open and nothing is stored.
                if (yszc_box.isChecked()) {
                    mDialog.dismiss();
                    // "1" is the only value that makes showYsDialog skip the dialog on later
                    // calls.
                    SPUtils.getInstance().put("ysxy", "1");
                    if (mListener != null)
                        mListener.success();
                } else {
                    Toast.makeText(mContext, "请勾选隐私政策和用户协议", Toast.LENGTH_SHORT).show();
                }
            });
            mDisagree.setOnClickListener(view -> {
                mDialog.dismiss();
                // Storing "0" means the dialog is shown again the next time showYsDialog runs.
                SPUtils.getInstance().put("ysxy", "0");
                if (mListener != null)
                    mListener.error();
            });
            mDescribe.setText("欢迎使用本产品！\n\n请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击同意表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。\n\n");

            mDialog.setContentView(mLayout);
            // Back still cancels the dialog, and that declines as the disagree button does.
            mDialog.setCancelable(true);
            mDialog.setOnCancelListener(dialog -> {
                if (mListener != null)
                    mListener.error();
            });
            // Taps outside do not cancel, so the dialog closes only through the two buttons or
            // Back.
            mDialog.setCanceledOnTouchOutside(false);
            yszc_txt.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, CommentActivity.class);
                intent.putExtra("title", "隐私政策");
                // Passes a configuration key string rather than a URL under "keyword".
                intent.putExtra("keyword", "app.privacy.url");
                mContext.startActivity(intent);
            });
            yhxy_txt.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, CommentActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("keyword", "app.protocol.url");
                mContext.startActivity(intent);

            });
            return mDialog;
        }
    }

    public static void showYsDialog(FrameLayout rl_splash, Context context, YsDialogListener listener) {
        try {
            // An unset preference reads as "0", so the first launch shows the dialog; any value
            // other than "1" counts as not agreed.
            String ysxy = SPUtils.getInstance().getString("ysxy", "0");
            if (!ysxy.equals("1")) {
                new Builder(context, rl_splash, listener).create().show();
            } else {
                if (listener != null)
                    listener.success();
            }
        } catch (Exception ex) {
            // Exceptions are printed and swallowed, so in that case neither listener callback
            // runs.
            ex.printStackTrace();
        }
    }
    /**
     * success runs on agreement, now or stored earlier; error runs on disagree or cancel.
     */
    public interface YsDialogListener {
        void success();
        void error();
    }
}
