/*
 * Launches MainActivity, opens CalendarActivity from one_calendar, and compares its date, lunar,
 * yi and ji texts with values that Solar and Lunar compute for the same day. After today's texts
 * appear, another day of the visible month is tapped with real touch events on the platform month
 * view. The test then waits until the texts switch to that day.
 */
package com.braritia.birthday.activity;

import static com.braritia.birthday.AppHost.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.widget.CalendarView;
import android.widget.TextView;

import com.braritia.birthday.App;
import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.LocalDate;

/** The calendar icon opens the month calendar; today's and then a chosen day's almanac show. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Test
    public void showsTodaysAlmanacThenTheChosenDays() {
        AppHost.boot();
        AppHost.onMain(App::initConfig);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
        AppHost.click(main, R.id.one_calendar);
        CalendarActivity calendar = AppHost.follow(CalendarActivity.class);
        LocalDate today = LocalDate.now();
        // The date text is filled after launch, so the test waits until it begins with today's ISO
        // date.
        AppHost.waitUntil(() -> text(calendar, R.id.calendar_date).startsWith(today.toString()));
        assertEquals(almanac(today), text(calendar, R.id.calendar_lunar));

        // the user taps another day of the month shown
        LocalDate chosen = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        // chosen is the 1st, or the 2nd when today is the 1st, so it always differs from today and
        // lies in the month on screen.
        CalendarView view = calendar.findViewById(R.id.calendar_view);
        // The month page exists only after layout, so the test waits until one is shown.
        AppHost.waitUntil(() -> monthView(view) != null);
        AppHost.onMain(() -> {
            View month = monthView(view);
            Rect day = new Rect();
            // getBoundsForDay is called by reflection to fill the cell rectangle for that day; a
            // down and an up at its centre 50 ms apart make a tap.
            ReflectionHelpers.callInstanceMethod(month, "getBoundsForDay",
                    ClassParameter.from(int.class, chosen.getDayOfMonth()), ClassParameter.from(Rect.class, day));
            long now = SystemClock.uptimeMillis();
            month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, day.exactCenterX(), day.exactCenterY(), 0));
            month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, day.exactCenterX(), day.exactCenterY(), 0));
        });
        Lunar lunar = Solar.fromYmd(chosen.getYear(), chosen.getMonthValue(), chosen.getDayOfMonth()).getLunar();
        // The date line is the ISO date, two spaces, 星期 and the weekday that Lunar gives.
        AppHost.waitUntil(() -> text(calendar, R.id.calendar_date).equals(chosen + "  星期" + lunar.getWeekInChinese()));
        assertEquals(almanac(chosen), text(calendar, R.id.calendar_lunar));
        // Yi and ji lists are expected joined with dots.
        assertEquals(String.join(".", lunar.getDayYi()), text(calendar, R.id.calendar_yi));
        assertEquals(String.join(".", lunar.getDayJi()), text(calendar, R.id.calendar_ji));
    }

    private static String almanac(LocalDate day) {
        Lunar l = Solar.fromYmd(day.getYear(), day.getMonthValue(), day.getDayOfMonth()).getLunar();
        // Expected lunar line: ganzhi year plus 年, one space, month plus 月 and day, two spaces,
        // then getYearShengXiao.
        return l.getYearInGanZhi() + "年 " + l.getMonthInChinese() + "月" + l.getDayInChinese() + "  " + l.getYearShengXiao();
    }

    /** The month page on screen (the platform's SimpleMonthView). */
    private static View monthView(View v) {
        // Depth-first search that returns the first match or null. It accepts only a shown page at
        // left offset 0, which skips neighbouring month pages.
        if (v.getClass().getSimpleName().equals("SimpleMonthView") && v.isShown() && v.getLeft() == 0) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = monthView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
