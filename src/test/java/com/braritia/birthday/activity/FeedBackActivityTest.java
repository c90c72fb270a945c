/*
 * Tests the feedback form that the rate-the-app dialog in settings opens through its negative
 * button. Submissions are checked on contact and comment, with each refusal shown as a toast. A
 * valid submission opens the history screen, where the new entry appears with its phone number
 * masked. The paging test posts twelve entries for this device's id straight to the feedback API
 * and reads the server's total. It then checks that the history shows ten rows first and loads up
 * to twenty after scrolling to the end. All three tests share openFeedback and fill.
 */
package com.braritia.birthday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.fragment.MeTabTest;
import com.braritia.birthday.widget.DeviceUuidFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Feedback, reached from the settings' rate-the-app dialog, and its paged history. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /** me tab → settings → 给个好评 → 我要吐槽. */
    static FeedBackActivity openFeedback() {
        MainActivity main = MeTabTest.meTab();
        AppHost.click(main, R.id.me_set);
        SetActivity set = AppHost.follow(SetActivity.class);
        AppHost.click(set, R.id.set_pingjia);
        // Confirms the rate dialog is up before answering it, so a wrong screen fails here rather
        // than in follow.
        assertTrue(AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).contains("动动手给应用打个分吧！"));
        SetActivityTest.answer(AlertDialog.BUTTON_NEGATIVE);
        return AppHost.follow(FeedBackActivity.class);
    }

    /**
     * Both fields are set in one main-thread step, so a submit always sees them together.
     */
    static void fill(FeedBackActivity a, String contact, String comment) {
        AppHost.onMain(() -> {
            ((EditText) a.findViewById(R.id.feedback_contact)).setText(contact);
            ((EditText) a.findViewById(R.id.feedback_comment)).setText(comment);
        });
    }

    @Test
    public void feedbackFromTheRateDialogIsStoredAndShownInTheHistory() {
        FeedBackActivity a = openFeedback();
        fill(a, "13912345678", "提醒时间能否精确到分钟？");
        AppHost.click(a, R.id.feedback_submit);
        FeedBackResultActivity history = AppHost.follow(FeedBackResultActivity.class);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // A successful submit clears the form's contact field.
        assertEquals("", AppHost.text(a, R.id.feedback_contact));
        RecyclerView list = history.findViewById(R.id.feedback_list_rec_view);
        AppHost.waitUntil(() -> list.isShown() && list.getChildCount() > 0);
        List<String> texts = AppHost.texts(list.getChildAt(0));
        // 13912345678 is shown as its first three and last two digits with six stars between them.
        assertTrue(texts.toString(), texts.contains("139******78"));
        assertTrue(texts.toString(), texts.contains("提醒时间能否精确到分钟？"));
        // The empty-history placeholder is hidden once rows exist.
        assertFalse(history.findViewById(R.id.no_message).isShown());
    }

    @Test
    public void refusesEmptyContactOtherContactAndEmptyCommentButTakesAnEmail() {
        FeedBackActivity a = openFeedback();
        fill(a, "", "意见");
        AppHost.click(a, R.id.feedback_submit);
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
        // A contact such as qq12345 is refused, while an email address is accepted further down.
        fill(a, "qq12345", "意见");
        AppHost.click(a, R.id.feedback_submit);
        assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());
        fill(a, "me@example.com", "");
        AppHost.click(a, R.id.feedback_submit);
        assertEquals("意见描述不能为空", ShadowToast.getTextOfLatestToast());
        // Advances the main looper one second so that any delayed navigation would already have
        // happened when the next line checks that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, shadowOf(AppHost.app()).getNextStartedActivity());

        fill(a, "me@example.com", "希望增加农历生日");
        AppHost.click(a, R.id.feedback_submit);
        AppHost.follow(FeedBackResultActivity.class);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyShowsTenAtATimeAndTheNextPageAtTheEnd() throws Exception {
        FeedBackActivity a = openFeedback();
        // stored feedback of this device: twelve more than it had
        String imei = String.valueOf(DeviceUuidFactory.getInstance(a).getDeviceUuid());
        // Posts entries 第1条 to 第12条 with phone numbers 13800001001 to 13800001012, built as
        // "1380000" followed by 1000 + i.
        for (int i = 1; i <= 12; i++) {
            MeTabTest.http("http://app.service.example/api/feedback/add", "{\"appId\":\"birthday_jcw\",\"imei\":\"" + imei
                    + "\",\"phone_num\":\"1380000" + (1000 + i) + "\",\"feed_back\":\"第" + i + "条\"}");
        }
        // pageSize 1 keeps the reply short, since only its total field is used.
        String list = MeTabTest.http("http://app.service.example/api/feedback/list",
                "{\"appId\":\"birthday_jcw\",\"imei\":\"" + imei + "\",\"pageSize\":\"1\"}");
        // Takes the quoted digits after "total": in the reply; the total includes any entries the
        // device already had, so it is at least twelve.
        int total = Integer.parseInt(list.replaceAll(".*\"total\":\"(\\d+)\".*", "$1"));

        AppHost.click(a, R.id.feedback_more_btn);
        FeedBackResultActivity history = AppHost.follow(FeedBackResultActivity.class);
        RecyclerView rows = history.findViewById(R.id.feedback_list_rec_view);
        // The first page holds ten rows, with the newest entry, 第12条, on top.
        AppHost.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertTrue(AppHost.texts(rows.getChildAt(0)).contains("第12条"));
        // Scrolls only when the list is idle, so a running scroll is not restarted. Reaching the
        // last row should fetch the next page until the count is min(total, 20): a total of 12
        // expects 12 rows, a total of 25 expects 20 rows.
        AppHost.waitUntil(() -> {
            if (rows.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
            }
            return rows.getAdapter().getItemCount() == Math.min(total, 20);
        });
    }
}
