/*
 * Stand-in for the SmoothRefreshLayout library: a FrameLayout holding the page. The refresh /
 * spring-back settings the app makes are kept but drive no gesture.
 */
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * Settings are only stored; the real layout drives its pull and spring-back gestures with them.
 */
public class SmoothRefreshLayout extends FrameLayout {

    private boolean disableLoadMore;
    private int mode;
    private int durationToClose;
    private Interpolator springBackInterpolator;

    public SmoothRefreshLayout(Context context) {
        super(context);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDurationToClose(int duration) {
        durationToClose = duration;
    }

    public void setSpringBackInterpolator(Interpolator interpolator) {
        springBackInterpolator = interpolator;
    }
}
