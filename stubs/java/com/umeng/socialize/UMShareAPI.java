/*
 * Stand-in for Umeng's share/sign-in API: WeChat and QQ are not installed here, so a sign-in or
 * sign-out request answers onStart and then onCancel, posted on the main thread; activity
 * results are ignored.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerCancelled(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerCancelled(platform, ACTION_DELETE, listener);
    }

    /**
     * Empty here, so results are dropped, while the Umeng SDK passes them on to the pending
     * sign-in.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void answerCancelled(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onCancel(platform, action);
        });
    }
}
