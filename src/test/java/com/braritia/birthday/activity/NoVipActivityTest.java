/*
 * Tests the VIP screen. Its product list loads, a purchase attempt while signed out leads to
 * sign-in, and after sign-in the unpaid order is refused in a dialog with the payment-channel
 * message. The second test signs in the same way, then opens the screen again while
 * AppHost.whileOffline cuts the network. It then checks that ResponseUtils still reports a
 * signed-in user. Both tests boot the app in its state after consent.
 */
package com.braritia.birthday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.braritia.birthday.AppHost;
import com.braritia.birthday.R;
import com.braritia.birthday.fragment.MeTabTest;
import com.braritia.birthday.utils.ResponseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The "me" tab's VIP screen lists the products, sends a signed-out buyer to sign-in, refuses the unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class NoVipActivityTest {

    @Before
    public void setUp() {
        AppHost.bootAfterConsent();
    }

    @Test
    public void productsThenSignInAndTheUnpaidOrderIsRefused() {
        NoVipActivity vip = AppHost.launch(NoVipActivity.class, new Intent(AppHost.app(), NoVipActivity.class));
        // Waits for 永久会员 to appear before checking that the monthly and yearly products are
        // listed.
        AppHost.waitUntil(() -> AppHost.texts(vip.findViewById(R.id.rechage_rec_view)).toString().contains("永久会员"));
        String products = AppHost.texts(vip.findViewById(R.id.rechage_rec_view)).toString();
        assertTrue(products, products.contains("月度会员") && products.contains("年度会员"));

        // A payment option is picked first; the buy button then leads to sign-in, which signIn
        // completes.
        AppHost.click(vip, R.id.wx_zf);
        AppHost.click(vip, R.id.no_vip_goumai);
        AppHost.signIn(vip, "shell-a2-novip");
        TextView name = vip.findViewById(R.id.vip_tv3);
        AppHost.waitUntil(() -> "shell-a2-novip".equals(name.getText().toString()));
        // A freshly signed-in account shows 未开通 as its membership state.
        assertEquals("未开通", ((TextView) vip.findViewById(R.id.vip_kaitong)).getText().toString());

        AppHost.click(vip, R.id.no_vip_goumai);
        // Waits for a new AlertDialog to be showing; on this screen the refusal is a dialog rather
        // than a toast.
        AppHost.waitUntil(() -> AppHost.latestDialog() instanceof AlertDialog && AppHost.latestDialog().isShowing());
        String shown = AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("支付通道未开通，订单未创建"));
    }

    @Test
    public void aNetworkErrorOnReopeningKeepsTheUserSignedIn() throws Exception {
        NoVipActivity vip = AppHost.launch(NoVipActivity.class, new Intent(AppHost.app(), NoVipActivity.class));
        AppHost.click(vip, R.id.wx_zf);
        AppHost.click(vip, R.id.no_vip_goumai);
        AppHost.signIn(vip, "shell-a2-offline");
        AppHost.waitUntil(() -> "shell-a2-offline".equals(((TextView) vip.findViewById(R.id.vip_tv3)).getText().toString()));

        // The second launch cannot reach the server; its failed request must leave the stored
        // sign-in in place.
        AppHost.whileOffline(() -> AppHost.launch(NoVipActivity.class, new Intent(AppHost.app(), NoVipActivity.class)));
        assertTrue(ResponseUtils.isLogin());
    }
}
