/*
 * These tests open SetActivity from the me tab that MeTabTest.meTab prepares. They check the
 * version and filing texts, clearing the cache through a confirmation dialog, the intent that
 * opens the filing site, and the recommend switch kept under app.recommend.switch together with
 * its effect on the me tab. They also cover sign-out and account deletion, both online and
 * offline. Tests that need an account sign in through MeTabTest.signIn with their own key. answer
 * presses a button on the newest AlertDialog, so it must follow the click that opened that dialog.
 */
package com.braritia.birthday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.SPUtils;
import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.utils.ResponseUtils;
import com.braritia.birthday.fragment.MeTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings screen reached from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * button is an AlertDialog.BUTTON_* constant, and it is pressed on whichever dialog AppHost
     * reports as the latest.
     */
    static void answer(int button) {
        AppHost.click(((AlertDialog) AppHost.latestDialog()).getButton(button));
    }

    @Test
    public void settingsShowVersionAndFilingNumberAndClearTheCache() {
        MainActivity main = MeTabTest.meTab();
        // the filing number as StarActivity stores it from the backend config (none there)
        SPUtils.getInstance().put("app.filing.switch", "");
        AppHost.click(main, R.id.me_set);
        SetActivity set = AppHost.follow(SetActivity.class);
        assertEquals("1.0.4", AppHost.text(set, R.id.banbeng));
        // An empty stored filing value makes the screen show 未备案.
        assertEquals("未备案", AppHost.text(set, R.id.txtFilingNumber));
        // When nobody is signed in, both the sign-out row and the delete-account row stay hidden.
        assertFalse(set.findViewById(R.id.linSignOut).isShown());
        assertFalse(set.findViewById(R.id.set_zhuxiao).isShown());

        AppHost.click(set, R.id.set_clean);
        // The confirmation dialog shows the cache size before anything is cleared.
        assertTrue(AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).contains("缓存：0 MB"));
        answer(AlertDialog.BUTTON_POSITIVE);
        AppHost.waitUntil(() -> "清理成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0 MB", AppHost.text(set, R.id.tvCleanup));
    }

    @Test
    public void tappingTheFilingNumberItselfOpensTheFilingSite() {
        MainActivity main = MeTabTest.meTab();
        AppHost.click(main, R.id.me_set);
        SetActivity set = AppHost.follow(SetActivity.class);
        AppHost.click(set, R.id.txtFilingNumber);
        Intent opened = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://beian.miit.gov.cn/", opened.getDataString());
    }

    @Test
    public void recommendSwitchIsKeptAndHidesTheRecommendRow() {
        MainActivity main = MeTabTest.meTab();
        assertTrue(main.findViewById(R.id.me_kaidian).isShown());
        AppHost.click(main, R.id.me_set);
        SetActivity set = AppHost.follow(SetActivity.class);
        CompoundButton switcher = set.findViewById(R.id.switcher);
        // The switch starts checked, which matches the recommend flag being open by default in
        // InitAdConfig.
        assertTrue(switcher.isChecked());
        AppHost.click(switcher);
        // Unchecking the switch stores "1", which InitAdConfig reads as closed.
        assertEquals("1", SPUtils.getInstance().getString("app.recommend.switch"));
        AppHost.onMain(set::finish);
        // The me tab is checked only after the settings screen is finished, once the main screen
        // is in front again.
        AppHost.waitUntil(() -> !main.findViewById(R.id.me_kaidian).isShown());

        AppHost.click(main, R.id.me_set);
        SetActivity again = AppHost.follow(SetActivity.class);
        CompoundButton kept = again.findViewById(R.id.switcher);
        // A new SetActivity shows the stored value, not the default one.
        assertFalse(kept.isChecked());
        AppHost.click(kept);
        assertEquals("0", SPUtils.getInstance().getString("app.recommend.switch"));
        AppHost.waitUntil(() -> main.findViewById(R.id.me_kaidian).isShown());
    }

    @Test
    public void signOutHidesTheAccountRowsAndShowsSignInOnTheMeTab() {
        MainActivity main = MeTabTest.meTab();
        MeTabTest.signIn(main, "set-signout");
        AppHost.click(main, R.id.me_set);
        SetActivity set = AppHost.follow(SetActivity.class);
        assertTrue(set.findViewById(R.id.linSignOut).isShown());
        assertTrue(set.findViewById(R.id.set_zhuxiao).isShown());

        AppHost.click(set, R.id.linSignOut);
        // Confirming sign-out hides both account rows, finishes the screen and clears the
        // signed-in state.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(set.findViewById(R.id.linSignOut).isShown());
        assertFalse(set.findViewById(R.id.set_zhuxiao).isShown());
        assertTrue(set.isFinishing());
        assertFalse(ResponseUtils.isLogin());
        AppHost.waitUntil(() -> "登录".equals(AppHost.text(main, R.id.me_name)));
    }

    @Test
    public void deleteAccountRemovesItOnTheServerAndSignsOut() throws Exception {
        MainActivity main = MeTabTest.meTab();
        MeTabTest.signIn(main, "set-delete");
        String token = ResponseUtils.getUserToken();
        AppHost.click(main, R.id.me_set);
        SetActivity set = AppHost.follow(SetActivity.class);

        AppHost.click(set, R.id.set_zhuxiao);
        assertTrue(AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).contains("您确定要注销吗？"));
        answer(AlertDialog.BUTTON_POSITIVE);
        // Deletion waits for a server answer before the screen finishes, so the test waits for
        // that instead of asserting right away.
        AppHost.waitUntil(set::isFinishing);
        assertFalse(set.findViewById(R.id.linSignOut).isShown());
        assertFalse(set.findViewById(R.id.set_zhuxiao).isShown());
        assertTrue(set.isFinishing());
        assertFalse(ResponseUtils.isLogin());
        String userGet = "{\"appId\":\"birthday_jcw\",\"token\":\"" + token + "\"}";
        // The test polls user/get with the old token until the server answers code "2". That
        // answer is taken to mean the account no longer exists there.
        AppHost.waitUntil(() -> MeTabTest.http("http://app.service.example/api/user/get", userGet).contains("\"code\":\"2\""));
    }

    @Test
    public void deleteAccountWithoutANetworkSaysSoAndKeepsTheUserSignedIn() throws Exception {
        MainActivity main = MeTabTest.meTab();
        MeTabTest.signIn(main, "set-delete-offline");
        AppHost.click(main, R.id.me_set);
        SetActivity set = AppHost.follow(SetActivity.class);

        AppHost.click(set, R.id.set_zhuxiao);
        // The confirmation is tapped while no network is available, so the delete request fails.
        // The user stays signed in and the screen stays open.
        AppHost.whileOffline(() -> answer(AlertDialog.BUTTON_POSITIVE));
        assertEquals("注销失败", ShadowToast.getTextOfLatestToast());
        assertTrue(ResponseUtils.isLogin());
        assertTrue(set.findViewById(R.id.set_zhuxiao).isShown());
        assertFalse(set.isFinishing());
    }
}
