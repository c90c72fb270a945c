/*
 * Exercises the add screens and the contact picker end to end. A member signs in from
 * MainActivity's add overlay, and the add screen is filled through its pickers and its reminder
 * sheet. The test then checks the saved SuoYou row, the calendar insert intent, the lowered quota
 * counter and the row shown back on the home list. Results from a child screen are handed back
 * with receiveResult, because Robolectric records a started activity without running it. The
 * static helpers at the end are shared with the countdown and memorial-day tests and expect this
 * order: signedInMember, tapAdd, fill and save, then backHome.
 */
package com.braritia.birthday.activity;

import static com.braritia.birthday.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritia.birthday.App;
import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.fragment.FragmentOneItem1Test;
import com.braritia.birthday.sql.SuoYou;
import com.braritia.birthday.utils.MusicBeanUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import standin.Backend;

/** Adding a birthday (AddActivity), with contact import (tongxunluActivity). */
@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

    @Before
    public void setUp() {
        AppHost.bootAfterConsent();
    }

    @Test
    public void signedInMemberAddsABirthdayWithAnImportedContact() {
        // Contacts are listed only with these permissions granted; a single inserted row puts
        // exactly this contact at position 0 of the picker.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        ContentValues contact = new ContentValues();
        contact.put(Phone.DISPLAY_NAME, "王小明");
        contact.put(Phone.NUMBER, "13800138000");
        AppHost.app().getContentResolver().insert(Phone.CONTENT_URI, contact);
        // signedInMember leaves the birthday counter at 9999, so after one save it is expected at
        // 9998.
        ActivityController<MainActivity> main = signedInMember("reca-r2");
        AddActivity add = tapAdd(main.get(), R.id.birthday, AddActivity.class);

        AppHost.click(add, R.id.tongxunlu);
        // The request is taken from the add screen, and the same start is drained from the
        // application's queue so a later AppHost.nextStarted() returns the calendar intent.
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(AppHost.app()).getNextStartedActivity();
        tongxunluActivity contacts = AppHost.launch(tongxunluActivity.class, request.intent);
        RecyclerView list = contacts.findViewById(R.id.tongxunlu_recycler);
        assertEquals(Arrays.asList("王小明", "13800138000"), AppHost.texts(list.getChildAt(0)));
        AppHost.click(list.getChildAt(0));
        // Tapping a row finishes the picker; its result is then delivered to the add screen by
        // hand, which fills name and phone.
        AppHost.waitUntil(contacts::isFinishing);
        AppHost.onMain(() -> shadowOf(add).receiveResult(request.intent, shadowOf(contacts).getResultCode(),
                shadowOf(contacts).getResultIntent()));
        assertEquals("王小明", text(add, R.id.add_name));
        assertEquals("13800138000", text(add, R.id.phone_edittext));

        // A birthday 3 days from now, 28 years back. With the 提前1天 choice below, the calendar
        // event begins 3 − 1 = 2 days from today at 08:30.
        LocalDate birthday = LocalDate.now().plusDays(3).minusYears(28);
        AppHost.onMain(() -> {
            add.findViewById(R.id.radio_woman).performClick();
        });
        // On this screen birthday_edittext opens the date picker and add_day the time picker;
        // add_time opens the reminder sheet, and its third option is confirmed.
        AppHost.click(add, R.id.birthday_edittext);
        AppHost.pickDate(birthday);
        AppHost.click(add, R.id.add_day);
        pickTime(8, 30);
        AppHost.click(add, R.id.add_time);
        AppHost.click(add, R.id.add_bottom_three_linear);
        AppHost.click(add, R.id.add_bottom_ok_text);
        AppHost.onMain(() -> ((TextView) add.findViewById(R.id.guanxi_edittext)).setText("同学"));
        AppHost.click(add, R.id.add_ok);

        SuoYou saved = last();
        assertEquals(Arrays.asList("王小明", "女", birthday.toString(), "13800138000", "同学", "08:30", "提前1天", "后过生日"),
                Arrays.asList(saved.getName(), saved.getGender(), saved.getTime_birthday(), saved.getPhone(),
                        saved.getRelationship(), saved.getTime_specific(), saved.getReminder_mode(), saved.getLeixing()));
        Intent calendar = AppHost.nextStarted();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals("content://com.android.calendar/events", calendar.getDataString());
        assertEquals("王小明的生日", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(millis(LocalDate.now().plusDays(2), 8, 30),
                calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertTrue(add.isFinishing());
        assertEquals(9998, MusicBeanUtils.getUserBirthday());

        backHome(main);
        // The home row shows the year of the coming birthday with unpadded month and day, then the
        // type and 3 days left; its icon is the birthday one.
        assertEquals(Arrays.asList("王小明", LocalDate.now().plusDays(3).getYear() + "-" + birthday.getMonthValue()
                + "-" + birthday.getDayOfMonth(), "后过生日", "3"), FragmentOneItem1Test.row(main.get(), "王小明"));
        assertEquals(R.mipmap.list_birthday, FragmentOneItem1Test.icon(main.get(), 0));
    }

    @Test
    public void everyAddScreenRefusesAnEmptyRequiredFieldAndSavesNothing() {
        // Each screen gets a name and a time but no date. AddActivity opens its time picker from
        // add_day, the other two from add_day_tv.
        for (Class<? extends Activity> cls : Arrays.asList(AddActivity.class, AddThreeActivity.class, AddtwoActivity.class)) {
            Activity add = AppHost.launch(cls, new Intent());
            AppHost.onMain(() -> ((TextView) add.findViewById(R.id.add_name)).setText("无日期"));
            AppHost.click(add, cls == AddActivity.class ? R.id.add_day : R.id.add_day_tv);
            pickTime(9, 0);
            AppHost.click(add, R.id.add_ok);

            // The class name in the message tells which screen failed to refuse.
            assertEquals(cls.getSimpleName(), "必选项不能为空", ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
            // A refused save starts nothing, so no calendar intent is queued.
            assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        }
        // After all three refusals the table holds no rows and the birthday counter reads 1.
        assertEquals(0, AppHost.onMain(() -> LitePal.findAll(SuoYou.class)).size());
        assertEquals(1, MusicBeanUtils.getUserBirthday());
    }

    @Test
    public void aCancelledReminderChoiceLeavesTheConfirmedOne() {
        AddActivity add = AppHost.launch(AddActivity.class, new Intent());
        AppHost.onMain(() -> ((TextView) add.findViewById(R.id.add_name)).setText("小李"));
        AppHost.click(add, R.id.birthday_edittext);
        AppHost.pickDate(LocalDate.now().plusDays(10).minusYears(20));
        AppHost.click(add, R.id.add_day);
        pickTime(9, 0);
        AppHost.click(add, R.id.add_time);
        AppHost.click(add, R.id.add_bottom_two_linear);
        AppHost.click(add, R.id.add_bottom_ok_text);
        AppHost.click(add, R.id.add_time);
        AppHost.click(add, R.id.add_bottom_six_linear);
        AppHost.click(add, R.id.add_bottom_cancel_text);
        AppHost.click(add, R.id.add_ok);

        assertEquals("提前7天", last().getReminder_mode());
        assertEquals(millis(LocalDate.now().plusDays(3), 9, 0),
                AppHost.nextStarted().getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    @Test
    public void aSecondQuickTapOnAContactKeepsTheFirstChoice() {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContentValues contact = new ContentValues();
        contact.put(Phone.DISPLAY_NAME, "王小明");
        contact.put(Phone.NUMBER, "13800138000");
        AppHost.app().getContentResolver().insert(Phone.CONTENT_URI, contact);
        tongxunluActivity contacts = AppHost.launch(tongxunluActivity.class, new Intent());
        RecyclerView list = contacts.findViewById(R.id.tongxunlu_recycler);
        // Rows are bound after launch, so the test waits until the first one exists.
        AppHost.waitUntil(() -> list.getChildCount() > 0);

        // Both taps run in one main-thread task, so the second arrives after the first has already
        // finished the screen; the result must still carry the number from the first.
        AppHost.onMain(() -> {
            list.getChildAt(0).performClick();
            list.getChildAt(0).performClick();
        });
        assertTrue(contacts.isFinishing());
        assertEquals("13800138000", shadowOf(contacts).getResultIntent().getStringExtra("number"));
    }

    // ---- steps shared by the add-screen tests

    /** MainActivity after a member signed in from the add overlay and the quota came back. */
    static ActivityController<MainActivity> signedInMember(String account) {
        // Built through a controller so backHome can pause and resume the same activity later. The
        // final wait confirms the paid quota is stored before the caller goes on.
        Backend.markPaid(account);
        ActivityController<MainActivity> main = AppHost.onMain(() -> Robolectric.buildActivity(MainActivity.class,
                new Intent(AppHost.app(), MainActivity.class)).setup());
        AppHost.click(main.get(), R.id.one_add);
        AppHost.click(main.get(), R.id.birthday);
        AppHost.signIn(main.get(), account);
        AppHost.waitUntil(() -> MusicBeanUtils.getUserBirthday() == 9999);
        return main;
    }

    /** Opens the add overlay, taps one of its buttons and follows to the add screen. */
    static <T extends Activity> T tapAdd(MainActivity main, int button, Class<T> cls) {
        AppHost.click(main, R.id.one_add);
        AppHost.click(main, button);
        return AppHost.follow(cls);
    }

    /** The add screen has finished: MainActivity comes to the front again. */
    static void backHome(ActivityController<MainActivity> main) {
        // The home-row checks that follow rely on MainActivity showing the new row once it is
        // resumed.
        AppHost.onMain(() -> main.pause().resume());
    }


    static void pickTime(int hour, int minute) {
        AppHost.onMain(() -> {
            // Casts the most recent dialog to TimePickerDialog, so the caller must have just
            // opened the time picker; updateTime followed by the positive button acts as a user
            // confirming hour and minute.
            TimePickerDialog dialog = (TimePickerDialog) AppHost.latestDialog();
            dialog.updateTime(hour, minute);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
    }

    static SuoYou last() {
        // Takes the last row of findAll as the one just saved; an empty table makes get throw
        // IndexOutOfBoundsException.
        List<SuoYou> all = AppHost.onMain(() -> LitePal.findAll(SuoYou.class));
        return all.get(all.size() - 1);
    }

    static long millis(LocalDate day, int hour, int minute) {
        // Uses the default time zone, so the result is the local wall-clock moment; e.g. (today,
        // 8, 30) gives today 08:30 local in epoch milliseconds.
        return day.atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

}
