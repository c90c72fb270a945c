/*
 * Signs a member in, adds a memorial day through AddtwoActivity using the AddActivityTest steps,
 * and checks the saved row, the calendar insert intent, the memorial-day counter and the home-list
 * row. The date chosen has already passed this year, so the event and the home row are expected on
 * the next anniversary rather than on the stored date.
 */
package com.braritia.birthday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.CalendarContract;
import android.widget.TextView;

import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.fragment.FragmentOneItem1Test;
import com.braritia.birthday.sql.SuoYou;
import com.braritia.birthday.utils.MusicBeanUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;

/** Adding a memorial day (AddtwoActivity). */
@RunWith(RobolectricTestRunner.class)
public class AddtwoActivityTest {

    @Before
    public void setUp() {
        AppHost.bootAfterConsent();
    }

    @Test
    public void signedInMemberAddsAMemorialDay() {
        ActivityController<MainActivity> main = AddActivityTest.signedInMember("reca-r4");
        AddtwoActivity add = AddActivityTest.tapAdd(main.get(), R.id.jinian, AddtwoActivity.class);

        // Yesterday, four years back: this year's anniversary passed one day ago, so the next one
        // is yesterday plus one year.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        LocalDate day = yesterday.minusYears(4);
        AppHost.onMain(() -> ((TextView) add.findViewById(R.id.add_name)).setText("结婚"));
        AppHost.click(add, R.id.add_day);
        AppHost.pickDate(day);
        AppHost.click(add, R.id.add_day_tv);
        AddActivityTest.pickTime(10, 15);
        AppHost.click(add, R.id.add_ok);

        SuoYou saved = AddActivityTest.last();
        assertEquals(Arrays.asList("结婚", day.toString(), "10:15", "纪念日"),
                Arrays.asList(saved.getName(), saved.getTime_birthday(), saved.getTime_specific(), saved.getLeixing()));
        // The stored date stays the original one, while the calendar event uses the next
        // anniversary at 10:15.
        Intent calendar = AppHost.nextStarted();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getData());
        assertEquals("纪念日——结婚", calendar.getStringExtra(CalendarContract.Events.TITLE));
        LocalDate next = yesterday.plusYears(1);
        assertEquals(AddActivityTest.millis(next, 10, 15), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertTrue(add.isFinishing());
        // Counter after the paid sign-in, less the one save.
        assertEquals(9998, MusicBeanUtils.getUserMemorialDay());

        AddActivityTest.backHome(main);
        // Days left are counted from today to that next anniversary, normally 365 − 1 = 364.
        assertEquals(Arrays.asList("结婚", next.getYear() + "-" + next.getMonthValue() + "-" + next.getDayOfMonth(),
                "纪念日", String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), next))), FragmentOneItem1Test.row(main.get(), "结婚"));
        assertEquals(R.mipmap.list_anniversary, FragmentOneItem1Test.icon(main.get(), 0));
    }
}
