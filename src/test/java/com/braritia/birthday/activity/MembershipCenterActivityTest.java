/*
 * Tests the membership centre. Its product list loads, and buying is refused until a payment
 * method is chosen, the agreement is ticked and the user signs in; a signed-in order then ends
 * with the payment-channel toast. A second test signs in by posting to the login API directly and
 * stores the returned token through ResponseUtils. It then opens and destroys the screen at once,
 * waits for the user name to arrive, and checks the log for entries starting with "Looper.loop()".
 * Before each test, setUp boots the app in its state after consent.
 */
package com.braritia.birthday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.braritia.birthday.AppHost;
import com.braritia.birthday.R;
import com.braritia.birthday.fragment.MeTabTest;
import com.braritia.birthday.utils.ResponseUtils;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The membership centre lists the products and refuses to sell without method, tick and sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MembershipCenterActivityTest {

    @Before
    public void setUp() {
        AppHost.bootAfterConsent();
    }

    @Test
    public void productsThenMethodTickSignInAndTheUnpaidOrderIsRefused() {
        MembershipCenterActivity vip = AppHost.launch(MembershipCenterActivity.class,
                new Intent(AppHost.app(), MembershipCenterActivity.class));
        TextView name = vip.findViewById(R.id.tv_user_name);
        // Signed out, the name field shows 登录/注册.
        assertEquals("登录/注册", name.getText().toString());
        // Waits for 永久会员 to appear before checking that the other products are listed too.
        AppHost.waitUntil(() -> AppHost.texts(vip.findViewById(R.id.rechage_rec_view)).contains("永久会员"));
        String products = AppHost.texts(vip.findViewById(R.id.rechage_rec_view)).toString();
        assertTrue(products, products.contains("月度会员") && products.contains("年度会员"));
        // The monthly product is preselected, and its price shows as 18.
        assertEquals("月度会员", ((TextView) vip.findViewById(R.id.textIdentification)).getText().toString());
        assertEquals("18", ((TextView) vip.findViewById(R.id.textPrice)).getText().toString());

        // Each click with a step missing shows the next refusal: first the payment method, then
        // the agreement tick.
        AppHost.click(vip, R.id.linActivateNow);
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        AppHost.click(vip, R.id.linBoxZfb);
        AppHost.click(vip, R.id.linActivateNow);
        assertEquals("请勾选相关协议", ShadowToast.getTextOfLatestToast());
        AppHost.click(vip, R.id.linRenewBox);
        AppHost.click(vip, R.id.linActivateNow);
        // With method and tick set, the click leads to sign-in, which signIn completes under this
        // account.
        AppHost.signIn(vip, "shell-a2");
        AppHost.waitUntil(() -> "shell-a2".equals(name.getText().toString()));
        assertEquals("会员享受4大特权", ((TextView) vip.findViewById(R.id.tv_vip_desc)).getText().toString());

        AppHost.click(vip, R.id.linActivateNow);
        // The order request answers asynchronously, so the toast is polled.
        AppHost.waitUntil(() -> "支付通道未开通，订单未创建".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void closedBeforeTheUserInfoReplyTheAppGoesOn() throws Exception {
        // Logs in over HTTP outside the UI; the reply's data field holds the token.
        String login = MeTabTest.http("http://app.service.example/api/user/login",
                "{\"appId\":\"birthday_jcw\",\"loginAccount\":\"shell-a2-closed\"}");
        // With a token stored, opening the screen requests the user info.
        ResponseUtils.setUserToken(JsonParser.parseString(login).getAsJsonObject().get("data").getAsString());
        // opened and closed again before the user info comes back
        AppHost.onMain(() -> Robolectric.buildActivity(MembershipCenterActivity.class,
                new Intent(AppHost.app(), MembershipCenterActivity.class)).setup().pause().stop().destroy());
        // The user name is still filled in after the screen that asked for it is gone.
        AppHost.waitUntil(() -> "shell-a2-closed".equals(ResponseUtils.getUserName()));
        // Fails if any logged message starts with "Looper.loop()", so the late reply must be
        // handled without such an entry.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.startsWith("Looper.loop()"));
        }
    }
}
