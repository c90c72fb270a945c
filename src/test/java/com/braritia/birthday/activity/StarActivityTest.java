/*
 * These tests cover the launch path: AppHost.launchLauncher opens the start screen, which shows a
 * privacy dialog until consent is stored as "ysxy" = "1" in SPUtils. Agreeing needs the yszc_box
 * tick; after that MainActivity follows and the remote switches are written into SPUtils.
 * Disagreeing finishes and removes the app task and starts nothing. The last test shows that an
 * error answer, or no answer at all, still reaches MainActivity exactly once.
 */
package com.braritia.birthday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.CheckBox;

import com.blankj.utilcode.util.SPUtils;
import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.constants.ConfigKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** The start screen's privacy consent, the remote switches and the way on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StarActivityTest {

    @Before
    public void setUp() {
        AppHost.boot();
    }

    private static Dialog privacyDialog() throws Exception {
        AppHost.launchLauncher();
        // The dialog appears some time after launch, so the test waits until it exists and is
        // showing.
        AppHost.waitUntil(() -> AppHost.latestDialog() != null && AppHost.latestDialog().isShowing());
        return AppHost.latestDialog();
    }

    @Test
    public void consentNeedsTheTickThenStoresSwitchesAndLaterStartsSkipTheDialog() throws Exception {
        Dialog privacy = privacyDialog();
        AppHost.click(privacy.findViewById(R.id.tv_close));
        // Without the tick, tapping agree only shows a toast. The dialog stays open and no consent
        // is stored.
        assertEquals("请勾选隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        assertTrue(privacy.isShowing());
        assertEquals("0", SPUtils.getInstance().getString("ysxy", "0"));

        AppHost.onMain(() -> ((CheckBox) privacy.findViewById(R.id.yszc_box)).setChecked(true));
        AppHost.click(privacy.findViewById(R.id.tv_close));
        assertFalse(privacy.isShowing());
        assertEquals("1", SPUtils.getInstance().getString("ysxy"));
        AppHost.follow(MainActivity.class);
        // The switches are stored after MainActivity opens, so the test waits for two of the keys
        // before reading any of them.
        AppHost.waitUntil(() -> SPUtils.getInstance().contains(ConfigKey.APP_RENEWAL_AGREEMENT)
                && SPUtils.getInstance().contains("frequently"));
        SPUtils sp = SPUtils.getInstance();
        assertEquals("0", sp.getString(ConfigKey.APP_AD_SWITCH));
        assertEquals("0", sp.getString(ConfigKey.APP_PAY_SWITCH));
        assertEquals("0", sp.getString("app.positive.reviews"));
        assertEquals("0", sp.getString("app.frequently.switch"));
        assertEquals("http://app.service.example/doc/faq.html", sp.getString("frequently"));
        // The default "x" tells a stored empty value apart from a missing key.
        assertEquals("", sp.getString("app.filing.switch", "x"));
        assertEquals("1", sp.getString("app.qq.group.switch"));
        assertEquals("http://app.service.example/doc/renewal.html", sp.getString(ConfigKey.APP_RENEWAL_AGREEMENT));

        AppHost.launchLauncher();
        AppHost.follow(MainActivity.class);
        // The newest dialog is still the first one, which shows that the second launch went
        // straight on without asking again.
        assertSame(privacy, AppHost.latestDialog());
    }

    @Test
    public void disagreeingEndsTheAppAndAsksAgainNextTime() throws Exception {
        // A registered AppTask lets the test see whether the app removed its own task.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) AppHost.app().getSystemService(Context.ACTIVITY_SERVICE))
                .setAppTasks(Collections.singletonList(task));
        Dialog privacy = privacyDialog();
        AppHost.click(privacy.findViewById(R.id.tv_finish));
        assertFalse(privacy.isShowing());
        assertTrue(((ShadowAppTask) Shadow.extract(task)).isFinishedAndRemoved());
        assertEquals("0", SPUtils.getInstance().getString("ysxy"));
        // Nothing was started after disagreeing, so the app did not go on to MainActivity.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        ActivityManager.AppTask again = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) AppHost.app().getSystemService(Context.ACTIVITY_SERVICE))
                .setAppTasks(Collections.singletonList(again));
        Dialog second = privacyDialog();
        // A new dialog on the next launch shows that disagreeing stored nothing.
        assertNotSame(privacy, second);
        // Pressing back on the dialog ends the app just as the disagree button does.
        AppHost.onMain(second::onBackPressed);
        assertTrue(((ShadowAppTask) Shadow.extract(again)).isFinishedAndRemoved());
    }

    @Test
    public void failedConfigAnswersOrNoNetworkStillOpenMainOnce() throws Exception {
        // Consent is stored beforehand, so no dialog stands between launch and MainActivity.
        SPUtils.getInstance().put("ysxy", "1");
        // The server answers with an error body, and MainActivity must still follow.
        AppHost.whileServerFails("{\"code\":\"500\",\"msg\":\"系统繁忙\"}", () -> {
            AppHost.launchLauncher();
            AppHost.follow(MainActivity.class);
        });
        // A null answer means the requests fail outright, and MainActivity must still follow.
        AppHost.whileServerFails(null, () -> {
            AppHost.launchLauncher();
            AppHost.follow(MainActivity.class);
            Thread.sleep(1000); // the other requests' errors come back too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // No second activity is started once the late errors have been handled, so
            // MainActivity opens only once.
            assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        });
    }
}
