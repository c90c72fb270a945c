package com.braritia.birthday.utils;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar helpers for the screens with a custom top bar; each delegates to ImmersionBar or
 * AndroidWorkaround.
 */
public class StatusBarUtil {

    /**
     * Gives the custom top bar view the height of the status bar.
     */
    public static void setMyBarHeight(View my_topbar, Activity activity) {
        // The view is resized to the status bar height, so the layout must not fix that view's
        // height itself.
        ImmersionBar.setStatusBarView(activity, my_topbar);
    }

    public static void setNavbarColor(Activity activity) {
        AndroidWorkaround.setNavbarColor(activity);
    }

    /**
     * Colours the status bar with the given colour resource.
     */
    public static void setStatusBar(Activity activity, int colorRes) {
        // colorRes is a colour resource id, not an ARGB value. Nothing changes until init()
        // applies it.
        ImmersionBar.with(activity).statusBarColor(colorRes).init();
    }
}
