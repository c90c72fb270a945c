/*
 * These Robolectric tests seed SuoYou records, and one tag link through NoteMember, inside
 * AppHost.onMain, then open SeeActivity in one of two ways: by clicking a row of MainActivity's
 * home list, or by launching it directly with an intent that carries the record id. The first test
 * compares the detail views with the list row and with the almanac, zodiac and star-sign texts. It
 * also compares the fortune stars with the JSON that Juhe.handle returns for the same request. The
 * other tests check the timer text for each record type, its closeness to the real remaining time,
 * and that it stops changing once the screen is destroyed. Every test begins with AppHost.boot and
 * App.initConfig; record, detail, clickRow, shownMillis, fortuneShown and stars are the shared
 * helpers.
 */
package com.braritia.birthday.activity;

import static com.braritia.birthday.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braritia.birthday.App;
import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.sql.NoteMember;
import com.braritia.birthday.sql.SuoYou;
import com.braritia.birthday.sql.biaoqianname;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Juhe;

/** A home-list row opens the record's detail screen with the server's look-ups. */
@RunWith(RobolectricTestRunner.class)
public class SeeActivityTest {

    @Test
    public void rowOpensDetailWithAlmanacSignsFortuneTimerAndTag() {
        AppHost.boot();
        AppHost.onMain(App::initConfig);
        AppHost.onMain(() -> {
            // The record is saved before the tag link is made, because the link needs the id that
            // save assigns.
            SuoYou s = new SuoYou(0, "小芳", "女", "2010-10-1", "13800000000", "朋友", "09:00", "当天提醒", "后过生日", null, null, 0);
            s.save();
            biaoqianname tag = new biaoqianname("同学");
            tag.save();
            // The link pairs the tag id with the record id, and both ids exist only after their
            // own save, so this line must come last.
            new NoteMember(tag.getId(), s.getId()).save();
        });
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
        // The day count is taken from the row itself, so the detail screen is checked against what
        // the list showed and not against a value recomputed here.
        String shownDays = clickRow(main.findViewById(R.id.complete_listView), "小芳");
        SeeActivity see = AppHost.follow(SeeActivity.class);

        // The expected fortune comes from the same request the detail screen makes, so the
        // expected stars follow whatever that response holds rather than fixed numbers.
        JsonObject fortune = new Gson().fromJson(Juhe.handle(URI.create(
                "http://web.juhe.cn/constellation/getAll?consName=%E5%A4%A9%E7%A7%A4%E5%BA%A7&type=today")), JsonObject.class);
        // The leading empty string makes + join the four digits as text instead of adding them:
        // star counts 2, 1, 3 and 0 give "2130", not 6.
        String stars = "" + stars(fortune, "all") + stars(fortune, "love") + stars(fortune, "work") + stars(fortune, "money");
        // These views are filled after the screen opens, so the test waits until food, colour,
        // almanac and the matching fortune stars are all present before any text is asserted.
        AppHost.waitUntil(() -> text(see, R.id.me_food).length() > 0 && text(see, R.id.me_color).length() > 0
                && text(see, R.id.yi_tv).length() > 0 && fortuneShown(see).equals(stars));
        assertEquals("生日查看", text(see, R.id.biaoti));
        assertEquals("小芳", text(see, R.id.name));
        assertEquals("13800000000", text(see, R.id.phone));
        assertEquals("2010-10-1", text(see, R.id.time_day));
        assertEquals(shownDays, text(see, R.id.day_tv));
        assertEquals("后过生日", text(see, R.id.type_tv));
        assertEquals("同学", text(see, R.id.note));
        // almanac of 2010-10-1 (庚寅年八月廿四), zodiac 虎, star sign 天秤座
        assertEquals("虎", text(see, R.id.shengxiao));
        assertEquals("八月廿四", text(see, R.id.nongli));
        assertEquals("庚寅年八月廿四", text(see, R.id.time_jinian));
        // The shown "good for" text only has to be part of the full list for that day, so a screen
        // that shows just some entries still passes.
        assertTrue("嫁娶.出行.伐木.拆卸.修造.动土.移徙.安葬.破土.修坟.立碑".contains(text(see, R.id.yi_tv)));
        assertTrue("掘井.祈福.安床.开市.入宅.挂匾.开光".contains(text(see, R.id.ji_tv)));
        assertEquals("东方", text(see, R.id.me_direction));
        assertEquals("菊花", text(see, R.id.me_food));
        assertEquals("天秤座", text(see, R.id.xingzuo));
        assertEquals("粉色", text(see, R.id.me_color));
        assertEquals("6", text(see, R.id.me_number));

        // For a birthday, the timer starts with the number of days since the date; 1000 days would
        // read like "1000天12:34:56".
        long days = ChronoUnit.DAYS.between(LocalDate.of(2010, 10, 1), LocalDate.now());
        AppHost.waitUntil(() -> text(see, R.id.daojishi_text).startsWith(days + "天"));
        String first = text(see, R.id.daojishi_text);
        assertTrue(first, first.matches(days + "天\\d\\d:\\d\\d:\\d\\d"));
        // Waiting for the text to change proves the timer keeps updating after its first write.
        AppHost.waitUntil(() -> !text(see, R.id.daojishi_text).equals(first));
    }

