/*
 * Exercises coupon redemption by a signed-in user who opens the coupon screen from the me tab and
 * enters a code. A code registered with Backend beforehand gives a success dialog, whose positive
 * button opens the welfare screen. An empty field gives a toast and no dialog, and an unregistered
 * code gives a dialog carrying the server's refusal. redeem is the shared step that types the
 * code, submits it and waits for a new dialog.
 */
package com.braritia.birthday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.fragment.MeTabTest;
import com.zsxf.framework.ui.WelfareBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Redeeming a coupon code from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    /**
     * Each call starts from a fresh me tab and signs in under the given account; the two tests use
     * different account names.
     */
    static CouponActivity openCoupon(String account) {
        MainActivity main = MeTabTest.meTab();
        MeTabTest.signIn(main, account);
        AppHost.click(main, R.id.me_coupon);
        return AppHost.follow(CouponActivity.class);
    }

    static Dialog redeem(CouponActivity a, String code) {
        // Remembers the current dialog so that the wait below ends only on a dialog opened by this
        // submit, not on a leftover one.
        Dialog before = AppHost.latestDialog();
        // The text is set on the main thread because views may only be touched there.
        AppHost.onMain(() -> ((EditText) a.findViewById(R.id.coupon_txt)).setText(code));
        AppHost.click(a, R.id.coupon_btn);
        AppHost.waitUntil(() -> AppHost.latestDialog() != before && AppHost.latestDialog().isShowing());
        return AppHost.latestDialog();
    }

    @Test
    public void aValidCodeLeadsToTheWelfareScreen() {
        Backend.addCoupon("SR2024");
        CouponActivity a = openCoupon("coupon-ok");
        // The spaces around the code check that padding does not stop a registered code from being
        // accepted.
        Dialog done = redeem(a, " SR2024 ");
        assertTrue(AppHost.texts(done.getWindow().getDecorView()).contains("兑换成功,马上去使用"));
        AppHost.click(((AlertDialog) done).getButton(AlertDialog.BUTTON_POSITIVE));
        Activity welfare = AppHost.follow(WelfareBaseActivity.class);
        assertEquals("活动", AppHost.text(welfare, android.R.id.title));
    }

    @Test
    public void emptyCodeIsRefusedAndAnUnknownOneShowsTheServersRefusal() {
        CouponActivity a = openCoupon("coupon-unknown");
        // Clicked with the field still empty; the refusal is a toast, so redeem, which waits for a
        // dialog, cannot be used for it.
        AppHost.click(a, R.id.coupon_btn);
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        Dialog refused = redeem(a, "NOSUCHCODE");
        assertTrue(AppHost.texts(refused.getWindow().getDecorView()).contains("兑换码无效或已过期"));
    }
}
