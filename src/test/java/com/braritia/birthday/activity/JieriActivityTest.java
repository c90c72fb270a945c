/*
 * Tests the holiday screen opened by the home screen's 节日 button, whose list holds 21 holidays of
 * the current year. Each row shows the lunar date, weekday and days left. Turning a row's switch
 * on inserts a calendar event for that holiday and sets the jieri table's biaoshi for that day to
 * "1"; turning it off removes the event and sets biaoshi to "0". The tests read and write the
 * calendar provider through EVENTS, count events by title, and press switches with synthetic touch
 * events. Further cases check that turning off spares the user's own event of the same name. They
 * also check that a row whose position shifts still switches its own holiday, and that rebound
 * rows show their own switch state without adding events.
 */
package com.braritia.birthday.activity;

import static com.braritia.birthday.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braritia.birthday.App;
import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.adapter.festivalAdapter;
import com.braritia.birthday.bean.FestivalBean;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;

/** This year's holidays from the home screen's 节日, each switch adding / removing a calendar event. */
@RunWith(RobolectricTestRunner.class)
public class JieriActivityTest {

    /**
     * The calendar events table, queried and written directly by the tests.
     */
    private static final Uri EVENTS = Uri.parse("content://com.android.calendar/events");

    @Test
    public void listsThisYearsHolidaysAndSwitchAddsAndRemovesCalendarEvent() {
        JieriActivity jieri = open();
        RecyclerView list = jieri.findViewById(R.id.jieri_recycler);
        int year = LocalDate.now().getYear();
        // Both holidays fall on the 1st of their month, so the lunar lookup below uses day 1; the
        // month picks the label, 元旦 for January and 国庆节 for October.
        for (LocalDate day : Arrays.asList(LocalDate.of(year, 1, 1), LocalDate.of(year, 10, 1))) {
            View row = row(list, day.getMonthValue() == 1 ? "元旦" : "国庆节");
            Lunar lunar = Solar.fromYmd(year, day.getMonthValue(), 1).getLunar();
            long left = ChronoUnit.DAYS.between(LocalDate.now(), day);
            assertEquals(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), text(row, R.id.time_month));
            assertEquals("星期" + lunar.getSolar().getWeekInChinese(), text(row, R.id.time_week));
            // A holiday already past this year shows its count plus 365. For example, on 3 March
            // of a non-leap year 元旦 gives -61, shown as 304.
            assertEquals(String.valueOf(left < 0 ? left + 365 : left), text(row, R.id.time_day));
        }

        tap(row(list, "国庆节").findViewById(R.id.switch_button));
        // The event is not written at once, so the count is polled.
        AppHost.waitUntil(() -> events("国庆节") == 1);
        try (Cursor c = AppHost.app().getContentResolver().query(EVENTS, null, "title=?", new String[]{"国庆节"}, null)) {
            c.moveToFirst();
            // The switch's event starts at local midnight on 1 October, in epoch milliseconds.
            assertEquals(LocalDate.of(year, 10, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    c.getLong(c.getColumnIndex("dtstart")));
        }
        // Once the switch is on, the jieri row for that day is flagged "1".
        assertEquals("1", biaoshi(year + "-10-01"));

        // A second tap turns the switch off, which removes the event and resets the flag to "0".
        tap(row(list, "国庆节").findViewById(R.id.switch_button));
        AppHost.waitUntil(() -> events("国庆节") == 0);
        assertEquals("0", biaoshi(year + "-10-01"));
    }

