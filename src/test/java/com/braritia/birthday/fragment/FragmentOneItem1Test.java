/*
 * These tests cover the home list on MainActivity's first tab: the holidays seeded on first start,
 * the day counts for birthdays, the exact-name search with its empty view, and the intent that a
 * row click sends to SeeActivity. Rows are read as lists of texts in the order name, date, label,
 * days. countdownRow builds the texts a countdown row should show, based on today's date. Each
 * test starts after AppHost.boot and App.initConfig.
 */
package com.braritia.birthday.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.braritia.birthday.App;
import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.activity.SeeActivity;
import com.braritia.birthday.sql.SuoYou;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home list (tab 关心) of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class FragmentOneItem1Test {

    /** As the start leaves it after consent (App.initConfig). */
    @Before
    public void setUp() {
        AppHost.boot();
        AppHost.onMain(App::initConfig);
    }

    @Test
    public void firstStartSeedsTheThreeHolidaysOnceWithTheirDayCounts() {
        AppHost.launch(MainActivity.class, new Intent());
        // Launching twice, then finding exactly three rows, shows that the holidays are seeded
        // only on the first start.
        MainActivity again = AppHost.launch(MainActivity.class, new Intent());

        List<List<String>> rows = rows(again);
        assertEquals(3, rows.size());
        // The rows must appear in the order 春节, 除夕, 元旦.
        assertEquals(countdownRow("春节", LocalDate.of(2025, 1, 29)), rows.get(0));
        assertEquals(countdownRow("除夕", LocalDate.of(2025, 1, 28)), rows.get(1));
        assertEquals(countdownRow("元旦", LocalDate.of(2025, 1, 1)), rows.get(2));
        assertEquals(R.mipmap.list_reciproca, icon(again, 0));
    }

    @Test
    public void daysLeftForAPastTodaysAndAFutureBirthday() {
        LocalDate today = LocalDate.now();
        LocalDate yesterday = today.minusDays(1);
        AppHost.onMain(() -> {
            // The database is opened before saving, because MainActivity has not run yet at this
            // point.
            LitePal.getDatabase();
            birthday("过", yesterday.minusYears(20));
            birthday("今", today.minusYears(20));
            birthday("未", today.plusDays(5));
        });
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());

        // Yesterday's birthday has already passed this year, so the count runs to the same day
        // next year: 364 days, or 365 across a leap day.
        long untilNextYear = ChronoUnit.DAYS.between(today, yesterday.plusYears(1));
        assertEquals(String.valueOf(untilNextYear), row(main, "过").get(3));
        // A birthday falling today shows 0, not a full year.
        assertEquals("0", row(main, "今").get(3));
        assertEquals("5", row(main, "未").get(3));
        assertEquals("后过生日", row(main, "未").get(2));
    }

    @Test
    public void searchKeepsOnlyTheExactNameAndNoMatchShowsTheEmptyView() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());

        search(main, "元旦");
        assertEquals(Arrays.asList("元旦"), names(main));
        search(main, "元");
        // 元 is a prefix of 元旦 yet matches nothing, so search keeps only exact names.
        assertEquals(0, names(main).size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_empty).getVisibility());
        assertTrue(AppHost.texts(main.findViewById(R.id.ll_empty)).contains("暂无数据"));
    }

    @Test
    public void aRowOpensSeeActivityWithThatRowsIdDaysAndLabel() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        search(main, "元旦");

        ListView list = main.findViewById(R.id.complete_listView);
        // After the search only 元旦 is left, so the click goes to position 0.
        AppHost.onMain(() -> list.performItemClick(list.getChildAt(0), 0, 0));

        Intent see = AppHost.nextStarted();
        int id = AppHost.onMain(() -> LitePal.findAll(SuoYou.class)).stream()
                .filter(s -> "元旦".equals(s.getName())).findFirst().get().getId();
        assertEquals(SeeActivity.class.getName(), see.getComponent().getClassName());
        // The click carries the row's record id as aqlid, and the row's days and label as tianshu
        // and zhuangtai.
        assertEquals(id, see.getIntExtra("aqlid", -1));
        List<String> shown = countdownRow("元旦", LocalDate.of(2025, 1, 1));
        assertEquals(shown.get(3), see.getStringExtra("tianshu"));
        assertEquals(shown.get(2), see.getStringExtra("zhuangtai"));
    }

    /** The texts of a countdown row as the list shows them: name, date, label, days. */
    private static List<String> countdownRow(String name, LocalDate date) {
        // The span is negative when the date has passed: −3 gives the label 已过 and the days text
        // "3".
        long span = ChronoUnit.DAYS.between(LocalDate.now(), date);
        // Month and day are written without zero padding, matching the list's date text.
        return Arrays.asList(name, date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth(),
                span < 0 ? "已过" : "距离倒数日还有", String.valueOf(Math.abs(span)));
    }

    private static void birthday(String name, LocalDate date) {
        SuoYou s = new SuoYou();
        s.setName(name);
        // The date is stored in the same unpadded form the list shows.
        s.setTime_birthday(date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth());
        s.setLeixing("后过生日");
        s.save();
    }

    private static void search(Activity main, String text) {
        AppHost.onMain(() -> ((EditText) main.findViewById(R.id.sousuo)).setText(text));
        // The filter is applied only when the sou button is tapped, not while typing.
        AppHost.click(main, R.id.sou);
    }

    /** The rows on screen, each as its texts (name, date, label, days). */
    public static List<List<String>> rows(Activity a) {
        ListView list = a.findViewById(R.id.complete_listView);
        List<List<String>> rows = new ArrayList<>();
        // Only the children on screen are read, so rows scrolled out of view are not included.
        int n = AppHost.onMain(list::getChildCount);
        for (int i = 0; i < n; i++) {
            rows.add(AppHost.texts(list.getChildAt(i)));
        }
        return rows;
    }

    public static List<String> row(Activity a, String name) {
        return rows(a).stream().filter(r -> r.get(0).equals(name)).findFirst()
                .orElseThrow(() -> new AssertionError("no row " + name));
    }

    public static int icon(Activity a, int position) {
        ListView list = a.findViewById(R.id.complete_listView);
        ImageView image = list.getChildAt(position).findViewById(R.id.item_image);
        // The resource id the drawable was loaded from is what gets compared with an R.mipmap id.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        for (List<String> r : rows(a)) {
            names.add(r.get(0));
        }
        return names;
    }
}
