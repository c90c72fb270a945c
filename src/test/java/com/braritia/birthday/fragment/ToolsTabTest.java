/*
 * Drives the tools tab of MainActivity under Robolectric. Each test opens a screen through its
 * tile, waits for the first look-up to fill its texts, then changes the choice (spinner or picked
 * date) and waits for the texts of the new answer. Screens behind the VIP check are reached with
 * toolsTabAsVip, which marks an account paid and signs it in first. The helpers rely on an order:
 * @Before boots the host, toolsTab assumes that boot, and settle or waitText wait out the
 * asynchronous look-ups.
 */
package com.braritia.birthday.fragment;

import static com.braritia.birthday.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.braritia.birthday.App;
import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.activity.HistoryActivity;
import com.braritia.birthday.activity.MembershipCenterActivity;
import com.braritia.birthday.activity.MimaActivity;
import com.braritia.birthday.activity.ShengribookActivity;
import com.braritia.birthday.activity.ShenxiaoActivity;
import com.braritia.birthday.activity.huayuActivity;
import com.braritia.birthday.constants.ConfigKey;
import com.braritia.birthday.utils.ResponseUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import standin.Backend;
import standin.Juhe;

/**
 * The tools tab: each tile opens its screen, behind the VIP check where the code has one;
 * the first look-up fills the texts and a new choice fills them anew from the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {

    /**
     * Month names in calendar order, indexed by month number minus 1: March, month 3, is
     * MONTHS[2]. The screens' texts start with the name followed by 出生.
     */
    private static final String[] MONTHS = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};

    @Before
    public void boot() {
        // toolsTab and toolsTabAsVip do not boot, so every test relies on this running first.
        AppHost.boot();
    }

    @Test
    public void zodiacDetailsByAnimal() {
        // No sign-in here: the zodiac tile opens for any user.
        ShenxiaoActivity a = open(toolsTab(), R.id.shengxiao, ShenxiaoActivity.class);
        assertEquals("生肖详情", text(a, R.id.title_table));
        waitText(a, R.id.color_text1, "蓝色、金色");
        assertEquals("百合", text(a, R.id.food_text4));
        // Spinner changes must run on the main thread; selecting position 4 starts a new look-up,
        // whose answer replaces the colour and flower texts.
        AppHost.onMain(() -> ((Spinner) a.findViewById(R.id.zodiac)).setSelection(4));
        waitText(a, R.id.color_text1, "金色、银色");
        assertEquals("水仙", text(a, R.id.food_text4));
    }

    @Test
    public void birthDateHelperByPickedYear() {
        ShenxiaoActivity a = open(toolsTabAsVip("tools-shengcheng"), R.id.shengcheng, ShenxiaoActivity.class);
        assertEquals("生辰助手", text(a, R.id.title_table));
        assertEquals(View.GONE, a.findViewById(R.id.shengxiao_linear).getVisibility());
        waitText(a, R.id.shuxiang_text1, "牛");
        // After the first answer, settle lets any later reply land and the text is checked again,
        // so a stray reply that changes it fails the test.
        settle();
        assertEquals("牛", text(a, R.id.shuxiang_text1));
        AppHost.click(a, R.id.shengcheng_linear);
        // Picking 1990-03-05 fills year, month and day zero-padded (1990, 03, 05) and starts a new
        // look-up for that year.
        AppHost.pickDate(LocalDate.of(1990, 3, 5));
        assertEquals(Arrays.asList("1990", "03", "05"),
                Arrays.asList(text(a, R.id.year_text), text(a, R.id.month_text), text(a, R.id.day_text)));
        waitText(a, R.id.shuxiang_text1, "马");
        assertEquals("黄色、绿色", text(a, R.id.color_text1));
    }

    @Test
    public void birthdayPasswordByPickedDate() {
        MimaActivity a = open(toolsTabAsVip("tools-mima"), R.id.shengri_mima, MimaActivity.class);
        assertEquals("生日密码", text(a, R.id.title_table));
        Date now = new Date(); // opened without a pick: today's date and texts
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(now), text(a, R.id.year_text));
        // The default depends on the run date: in March, month is 3, and the text must start with
        // MONTHS[2].
        int month = Integer.parseInt(new SimpleDateFormat("M").format(now));
        AppHost.waitUntil(() -> text(a, R.id.xinggge_tv_one).startsWith(MONTHS[month - 1] + "出生"));
        AppHost.click(a, R.id.year_text);
        AppHost.pickDate(LocalDate.of(1990, 3, 5));
        assertEquals("1990-03-05", text(a, R.id.year_text));
        AppHost.waitUntil(() -> text(a, R.id.xinggge_tv_one).startsWith("三月出生"));
        // Each trait row is compared as a whole ordered list, so an extra, missing or reordered
        // trait fails.
        assertEquals(Arrays.asList("善良", "浪漫", "敏锐"), AppHost.texts(a.findViewById(R.id.dongtai_linear_one)));
        assertEquals(Arrays.asList("犹豫", "敏感", "依赖", "易受影响"), AppHost.texts(a.findViewById(R.id.dongtai_linear_two)));
        assertEquals(Arrays.asList("艺术与学习方面运势较好。", "遇事多拿主意，别总是迁就别人。", "爱因斯坦、周恩来"),
                Arrays.asList(text(a, R.id.yunshi), text(a, R.id.suggest), text(a, R.id.celebrity)));
    }

    @Test
    public void birthdayFlowerByPickedMonth() {
        huayuActivity a = open(toolsTabAsVip("tools-huayu"), R.id.shengri_huayu, huayuActivity.class);
        assertEquals("生日花语", text(a, R.id.title_table));
        int month = Integer.parseInt(new SimpleDateFormat("M").format(new Date()));
        assertEquals(month + "月", text(a, R.id.year_text));
        AppHost.waitUntil(() -> text(a, R.id.huayu_description).contains(MONTHS[month - 1] + "出生"));
        // The month after the current one, wrapping December to January (12 % 12 + 1 = 1), so the
        // pick always differs from what the screen already shows and the wait can only pass on a
        // new answer.
        int other = month % 12 + 1;
        AppHost.click(a, R.id.year_text);
        AppHost.pickDate(LocalDate.of(2024, other, 1));
        assertEquals(other + "月", text(a, R.id.year_text));
        AppHost.waitUntil(() -> text(a, R.id.huayu_description).contains(MONTHS[other - 1] + "出生"));
    }

    @Test
    public void birthdayBookSectionsExpandAndCollapse() {
        ShengribookActivity a = open(toolsTabAsVip("tools-book"), R.id.shengri_shu, ShengribookActivity.class);
        assertEquals("生日书", text(a, R.id.title_table));
        waitText(a, R.id.xinggge_tv_one5, "1");
        assertEquals("射手座、白羊座", text(a, R.id.xinggge_tv_one6));
        // Each tap on the expand row toggles: the first shows the full text and hides the short
        // one, the second hides the full text again.
        AppHost.click(a, R.id.mima_zhankai_linear2);
        assertEquals("收起", text(a, R.id.mima_zhankai2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.xinggge_tv_two2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.xinggge_tv_one2).getVisibility());
        AppHost.click(a, R.id.mima_zhankai_linear2);
        assertEquals("展开", text(a, R.id.mima_zhankai2));
        assertEquals(View.GONE, a.findViewById(R.id.xinggge_tv_two2).getVisibility());
        AppHost.click(a, R.id.shengcheng_linear);
        AppHost.pickDate(LocalDate.of(2024, 3, 5));
        // The book's label shows only month and day, so the picked year does not appear.
        assertEquals("03-05", text(a, R.id.year_text));
        waitText(a, R.id.xinggge_tv_one5, "7");
        assertEquals("巨蟹座、天蝎座", text(a, R.id.xinggge_tv_one6));
    }

    @Test
    public void todayInHistoryThenPickedDay() throws Exception {
        HistoryActivity a = open(toolsTabAsVip("tools-history"), R.id.history, HistoryActivity.class);
        assertEquals("历史上的今天", text(a, R.id.title_table));
        // Formatted without padding, e.g. 10/1; the label turns that into 10月1日, and the same
        // string is the date parameter of the direct query below.
        String today = new SimpleDateFormat("M/d").format(new Date());
        assertEquals(today.replace("/", "月") + "日", text(a, R.id.year_text));
        // Today's events as the server gives them (the stand-in knows a few days only).
        String answer = Juhe.handle(URI.create("http://v.juhe.cn/todayOnhistory/queryEvent.php?date=" + today));
        // The list is expected to hold as many rows as the answer's result array has entries.
        int events = new JsonParser().parse(answer).getAsJsonObject().getAsJsonArray("result").size();
        RecyclerView list = a.findViewById(R.id.history_recycler);
        settle();
        // The adapter is read on the main thread after settle, so the count is taken once the
        // reply has been applied.
        assertEquals(events, (int) AppHost.onMain(() -> list.getAdapter().getItemCount()));
        AppHost.click(a, R.id.year_text);
        AppHost.pickDate(LocalDate.of(2024, 10, 1));
        assertEquals("10月1日", text(a, R.id.day));
        // Waits for laid-out child rows rather than the adapter count, because the texts check
        // reads the rows; the two rows each give a date and then an event.
        AppHost.waitUntil(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("1908年10月1日", "福特T型车上市", "1949年10月1日", "中华人民共和国成立"), AppHost.texts(list));
    }

    /** The pay switch on: a user who is not VIP is sent to the membership centre, but for 生肖详情. */
    @Test
    public void toolsBehindVipSendOthersToMembershipCentre() {
        // Before the pay switch is stored, the password tile opens its screen directly.
        // nextStarted hands over each click's own intent, so every tile is checked against the
        // screen it started.
        MainActivity main = toolsTab();
        AppHost.click(main, R.id.shengri_mima);
        assertEquals("生日密码", AppHost.nextStarted().getStringExtra("title"));
        // Once 0 is stored, each of the five tiles starts the membership centre for this user who
        // is not signed in, while the zodiac tile still opens its screen.
        SPUtils.getInstance().put(ConfigKey.APP_PAY_SWITCH, "0");
        for (int tile : new int[]{R.id.shengcheng, R.id.shengri_mima, R.id.shengri_huayu, R.id.shengri_shu, R.id.history}) {
            AppHost.click(main, tile);
            assertEquals(MembershipCenterActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        }
        AppHost.click(main, R.id.shengxiao);
        assertEquals("生肖详情", AppHost.nextStarted().getStringExtra("title"));
    }

    /** The server's error reason, or no server at all: the texts stay, nothing crashes. */
    @Test
    public void failedLookUpLeavesTheScreenAsItWas() throws Exception {
        // The screens are launched directly rather than through tiles, so no VIP sign-in is
        // needed.
        ShenxiaoActivity zodiac = launch(ShenxiaoActivity.class, "生肖详情");
        MimaActivity password = launch(MimaActivity.class, "生日密码");
        huayuActivity flower = launch(huayuActivity.class, "生日花语");
        ShengribookActivity book = launch(ShengribookActivity.class, "生日书");
        HistoryActivity history = launch(HistoryActivity.class, "历史上的今天");
        // The history screen first moves to October 1, a day whose answer has events, so its list
        // has rows to compare.
        AppHost.click(history, R.id.year_text);
        AppHost.pickDate(LocalDate.of(2024, 10, 1));
        // All five screens must show content before the failures begin; otherwise two empty
        // screens would compare equal.
        AppHost.waitUntil(() -> text(zodiac, R.id.xinge).length() > 0 && text(password, R.id.yunshi).length() > 0
                && text(flower, R.id.huayu_name).length() > 0 && text(book, R.id.aiqing).length() > 0
                && ((RecyclerView) history.findViewById(R.id.history_recycler)).getChildCount() > 0);
        // Two rounds: an error reason in a normal reply, then no server at all. Each round picks
        // values unlike those shown (position 4 then 8, March then May), so every screen starts a
        // new look-up, which fails.
        for (String reason : new String[]{"超过每日可允许请求次数!", null}) {
            // Captured anew each round, so a round is compared with what the screens showed just
            // before it.
            List<List<String>> before = results(zodiac, password, flower, book, history);
            whileJuheFails(reason, () -> {
                AppHost.onMain(() -> ((Spinner) zodiac.findViewById(R.id.zodiac)).setSelection(reason == null ? 8 : 4));
                AppHost.click(password, R.id.year_text);
                AppHost.pickDate(LocalDate.of(1990, reason == null ? 5 : 3, 5));
                AppHost.click(flower, R.id.year_text);
                AppHost.pickDate(LocalDate.of(2024, reason == null ? 5 : 3, 1));
                AppHost.click(book, R.id.shengcheng_linear);
                AppHost.pickDate(LocalDate.of(2024, reason == null ? 5 : 3, 5));
                AppHost.click(history, R.id.year_text);
                AppHost.pickDate(LocalDate.of(2024, reason == null ? 5 : 8, 4));
            });
            assertEquals(before, results(zodiac, password, flower, book, history));
        }
        // A log message that starts with Looper.loop() counts as a crash; any such message fails
        // the test and becomes the failure text.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.startsWith("Looper.loop()"));
        }
    }

    // ---- helpers

    /** MainActivity, as the start leaves it (App.initConfig done), on the tools tab. */
    private static MainActivity toolsTab() {
        // Does not boot, so callers rely on the @Before method; tapping R.id.jiangtang switches to
        // the tools tab.
        AppHost.onMain(App::initConfig);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
        AppHost.click(main, R.id.jiangtang);
        return main;
    }

    /** The pay switch on, and a paid account signed in on the me tab; then the tools tab. */
    private static MainActivity toolsTabAsVip(String account) {
        // The switch and the paid mark come before the sign-in, so the account is already paid
        // when the app checks it; waiting on isVipUser holds the return until the app has recorded
        // VIP status.
        SPUtils.getInstance().put(ConfigKey.APP_PAY_SWITCH, "0");
        Backend.markPaid(account);
        MainActivity main = toolsTab();
        // Sign-in is reached from the me tab's name row, hence the tab switch before it and back
        // after it.
        AppHost.click(main, R.id.me);
        AppHost.click(main, R.id.me_name);
        AppHost.signIn(main, account);
        AppHost.waitUntil(ResponseUtils::isVipUser);
        AppHost.click(main, R.id.jiangtang);
        return main;
    }

    private static <T extends Activity> T open(MainActivity main, int tile, Class<T> screen) {
        // follow returns the activity of the given class that the tap started.
        AppHost.click(main, tile);
        return AppHost.follow(screen);
    }


    /** A screen started as its tile starts it (the entry itself is in the tests above). */
    private static <T extends Activity> T launch(Class<T> screen, String title) {
        // The title extra is the one the tile puts in; the tests above find it again as each
        // screen's heading.
        return AppHost.launch(screen, new Intent(AppHost.app(), screen).putExtra("title", title));
    }

    /** The texts of each screen's content, but for the choice the user made (label, picked item). */
    private static List<List<String>> results(Activity... screens) {
        // For each screen, in argument order: all texts under the content view, minus every text
        // equal to the current choice label (the spinner's selected view, which must be a
        // TextView, or year_text). The label changes on a pick even when the look-up fails, so
        // only the rest is compared.
        List<List<String>> out = new ArrayList<>();
        for (Activity a : screens) {
            List<String> t = AppHost.texts(a.findViewById(android.R.id.content));
            View label = a instanceof ShenxiaoActivity
                    ? ((Spinner) a.findViewById(R.id.zodiac)).getSelectedView() : a.findViewById(R.id.year_text);
            t.removeAll(Collections.singleton(((TextView) label).getText().toString()));
            out.add(t);
        }
        return out;
    }

    /**
     * Runs the user's action while the juhe.cn look-ups answer with the given error reason, or,
     * when it is null, while no server answers at all; then the stand-in server again.
     */
    private static void whileJuheFails(String reason, Runnable action) throws Exception {
        // A non-null reason becomes a reply with a null result and error code 10012. The reason
        // goes into the JSON unescaped, so it must hold no quote or backslash. settle runs inside
        // the block, so replies arrive while the failure still holds.
        AppHost.whileServerFails(reason == null ? null
                : "{\"reason\":\"" + reason + "\",\"result\":null,\"error_code\":10012}", () -> {
            action.run();
            settle();
        });
    }

    /** Lets the look-ups under way come back and their replies reach the screen. */
    private static void settle() {
        try {
            // A fixed 1.5 s wait for background requests, then AppHost.idle, so that replies
            // handed to the main thread are applied; an interrupt is rethrown unchecked, so
            // callers need not declare it.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        AppHost.idle();
    }


    private static void waitText(Activity a, int id, String expected) {
        // Polls until the view's text equals expected exactly; the view must be a TextView.
        AppHost.waitUntil(() -> expected.equals(((TextView) a.findViewById(id)).getText().toString()));
    }
}
