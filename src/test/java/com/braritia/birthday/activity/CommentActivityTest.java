/*
 * Drives the settings screen and the membership screen through Robolectric to check that the
 * shared web-document screen gets the right title and loads the right page. From settings it is
 * reached through the user agreement and privacy policy entries. From the membership screen it is
 * reached through the renewal link, whose URL is put into SPUtils before launch. Each check reads
 * the WebView's last loaded URL from its shadow, then fetches that URL to confirm that the page
 * body carries the matching heading.
 */
package com.braritia.birthday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.fragment.MeTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web documents, by config keyword or by the html_url they are handed. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    /**
     * Null until the WebView has been handed a URL, which is why the settings route polls it
     * before comparing.
     */
    static String loaded(CommentActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.web_common_view)).getLastLoadedUrl();
    }

    @Test
    public void agreementsFromSettingsLoadTheConfiguredPages() throws Exception {
        MainActivity main = MeTabTest.meTab();
        AppHost.click(main, R.id.me_set);
        SetActivity set = AppHost.follow(SetActivity.class);

        AppHost.click(set, R.id.me_yonghu);
        CommentActivity protocol = AppHost.follow(CommentActivity.class);
        assertEquals("用户协议", AppHost.text(protocol, R.id.txt_show_set_back));
        // The page is loaded after the screen appears, so an assertion made at once could see
        // null.
        AppHost.waitUntil(() -> loaded(protocol) != null);
        assertEquals("http://app.service.example/doc/protocol.html", loaded(protocol));
        assertTrue(MeTabTest.http(loaded(protocol), null).contains("<h2>用户协议</h2>"));

        // The settings screen stays beneath the first document screen, so it can be clicked again;
        // follow then picks up the newly started document activity.
        AppHost.click(set, R.id.me_yinsi);
        CommentActivity privacy = AppHost.follow(CommentActivity.class);
        assertEquals("隐私政策", AppHost.text(privacy, R.id.txt_show_set_back));
        AppHost.waitUntil(() -> loaded(privacy) != null);
        assertTrue(MeTabTest.http(loaded(privacy), null).contains("<h2>隐私政策</h2>"));
    }

    @Test
    public void anHtmlUrlIsLoadedAsItIs() throws Exception {
        MeTabTest.meTab();
        // the renewal agreement link of the membership screen, with the URL StarActivity stored
        String url = "http://app.service.example/doc/renewal.html";
        // Stored before the membership screen is launched, so the value is already in place when
        // the link is tapped.
        SPUtils.getInstance().put("app.renewal.agreement", url);
        MembershipCenterActivity vip = AppHost.launch(MembershipCenterActivity.class, new Intent(AppHost.app(), MembershipCenterActivity.class));
        AppHost.click(vip, R.id.textRenewal);
        CommentActivity a = AppHost.follow(CommentActivity.class);
        assertEquals("自动续费协议", AppHost.text(a, R.id.txt_show_set_back));
        // Unlike the settings route there is no wait: the stored URL must already be loaded
        // unchanged when follow returns.
        assertEquals(url, loaded(a));
        assertTrue(MeTabTest.http(url, null).contains("<h2>自动续费协议</h2>"));
    }
}
