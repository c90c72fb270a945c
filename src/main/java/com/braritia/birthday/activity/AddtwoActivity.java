/*
 * Records a memorial day. pickDate and pickTime store numbers in the fields and fill the visible
 * texts. The confirm button checks that name, date and time are filled, writes a SuoYou row, sends
 * the date and time to the system calendar's insert screen and lowers the memorial-day count kept
 * by MusicBeanUtils. OpenCalendar builds the event from the numbers the pickers stored, not from
 * the texts, and it also closes the screen.
 */
package com.braritia.birthday.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.sql.SuoYou;
import com.braritia.birthday.utils.MusicBeanUtils;
import com.braritia.birthday.utils.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.litepal.LitePal;

/**
 * Screen for adding a memorial day, the same form as AddThreeActivity (its layout activity_add3 with the title 添加纪念日): it
 * saves a SuoYou row with leixing "纪念日", takes one from the memorial-day quota and opens the
 * system calendar's insert screen for the next yearly occurrence.
 */
public class AddtwoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * month and day come from the picked date, while years, nowmonth and nowday come from today at
     * the moment of picking; time_hour and time_minutes come from the time picker and stay 0 until
     * a time is picked.
     */
    private int years, month, day, time_hour, time_minutes, nowmonth, nowday;
    private TextView add_day, add_day_tv;
    private EditText add_name, beizhu_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.touming)
                .statusBarDarkFont(false)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_addtwo);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        add_day = findViewById(R.id.add_day);
        add_day_tv = findViewById(R.id.add_day_tv);
        add_name = findViewById(R.id.add_name);
        beizhu_text = findViewById(R.id.beizhu_text);
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.add_ok).setOnClickListener(this);
        add_day.setOnClickListener(this);
        add_day_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.add_day:
                pickDate();
                break;
            case R.id.add_day_tv:
                pickTime();
                break;
            case R.id.add_ok:
                // The note is optional; only the name, date and time texts must be non-empty, and
                // a name made of spaces passes because nothing is trimmed.
                if ("".equals(add_name.getText().toString()) || "".equals(add_day.getText().toString()) || "".equals(add_day_tv.getText().toString())) {
                    Toast.makeText(this, "必选项不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Opens LitePal's database, creating its tables on first use, before the row
                    // is saved.
                    LitePal.getDatabase();
                    // saveRecord only prints any error, so the calendar screen and the count
                    // change below happen either way.
                    saveRecord();
                    // OpenCalendar calls finish(), but that only schedules the close, so the count
                    // below is still lowered on this pass.
                    OpenCalendar();
                    // The count only drops while above zero, so it never goes below 0; at 0 the
                    // day is still saved.
                    if (MusicBeanUtils.getUserMemorialDay() > 0) {
                        MusicBeanUtils.setUserMemorialDay(MusicBeanUtils.getUserMemorialDay() - 1);
                    }
                }
                break;
        }
    }

    /** 选择时分 */
    public void pickTime() {
        // Only the hour and minute wheels are shown; the six flags stand for year, month, day,
        // hour, minute and second.
        new TimePickerBuilder(this, (date, v) -> {
            // Hours are read in 24-hour form, so 9 pm gives time_hour 21.
            time_hour = Integer.parseInt(new SimpleDateFormat("HH").format(date));
            time_minutes = Integer.parseInt(new SimpleDateFormat("mm").format(date));
            add_day_tv.setText(new SimpleDateFormat("HH:mm").format(date));
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setSubmitColor(getResources().getColor(R.color.color_table))
                .setCancelColor(getResources().getColor(R.color.color_table))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build().show();
    }

    /** 选择年月日; today's year, month and day are kept for OpenCalendar */
    public void pickDate() {
        // Shows only the year, month and day wheels; the picked year stays in the text but is not
        // used for the calendar event.
        new TimePickerBuilder(this, (date, v) -> {
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            month = Integer.parseInt(monthFormat.format(date));
            day = Integer.parseInt(dayFormat.format(date));
            // Today's date is taken here, when the picker is confirmed, not when the form is
            // saved.
            Date now = TimeUtils.getNowDate();
            years = Integer.parseInt(new SimpleDateFormat("yyyy").format(now));
            nowmonth = Integer.parseInt(monthFormat.format(now));
            nowday = Integer.parseInt(dayFormat.format(now));
            // This yyyy-MM-dd text is what saveRecord stores as time_birthday.
            add_day.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setSubmitColor(getResources().getColor(R.color.color_table))
                .setCancelColor(getResources().getColor(R.color.color_table))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build().show();
    }

    /**
     * Copies the form texts into a new SuoYou row marked 纪念日; the time is stored as the HH:mm
     * text, and the note may be empty.
     */
    public void saveRecord() {
        try {
            SuoYou suoyou = new SuoYou();
            suoyou.setName(add_name.getText().toString());
            suoyou.setTime_birthday(add_day.getText().toString());
            suoyou.setTime_specific(add_day_tv.getText().toString());
            suoyou.setNote(beizhu_text.getText().toString());
            suoyou.setLeixing("纪念日");
            suoyou.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The calendar event goes on this year's date, or next year's if it has already passed. */
    private void OpenCalendar() {
        // Example: today is day 10 of month 6. A pick of month 3, day 5 is earlier, so years moves
        // to next year. A pick of month 6, day 10 is not earlier, so it stays in this year.
        if (month < nowmonth || (month == nowmonth && day < nowday)) {
            years = years + 1;
        }
        Calendar beginTime = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the event starts exactly on the minute.
        beginTime.clear();
        // Calendar months are 0-based, hence month - 1.
        beginTime.set(years, month - 1, day, time_hour, time_minutes);
        Calendar endTime = Calendar.getInstance();
        endTime.clear();
        // The event lasts two hours; Calendar is lenient by default, so a 23:30 start ends at
        // 01:30 on the next day.
        endTime.set(years, month - 1, day, time_hour + 2, time_minutes);
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                .putExtra(CalendarContract.Events.TITLE, "纪念日——" + add_name.getText().toString());
        // The insert screen only prefills the event; the event is added when the user saves it in
        // the calendar app.
        startActivity(intent);
        finish();
    }
}