    /** Turning a holiday off removes the event it added, not the user's own event of that name. */
    @Test
    public void switchOffKeepsTheUsersOwnEventOfTheSameName() {
        JieriActivity jieri = open();
        RecyclerView list = jieri.findViewById(R.id.jieri_recycler);
        // 19:00 on 1 October local time; this differs from the midnight start the switch uses, so
        // the event left at the end can be told apart.
        long evening = LocalDate.of(LocalDate.now().getYear(), 10, 1).atTime(19, 0)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        ContentValues own = new ContentValues();
        own.put("title", "国庆节");
        own.put("dtstart", evening);
        own.put("dtend", evening + 3600000);
        // Inserted before the switch is turned on, so two events share the title once it is.
        AppHost.onMain(() -> AppHost.app().getContentResolver().insert(EVENTS, own));
        tap(row(list, "国庆节").findViewById(R.id.switch_button));
        AppHost.waitUntil(() -> events("国庆节") == 2);
        tap(row(list, "国庆节").findViewById(R.id.switch_button));
        // Waits only for the count to drop below two, then checks exactly which event remains.
        AppHost.waitUntil(() -> events("国庆节") < 2);
        try (Cursor c = AppHost.app().getContentResolver().query(EVENTS, null, "title=?", new String[]{"国庆节"}, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(evening, c.getLong(c.getColumnIndex("dtstart")));
        }
    }

    /** A holiday arriving after a row is shown shifts that row; its switch still acts on its own holiday. */
    @Test
    public void switchActsOnItsOwnHolidayAfterALaterArrivalShiftsTheRow() {
        JieriActivity jieri = open();
        RecyclerView list = jieri.findViewById(R.id.jieri_recycler);
        View shown = row(list, "国庆节");
        int at = AppHost.onMain(() -> list.getChildAdapterPosition(shown));
        // Puts the 国庆节 row at the top and holds its view, so the tap goes to that same view after
        // the data changes.
        AppHost.onMain(() -> ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(at, 0));
        View row = row(list, at);
        // A holiday dated the day before 国庆节, added to the adapter after the row's view was
        // captured.
        String day = LocalDate.now().getYear() + "-09-30";
        FestivalBean late = new FestivalBean();
        late.setName("烈士纪念日");
        late.setStartday(day);
        late.setRiqi(day);
        AppHost.onMain(() -> ((festivalAdapter) list.getAdapter()).addData(late));
        tap(row.findViewById(R.id.switch_button));
        // Counts every event, so an event added for any other holiday would make the count wrong.
        AppHost.waitUntil(() -> events(null) == 1);
        assertEquals(1, events("国庆节"));
    }

    @Test
    public void recycledRowsShowTheirOwnSwitchAndRestoringFiresNothing() {
        JieriActivity jieri = open();
        RecyclerView list = jieri.findViewById(R.id.jieri_recycler);
        // Only 元旦 is switched on before the scroll.
        tap(row(list, "元旦").findViewById(R.id.switch_button));
        AppHost.waitUntil(() -> events(null) == 1);
        // down to the last holiday and back up: every row's switch is on only for 元旦
        for (int p = 0; p < 42; p++) {
            View row = row(list, p < 21 ? p : 41 - p);
            // Lets work posted during binding run before the switch state is read.
            AppHost.idle();
            // The holiday name is the failure message.
            assertEquals(text(row, R.id.jiri_tv), "元旦".equals(text(row, R.id.jiri_tv)),
                    ((SwitchButton) row.findViewById(R.id.switch_button)).isChecked());
        }
        // Runs pending work once more, so an event added during rebinding would be counted below.
        AppHost.waitUntil(() -> true);
        // Rebinding added nothing: the single event is still the one for 元旦.
        assertEquals(1, events(null));
        assertEquals(1, events("元旦"));
    }

    /** Home screen (calendar permission granted) → 节日. */
    private static JieriActivity open() {
        AppHost.boot();
        AppHost.onMain(App::initConfig);
        // Both calendar permissions are granted before launch, so the switches can read and write
        // events.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
        AppHost.click(main, R.id.jiere);
        JieriActivity jieri = AppHost.follow(JieriActivity.class);
        RecyclerView list = jieri.findViewById(R.id.jieri_recycler);
        // The screen counts as ready only once all 21 holidays are loaded; the name lookup scans
        // exactly these positions.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 21);
        return jieri;
    }

    /** Scrolls the holiday to the screen and returns its row. */
    private static View row(RecyclerView list, String name) {
        // Scrolls each position into view in order and compares its name, so only the first 21
        // positions are searched.
        for (int p = 0; p < 21; p++) {
            View row = row(list, p);
            if (name.equals(text(row, R.id.jiri_tv))) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Scrolls the position to the screen and returns its row. */
    private static View row(RecyclerView list, int position) {
        AppHost.onMain(() -> list.scrollToPosition(position));
        // The holder exists only after the scroll has been laid out, so it is polled before being
        // read.
        AppHost.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return AppHost.onMain(() -> list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A finger's tap on the switch. */
    private static void tap(View v) {
        AppHost.onMain(() -> {
            long now = SystemClock.uptimeMillis();
            // Down and up at the view's centre, 50 ms apart, so the switch's own touch handling
            // runs as it would for a finger.
            v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        });
    }


    /** Calendar events with the title (all when null). */
    private static int events(String title) {
        // A null title drops the selection and counts every event.
        try (Cursor c = AppHost.app().getContentResolver().query(EVENTS, null, title == null ? null : "title=?",
                title == null ? null : new String[]{title}, null)) {
            return c.getCount();
        }
    }

    private static String biaoshi(String day) {
        // Reads the raw biaoshi column for the jieri row of that day, or null when no row matches;
        // callers pass zero-padded dates such as 2025-10-01.
        try (Cursor c = org.litepal.LitePal.findBySQL("select biaoshi from jieri where time_day=?", day)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
