/*
 * Drives MainActivity's me tab under Robolectric into the FAQ, recommended list and renewal
 * screens and checks what each shows. meTab gives every test the same starting state, signIn
 * builds on it, and http fetches the pages the app loads, so a test can check the served content
 * apart from the screen. Values in SPUtils are written before the tap that opens a screen, so the
 * screen reads them as it starts.
 */
package com.braritia.birthday.fragment;

import static com.braritia.birthday.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.braritia.birthday.App;
import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.activity.FrequentlyActivity;
import com.braritia.birthday.activity.KaiDianActivity;
import com.braritia.birthday.activity.RenewalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The FAQ, recommended list and renewal info screens, each opened from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /** The app as StarActivity leaves it, on the "me" tab of MainActivity. */
    public static MainActivity meTab() {
        AppHost.boot();
        // initConfig runs on the main thread and finishes before MainActivity is launched, so the
        // activity starts with the config in place.
        AppHost.onMain(App::initConfig);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
        // Tapping R.id.me switches to the me tab; callers then tap its rows.
        AppHost.click(main, R.id.me);
        return main;
    }

    /** Taps the name row of the "me" tab and signs in; returns when the tab shows the user. */
    public static void signIn(MainActivity main, String account) {
        AppHost.click(main, R.id.me_name);
        AppHost.signIn(main, account);
        // Sign-in completes asynchronously, so this polls until the name row shows the account
        // instead of returning as soon as AppHost.signIn does.
        AppHost.waitUntil(() -> account.equals(text(main, R.id.me_name)));
    }


    /** GET (body null) or JSON POST through the stand-in server, as the app's requests go. */
    public static String http(String url, String body) throws Exception {
        // A null body leaves the builder's default GET; any other body turns the request into a
        // POST with a JSON content type.
        Request.Builder request = new Request.Builder().url(url);
        if (body != null) {
            request.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body));
        }
        // The call runs synchronously on the calling thread and reads the whole response body into
        // a string; the status code is not checked, so an error page also comes back as text.
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    @Test
    public void faqShowsTheConfiguredPageOrTheBuiltInText() throws Exception {
        MainActivity main = meTab();
        // the switch and page as StarActivity stores them from the backend config
        String faq = "http://app.service.example/doc/faq.html";
        SPUtils.getInstance().put("app.frequently.switch", "0");
        SPUtils.getInstance().put("frequently", faq);
        // With the switch at 0, the FAQ screen loads the configured URL in its WebView and hides
        // the built-in text.
        AppHost.click(main, R.id.me_frequently);
        FrequentlyActivity a = AppHost.follow(FrequentlyActivity.class);
        WebView web = a.findViewById(R.id.web_common_view);
        assertEquals(faq, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.isShown());
        assertFalse(a.findViewById(R.id.txtFrequently).isShown());
        // Fetches the same URL to prove that the served page holds the expected question, not only
        // that the WebView was pointed at it.
        assertTrue(http(faq, null).contains("为什么不能继续添加？"));

        // With 1, the next tap opens a new FrequentlyActivity, which hides the WebView and shows
        // the built-in text; follow picks up this second screen, not the first.
        SPUtils.getInstance().put("app.frequently.switch", "1");
        AppHost.click(main, R.id.me_frequently);
        FrequentlyActivity b = AppHost.follow(FrequentlyActivity.class);
        assertFalse(b.findViewById(R.id.web_common_view).isShown());
        assertTrue(text(b, R.id.txtFrequently).startsWith("1. 如何添加生日"));
    }

    @Test
    public void recommendListShowsTheVideosOfItsAdCodePageByPage() {
        MainActivity main = meTab();
        AppHost.click(main, R.id.me_kaidian);
        KaiDianActivity a = AppHost.follow(KaiDianActivity.class);
        RecyclerView list = a.findViewById(R.id.kaidian_recycler);
        // The first page arrives asynchronously; once it has, the heading and first title are
        // read, and the page holds 10 items.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        List<String> texts = AppHost.texts(a.getWindow().getDecorView());
        assertEquals("相关推荐", texts.get(0));
        assertEquals("给妈妈的生日祝福", texts.get(1));
        assertEquals(10, list.getAdapter().getItemCount());
        // scrolled down to the end, the list adds the second page
        AppHost.waitUntil(() -> {
            // Scrolls again only when the list is idle, so a poll never cuts off a smooth scroll
            // under way; 12 items means the second page added 2.
            if (list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            return list.getAdapter().getItemCount() == 12;
        });
    }

    @Test
    public void recommendListLoadsTheNextPageAfterItFailedOnce() throws Exception {
        MainActivity main = meTab();
        AppHost.click(main, R.id.me_kaidian);
        KaiDianActivity a = AppHost.follow(KaiDianActivity.class);
        RecyclerView list = a.findViewById(R.id.kaidian_recycler);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // scrolled to the end without a network, the second page fails; scrolled again, it comes
        Dialog firstPage = AppHost.latestDialog();
        AppHost.whileOffline(() -> AppHost.waitUntil(() -> {
            if (list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            return AppHost.latestDialog() != firstPage;
        }));
        assertEquals(10, list.getAdapter().getItemCount());
        // Back to the top, so the following scroll reaches the end anew and the list asks for the
        // second page again; with the network back, that brings the count to 12.
        AppHost.onMain(() -> list.scrollToPosition(0));
        AppHost.waitUntil(() -> {
            if (list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            return list.getAdapter().getItemCount() == 12;
        });
    }

    @Test
    public void renewalInfoShowsItsText() {
        MainActivity main = meTab();
        AppHost.click(main, R.id.me_renewal);
        RenewalActivity a = AppHost.follow(RenewalActivity.class);
        List<String> texts = AppHost.texts(a.getWindow().getDecorView());
        assertEquals("自动续费管理", texts.get(0));
        // The first text is the screen's heading; the second must hold the cancelling phrase, and
        // the whole list serves as the failure message.
        assertTrue(texts.toString(), texts.get(1).contains("取消自动续费"));
    }
}
