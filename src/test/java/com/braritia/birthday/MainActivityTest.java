/*
 * Drives MainActivity under Robolectric through AppHost. Each test boots an app whose consent step
 * is already done, launches the main screen and clicks views by id. It then checks the pager page,
 * the tab icons, overlay visibility, or the login state in ResponseUtils and the quota counters in
 * MusicBeanUtils. Sign-in starts when an add-overlay button is tapped while signed out, and
 * AppHost.signIn completes it against Backend. Replies arrive after the click or the launch, so
 * each check on stored state first polls with waitUntil.
 */
package com.braritia.birthday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.braritia.birthday.activity.AddActivity;
import com.braritia.birthday.activity.MembershipCenterActivity;
import com.braritia.birthday.utils.MusicBeanUtils;
import com.braritia.birthday.utils.ResponseUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** The main shell's tabs and overlays; sign-in from the add overlay, user info and quota. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by launchMain so view() looks up ids in the activity the current test launched; view()
     * needs launchMain to have run first.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Every test starts past the consent step, so MainActivity can be launched directly.
        AppHost.bootAfterConsent();
    }

    private MainActivity launchMain() {
        return main = AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    /** The resource each tab icon was made from: home, tools, me. */
    private int[] icons() {
        // Reads the menu on every call because the checked tab swaps the icons; the shadow reports
        // which mipmap each drawable was created from, and it is read on the main thread.
        Menu menu = ((BottomNavigationView) view(R.id.bottom_view)).getMenu();
        return AppHost.onMain(() -> new int[]{
                shadowOf(menu.findItem(R.id.shouye).getIcon()).getCreatedFromResId(),
                shadowOf(menu.findItem(R.id.jiangtang).getIcon()).getCreatedFromResId(),
                shadowOf(menu.findItem(R.id.me).getIcon()).getCreatedFromResId()});
    }

    @Test
    public void tabsSwitchPagesAndIconsAndOverlaysOpenAndClose() {
        launchMain();
        ViewPager pager = (ViewPager) view(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.mipmap.tab_icon_home_s, icons()[0]);

        // one_add shows one_relative and tapping that overlay hides it again; image_right shows
        // one_right_relative on one tap and hides it on the next.
        AppHost.click(view(R.id.one_add));
        assertEquals(View.VISIBLE, view(R.id.one_relative).getVisibility());
        AppHost.click(view(R.id.one_relative));
        assertEquals(View.GONE, view(R.id.one_relative).getVisibility());
        AppHost.click(view(R.id.image_right));
        assertEquals(View.VISIBLE, view(R.id.one_right_relative).getVisibility());
        AppHost.click(view(R.id.image_right));
        assertEquals(View.GONE, view(R.id.one_right_relative).getVisibility());

        // The add overlay is left open so the tab switch can be checked to hide it, besides moving
        // the pager to page 1 and swapping the home icon to its unselected form.
        AppHost.click(view(R.id.one_add));
        AppHost.click(view(R.id.jiangtang));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, view(R.id.one_relative).getVisibility());
        assertEquals(R.mipmap.tab_icon_home_n, icons()[0]);
        assertEquals(R.mipmap.tab_icon_classroom_s, icons()[1]);

        AppHost.click(view(R.id.me));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.mipmap.tab_icon_classroom_n, icons()[1]);
        assertEquals(R.mipmap.tab_icon_me_s, icons()[2]);

        // Returning to the first tab checks both the menu's checked item and that the me icon went
        // back to its unselected form.
        AppHost.click(view(R.id.shouye));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((BottomNavigationView) view(R.id.bottom_view)).getMenu().findItem(R.id.shouye).isChecked());
        assertEquals(R.mipmap.tab_icon_home_s, icons()[0]);
        assertEquals(R.mipmap.tab_icon_me_n, icons()[2]);
    }

    @Test
    public void signedOutAddGoesToSignInThenUserAndQuotaAreStored() {
        launchMain();
        AppHost.click(view(R.id.one_add));
        AppHost.click(view(R.id.birthday));
        // peek leaves the sign-in request queued, where get would remove it.
        assertEquals(LoginBaseActivity.class.getName(),
                shadowOf(main).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        AppHost.signIn(main, "shell-a1");
        // For an account not marked paid, the birthday counter comes back as 0; reaching that
        // value shows the user-info reply has been stored.
        AppHost.waitUntil(() -> MusicBeanUtils.getUserBirthday() == 0);
        assertTrue(ResponseUtils.isLogin());
        assertEquals("shell-a1", ResponseUtils.getUserName());
        assertEquals("0", SPUtils.getInstance().getString("user_type"));

        // With the counter at 0, the same button now leads to MembershipCenterActivity instead of
        // the add screen.
        AppHost.click(view(R.id.birthday));
        AppHost.follow(MembershipCenterActivity.class);
    }

    @Test
    public void paidSignInStoresMemberTypeAndQuotaAndAddOpens() {
        // Marked before launch so this account signs in as paid; the countdown counter then
        // reaches 9999 and getFunctionType reads false.
        Backend.markPaid("shell-a1-paid");
        launchMain();
        AppHost.click(view(R.id.one_add));
        AppHost.click(view(R.id.daoshu));
        AppHost.signIn(main, "shell-a1-paid");
        AppHost.waitUntil(() -> MusicBeanUtils.getUserCountdownDay() == 9999);
        assertTrue(ResponseUtils.isVipUser());
        assertFalse(MusicBeanUtils.getFunctionType());

        // A member with quota gets the birthday add screen at once.
        AppHost.click(view(R.id.birthday));
        assertEquals(AddActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void failedUserInfoAnswerSignsOut() {
        // A stored token the backend does not know, together with a member type, makes the
        // user-info request at launch fail, which must clear both the login and the member flag.
        ResponseUtils.setUserToken("no-such-token");
        ResponseUtils.setUserType("1");
        launchMain();
        AppHost.waitUntil(() -> !ResponseUtils.isLogin());
        assertFalse(ResponseUtils.isVipUser());

        AppHost.click(view(R.id.one_add));
        // Once signed out, the jinian button also asks for sign-in.
        AppHost.click(view(R.id.jinian));
        assertEquals(LoginBaseActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void noNetworkKeepsTheStoredLogin() throws Exception {
        ResponseUtils.setUserToken("stored-token");
        // A launch with the network down must keep the stored token, so the user still counts as
        // logged in.
        AppHost.whileOffline(this::launchMain);
        assertTrue(ResponseUtils.isLogin());
    }
}
