/*
 * Checks the per-category lists opened from the home screen's lists overlay: birthdays,
 * anniversaries and countdowns. Records go straight into LitePal on the main thread before
 * MainActivity launches. Each record has a date set relative to today and a type string that
 * decides which list shows it. Rows are read through FragmentOneItem1Test's helpers as name, date,
 * label and days left, and the row icon is read too. Every expected date and count is derived from
 * LocalDate.now(), so the checks hold on any day the tests run.
 */
package com.braritia.birthday.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.braritia.birthday.App;
import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.fragment.FragmentOneItem1Test;
import com.braritia.birthday.sql.SuoYou;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The category lists (ItemOneActivity) opened from the lists overlay. */
@RunWith(RobolectricTestRunner.class)
public class ItemOneActivityTest {

    @Before
    public void setUp() {
        // Boots the app and loads its config on the main thread before each test.
        AppHost.boot();
        AppHost.onMain(App::initConfig);
    }

    @Test
    public void eachListShowsOnlyItsKindWithIconAndDays() {
        LocalDate today = LocalDate.now();
        AppHost.onMain(() -> {
            // Opens the database first so the tables exist before the saves below.
            LitePal.getDatabase();
            // Twelve years back but seven days ahead in the calendar, so the next birthday is
            // always 7 days away. For example, on 2025-03-01 the record holds 2013-03-08 and the
            // row shows 2025-3-8 and 7.
            record("小红", today.plusDays(7).minusYears(12), "后过生日");
            // Three years back and one day ago, so this year's date has passed. The count runs to
            // the same day next year: 364 days, or 365 when a 29 February lies in between.
            record("相识", today.minusDays(1).minusYears(3), "纪念日");
        });
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());

        ItemOneActivity birthdays = open(main, R.id.birthday_linear);
        assertEquals("生日", ((TextView) birthdays.findViewById(R.id.title_tv)).getText().toString());
        // The date column is year-month-day with no zero padding.
        assertEquals(Arrays.asList(Arrays.asList("小红", today.plusDays(7).getYear() + "-" + today.plusDays(7).getMonthValue()
                + "-" + today.plusDays(7).getDayOfMonth(), "后过生日", "7")), FragmentOneItem1Test.rows(birthdays));
        assertEquals(R.mipmap.list_birthday, FragmentOneItem1Test.icon(birthdays, 0));

        ItemOneActivity memorials = open(main, R.id.jinian_linear);
        List<String> memorial = FragmentOneItem1Test.rows(memorials).get(0);
        assertEquals(1, FragmentOneItem1Test.rows(memorials).size());
        // The date column, index 1, is skipped, and only name, label and days are compared.
        assertEquals(Arrays.asList("相识", "纪念日", String.valueOf(ChronoUnit.DAYS.between(today, today.minusDays(1).plusYears(1)))),
                Arrays.asList(memorial.get(0), memorial.get(2), memorial.get(3)));
        assertEquals(R.mipmap.list_anniversary, FragmentOneItem1Test.icon(memorials, 0));

        ItemOneActivity countdowns = open(main, R.id.daoshu_linear);
        // No countdown record is saved here, yet the list shows exactly 春节, 除夕 and 元旦 in that
        // order.
        assertEquals(Arrays.asList("春节", "除夕", "元旦"), FragmentOneItem1Test.rows(countdowns).stream()
                .map(r -> r.get(0)).collect(Collectors.toList()));
        assertEquals(R.mipmap.list_reciproca, FragmentOneItem1Test.icon(countdowns, 0));
    }

    @Test
    public void aCountdownInAnotherYearShowsItsOwnDate() {
        // One year ahead, so the countdown falls in another year and its row must show that year's
        // date rather than this year's.
        LocalDate exam = LocalDate.now().plusYears(1);
        AppHost.onMain(() -> {
            LitePal.getDatabase();
            record("考试", exam, "距倒数日还有");
        });
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());

        ItemOneActivity countdowns = open(main, R.id.daoshu_linear);
        // The shown label is 距离倒数日还有, while the stored type is 距倒数日还有; the day count is the full
        // span, 365 or 366.
        assertEquals(Arrays.asList("考试", exam.getYear() + "-" + exam.getMonthValue() + "-" + exam.getDayOfMonth(), "距离倒数日还有",
                String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), exam))), FragmentOneItem1Test.row(countdowns, "考试"));
    }

    /** Opens the lists overlay on the home tab and taps one list. */
    private static ItemOneActivity open(MainActivity main, int list) {
        // The overlay is opened again on every call before the chosen list is tapped.
        AppHost.click(main, R.id.image_right);
        AppHost.click(main, list);
        return AppHost.follow(ItemOneActivity.class);
    }

    /**
     * Only name, ISO date (yyyy-MM-dd) and type are set; every other field keeps its default.
     */
    private static void record(String name, LocalDate date, String leixing) {
        SuoYou s = new SuoYou();
        s.setName(name);
        s.setTime_birthday(date.toString());
        s.setLeixing(leixing);
        s.save();
    }
}
