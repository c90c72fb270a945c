/*
 * Stand-in for the maker's framework (com.zsxf.framework): ad display. No ad network is
 * reached; every request answers "no ad" through AdCallBackListener.fail, on the main thread.
 */
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdCommonUtils {

    public static void sendAdRequest(ReqAdParamBean param, Context context, Activity activity,
                                     ViewGroup container, AdCallBackListener listener) {
        sendAdRequest(param, context, activity, container, listener, false);
    }

    public static void sendAdRequest(ReqAdParamBean param, Context context, Activity activity,
                                     ViewGroup container, AdCallBackListener listener, boolean preload) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.fail(param.getAdPlatform()));
        }
    }
}
