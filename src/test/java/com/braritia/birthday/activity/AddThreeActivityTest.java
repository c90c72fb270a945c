/*
 * Signs a member in, adds a countdown day through AddThreeActivity using the AddActivityTest
 * steps, and checks the saved row, the calendar insert intent, the countdown counter and the
 * home-list row. On this screen add_day opens the date picker and add_day_tv the time picker, and
 * the countdown needs no reminder choice.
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
import java.util.Arrays;

/** Adding a countdown day (AddThreeActivity). */
@RunWith(RobolectricTestRunner.class)
public class AddThreeActivityTest {

    @Before
    public void setUp() {
        AppHost.bootAfterConsent();
    }

    @Test
    public void signedInMemberAddsACountdownDay() {
        ActivityController<MainActivity> main = AddActivityTest.signedInMember("reca-r3");
        AddThreeActivity add = AddActivityTest.tapAdd(main.get(), R.id.daoshu, AddThreeActivity.class);

        // Ten days ahead: the event begins on that day itself at 09:00, and the home row shows 10
        // days left.
        LocalDate day = LocalDate.now().plusDays(10);
        AppHost.onMain(() -> ((TextView) add.findViewById(R.id.add_name)).setText("考试"));
        AppHost.click(add, R.id.add_day);
        AppHost.pickDate(day);
        AppHost.click(add, R.id.add_day_tv);
        AddActivityTest.pickTime(9, 0);
        AppHost.click(add, R.id.add_ok);

        SuoYou saved = AddActivityTest.last();
        assertEquals(Arrays.asList("考试", day.toString(), "09:00", "距倒数日还有"),
                Arrays.asList(saved.getName(), saved.getTime_birthday(), saved.getTime_specific(), saved.getLeixing()));
        Intent calendar = AppHost.nextStarted();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getData());
        assertEquals("倒计时——考试", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(AddActivityTest.millis(day, 9, 0), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        // Saving finishes the add screen.
        assertTrue(add.isFinishing());
        // 9999 after the paid sign-in, one less after this save.
        assertEquals(9998, MusicBeanUtils.getUserCountdownDay());

        AddActivityTest.backHome(main);
        // The row's date has unpadded month and day, and its type text 距离倒数日还有 differs from the
        // stored leixing 距倒数日还有.
        assertEquals(Arrays.asList("考试", day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth(),
                "距离倒数日还有", "10"), FragmentOneItem1Test.row(main.get(), "考试"));
        assertEquals(R.mipmap.list_reciproca, FragmentOneItem1Test.icon(main.get(), 0));
    }
}