    @Test
    public void countdownCountsDownAndMemorialDayCountsUp() {
        AppHost.boot();
        AppHost.onMain(App::initConfig);
        AppHost.onMain(() -> {
            // The 距倒数日还有 type makes the first record count down to a future date; the 纪念日 type
            // makes the second one count up from a past date.
            new SuoYou(0, "考试", null, "2030-6-7", null, null, "09:00", "当天提醒", "距倒数日还有", null, null, 0).save();
            new SuoYou(0, "结婚", null, "2015-5-20", null, null, "09:00", "当天提醒", "纪念日", null, null, 0).save();
        });
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
        ListView list = main.findViewById(R.id.complete_listView);

        clickRow(list, "考试");
        SeeActivity exam = AppHost.follow(SeeActivity.class);
        assertEquals("倒数日查看", text(exam, R.id.biaoti));
        assertEquals("还剩", text(exam, R.id.text_tv1));
        // This is the calendar-day difference between today and the target; the countdown itself
        // runs to the start of the target day.
        long left = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2030, 6, 7));
        AppHost.waitUntil(() -> text(exam, R.id.daojishi_text).length() > 0);
        String first = text(exam, R.id.daojishi_text);
        // Because time is counted from now to the target's midnight, the whole days shown are one
        // less than the calendar difference: 10 days away at noon reads 9天11小时59分钟… and so on.
        assertTrue(first, first.matches((left - 1) + "天\\d+小时\\d+分钟\\d+秒"));
        AppHost.waitUntil(() -> !text(exam, R.id.daojishi_text).equals(first));
        // A later text must show less remaining time than the first one, which proves the
        // direction is down.
        assertTrue(shownMillis(text(exam, R.id.daojishi_text)) < shownMillis(first));

        clickRow(list, "结婚");
        SeeActivity wedding = AppHost.follow(SeeActivity.class);
        assertEquals("纪念日查看", text(wedding, R.id.biaoti));
        assertEquals("已经", text(wedding, R.id.text_tv1));
        long since = ChronoUnit.DAYS.between(LocalDate.of(2015, 5, 20), LocalDate.now());
        // A memorial day uses the same days-plus-clock format as a birthday, counted from its
        // date.
        AppHost.waitUntil(() -> text(wedding, R.id.daojishi_text).matches(since + "天\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void countdownRunsFromNowNotFromMidnight() {
        AppHost.boot();
        AppHost.onMain(App::initConfig);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        SeeActivity see = AppHost.launch(SeeActivity.class, detail(record("明天", tomorrow.toString(), "距倒数日还有")));

        AppHost.waitUntil(() -> text(see, R.id.daojishi_text).length() > 0);
        // This is the expected remaining time from this moment to tomorrow's midnight. A countdown
        // measured from midnight would be off by hours, far beyond the one-minute tolerance below.
        long left = Duration.between(LocalDateTime.now(), tomorrow.atStartOfDay()).toMillis();
        long shown = shownMillis(text(see, R.id.daojishi_text));
        assertTrue(text(see, R.id.daojishi_text), Math.abs(shown - left) < 60_000);
    }

    @Test
    public void aDayWithASingleAvoidEntryShowsIt() {
        AppHost.boot();
        AppHost.onMain(App::initConfig);
        // the almanac of 2000-1-1 avoids only 诸事不宜
        SeeActivity see = AppHost.launch(SeeActivity.class, detail(record("元", "2000-1-1", "后过生日")));

        AppHost.waitUntil(() -> text(see, R.id.ji_tv).length() > 0);
        // A day with a single avoid entry must show that entry whole, not an empty field.
        assertEquals("诸事不宜", text(see, R.id.ji_tv));
        assertTrue("破屋.坏垣.祭祀.沐浴.馀事勿取".contains(text(see, R.id.yi_tv)));
    }

    @Test
    public void leavingAMemorialDayStopsItsTicking() {
        AppHost.boot();
        AppHost.onMain(App::initConfig);
        assertStopsTickingWhenLeft(record("相识", "2015-5-20", "纪念日"));
    }

    @Test
    public void leavingACountdownStopsItsTimer() {
        AppHost.boot();
        AppHost.onMain(App::initConfig);
        assertStopsTickingWhenLeft(record("考试", "2030-6-7", "距倒数日还有"));
    }

    /** Opens the record, leaves the screen and checks that nothing writes the timer text after. */
    private static void assertStopsTickingWhenLeft(int id) {
        // The activity is built through a controller so that the test itself can drive the
        // lifecycle to destroy.
        ActivityController<SeeActivity> see = AppHost.onMain(() -> Robolectric.buildActivity(SeeActivity.class, detail(id)).setup());
        AppHost.waitUntil(() -> text(see.get(), R.id.daojishi_text).length() > 0);
        // The screen is paused, stopped and destroyed in that order, as it would be on leaving it.
        AppHost.onMain(() -> see.pause().stop().destroy());
        // This first wait lets any tick that was already queued run before the text is cleared.
        waitFor(1500);
        AppHost.onMain(() -> ((TextView) see.get().findViewById(R.id.daojishi_text)).setText(""));
        // If anything wrote to the timer during this second wait, the text would no longer be
        // empty.
        waitFor(2500);
        assertEquals("", text(see.get(), R.id.daojishi_text));
    }

    /**
     * The record is saved on the main looper and only its id is returned, which is what detail
     * needs.
     */
    private static int record(String name, String date, String leixing) {
        return AppHost.onMain(() -> {
            SuoYou s = new SuoYou(0, name, null, date, null, null, "09:00", "当天提醒", leixing, null, null, 0);
            s.save();
            return s.getId();
        });
    }

    private static Intent detail(int id) {
        // aqlid carries the record id; the home list's row click puts the same extra, as
        // FragmentOneItem1Test checks.
        return new Intent(AppHost.app(), SeeActivity.class).putExtra("aqlid", id);
    }

    /** Waits the real time while the main looper runs on. */
    private static void waitFor(long millis) {
        // The end time is fixed before the wait starts. waitUntil keeps the looper running, so
        // posted ticks still run during the wait.
        Instant end = Instant.now().plusMillis(millis);
        AppHost.waitUntil(() -> Instant.now().isAfter(end));
    }

    /** The time a countdown text such as 1天2小时3分钟4秒 shows, in ms. */
    private static long shownMillis(String shown) {
        Matcher m = Pattern.compile("(\\d+)天(\\d+)小时(\\d+)分钟(\\d+)秒").matcher(shown);
        assertTrue(shown, m.matches());
        // Each unit is carried up to minutes before being turned into milliseconds: 1天2小时3分钟4秒
        // gives ((1×24+2)×60+3)×60000 + 4×1000 = 93,784,000.
        return ((Long.parseLong(m.group(1)) * 24 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 60_000
                + Long.parseLong(m.group(4)) * 1000;
    }

    /** Clicks the home-list row with the name; returns the day count the row shows. */
    static String clickRow(ListView list, String name) {
        // The rows appear only after the list's adapter has been filled, so the test waits for at
        // least one child first.
        AppHost.waitUntil(() -> list.getChildCount() > 0);
        return AppHost.onMain(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (name.equals(((TextView) row.findViewById(R.id.item_name)).getText().toString())) {
                    // Child indexes count only the visible rows, so the index of the first visible
                    // row is added to get the adapter position.
                    int position = list.getFirstVisiblePosition() + i;
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    return ((TextView) row.findViewById(R.id.item_day)).getText().toString();
                }
            }
            // Only visible children are searched, so a row that is scrolled out of view ends up
            // here.
            throw new AssertionError("no row " + name);
        });
    }


    /** Visible stars of the four fortune rows (overall, love, work, money), e.g. "3213". */
    private static String fortuneShown(SeeActivity see) {
        int[][] rows = {{R.id.one_one, R.id.one_two, R.id.one_three}, {R.id.two_one, R.id.two_two, R.id.two_three},
                {R.id.three_one, R.id.three_two, R.id.three_three}, {R.id.four_one, R.id.four_two, R.id.four_three}};
        StringBuilder out = new StringBuilder();
        for (int[] row : rows) {
            int n = 0;
            for (int id : row) {
                // Each row scores one for every star view that is visible; rows with 2, 2, 0 and 1
                // visible give "2201".
                n += see.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            out.append(n);
        }
        return out.toString();
    }

    /** Stars a score earns: up to 30 none, up to 60 one, up to 90 two, above three. */
    private static int stars(JsonObject fortune, String key) {
        int score = Integer.parseInt(fortune.get(key).getAsString());
        // A score of 30 gives 0 stars, 75 gives 2, and 91 gives 3.
        return score <= 30 ? 0 : score <= 60 ? 1 : score <= 90 ? 2 : 3;
    }
}
