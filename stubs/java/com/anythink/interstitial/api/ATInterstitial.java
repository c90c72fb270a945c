/*
 * Stand-in for the AnyThink interstitial ad: no ad is ever available, so load() ends in the
 * listener's onInterstitialAdLoadFail (no fill), posted on the main thread; isAdReady() is false
 * and show() shows nothing.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATInterstitial {

    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(AdError.noFill());
            }
        });
    }

    /**
     * Always false, unlike AnyThink's SDK, which is true after a load.
     */
    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
    }

    /** The app only clears these; nothing is reported to them. */
    public void setAdDownloadListener(Object listener) {
    }

    public void setAdSourceStatusListener(Object listener) {
    }
}
