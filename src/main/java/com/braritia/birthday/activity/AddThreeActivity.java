/*
 * Lets the user enter a named countdown with a date, a time of day and a note, save it, and pass
 * it on to the system calendar. ButterKnife binds the views after setContentView, and clicks go to
 * onClick, which opens a date or time picker or, on confirm, validates and saves. The picker
 * callbacks write both the visible text and the numeric fields years, month, day, time_hour and
 * time_minutes, plus today's month and day. OpenCalendar later reads those numeric fields, not the
 * text. Confirming stores a SuoYou row through LitePal, launches a calendar insert, finishes the
 * activity and lowers a stored countdown counter.
 */
package com.braritia.birthday.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.sql.SuoYou;
import com.braritia.birthday.sql.TipLog;
import com.braritia.birthday.utils.MusicBeanUtils;
import com.braritia.birthday.utils.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class AddThreeActivity extends AppCompatActivity implements View.OnClickListener {
    private View my_topbar;
    /**
     * Set only by the picker callbacks: month and day come from the picked date, years, nowmonth
     * and nowday from today, and time_hour and time_minutes from the picked time; each stays 0
     * until its picker is confirmed.
     */
    private int years,month,day,time_hour,time_minutes,nowmonth,nowday;
    private String TAG = "AddThreeActivity";
    private static int addid = 1;
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.add_day)
    TextView add_day;
    @BindView(R.id.add_day_tv)
    TextView add_day_tv;
    @BindView(R.id.add_name)
    EditText add_name;
    @BindView(R.id.beizhu_text)
    EditText beizhu_text;
    @BindView(R.id.add_ok)
    TextView add_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.touming)
                .statusBarDarkFont(false)
                .init();
        // getSupportActionBar returns null under a theme without an action bar, hence the check.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_add3);
        // Must follow setContentView, because the binding searches the window's decor view and
        // throws if a required id is not there yet.
        ButterKnife.bind(this);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        initView();
    }

    private void initView() {
        // Replaces the debouncing listener that ButterKnife just installed on image_back with this
        // activity itself, so back taps reach onClick directly without debouncing. It has to run
        // after bind, or bind would overwrite it.
        image_back.setOnClickListener(this);
    }

    @OnClick({R.id.image_back, R.id.add_day, R.id.add_day_tv,
            R.id.add_ok})
    @Override
    public void onClick(View v) {
        // Dispatches on view id: back finishes, add_day opens the date picker, add_day_tv opens
        // the time picker, and add_ok validates and saves.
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
                // Only exactly empty text is rejected, so a name made of spaces passes; the note
                // field is optional.
                if("".equals(add_name.getText().toString()) || "".equals(add_day.getText().toString()) || "".equals(add_day_tv.getText().toString())){
                    Toast.makeText(this, "必选项不能为空", Toast.LENGTH_SHORT).show();
                }else{
                    // Opens or creates the LitePal database before saveRecord writes to it.
                    LitePal.getDatabase();
                    // saveRecord swallows its own exceptions, so the calendar step still runs
                    // after a failed save.
                    saveRecord();
                    // OpenCalendar starts the calendar insert and calls finish, but finish does
                    // not end this method, so the counter update below still runs.
                    OpenCalendar();
                    // The counter drops by one per save and is never taken below zero: 3 becomes
                    // 2, and 0 stays 0.
                    if (MusicBeanUtils.getUserCountdownDay() > 0) {
                        MusicBeanUtils.setUserCountdownDay(MusicBeanUtils.getUserCountdownDay() - 1);
                    }
                }
                break;
        }

    }
    public void pickTime(){
        Calendar selectedDate = Calendar.getInstance();
        // The flags follow the picker's year, month, day, hour, minute, second order, so only the
        // hour and minute wheels are shown.
        boolean[] type = new boolean[]{false, false, false, true,  true, false};// 控制时间单位
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
                SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
                // Hour and minute are parsed from zero-padded strings: picking 9:05 gives "09" and
                // "05", so time_hour is 9, time_minutes is 5, and the label reads 09:05.
                time_hour = Integer.parseInt(hourFormat.format(date));
                time_minutes = Integer.parseInt(minuteFormat.format(date));
                add_day_tv.setText(timeFormat.format(date));
            }
        });
        pvTime.setType(type) //只显示时分
                .setCancelText("取消")
                .setSubmitText("确认")
                .setOutSideCancelable(true)
                .isCyclic(true)// 是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.color_table))
                .setCancelColor(getResources().getColor(R.color.color_table))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build().show();
    }
    public void pickDate(){
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
                // month and day come from the picked date, but years is taken from today, so the
                // picked year survives only in the add_day text; OpenCalendar then chooses this
                // year or next from month and day alone.
                month = Integer.parseInt(monthFormat.format(date));
                day = Integer.parseInt(dayFormat.format(date));
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                // Today's month and day are captured at pick time, and OpenCalendar compares
                // against them.
                Date now = TimeUtils.getNowDate();
                years = Integer.parseInt(yearFormat.format(now));
                nowmonth = Integer.parseInt(monthFormat.format(now));
                nowday = Integer.parseInt(dayFormat.format(now));
                add_day.setText(dateFormat.format(date));
            }
        });
        pvTime.setType(new boolean[]{true, true, true, false, false, false}) //是否显示年月日 时分隐藏
                .setCancelText("取消")
                .setSubmitText("确认")
                .setOutSideCancelable(true)
                .isCyclic(true)// 是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.color_table))
                .setCancelColor(getResources().getColor(R.color.color_table))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build().show();
    }
    /**
     * Builds one SuoYou row from the current view texts, so the stored date and time are the
     * displayed strings, not the numeric fields used for the calendar.
     */
    public void saveRecord() {
        try {
            SuoYou suoyou = new SuoYou();
            suoyou.setName(add_name.getText().toString());
            suoyou.setTime_birthday(add_day.getText().toString());
            suoyou.setTime_specific(add_day_tv.getText().toString());
            suoyou.setNote(beizhu_text.getText().toString());
            // Every record saved here carries the same fixed leixing string.
            suoyou.setLeixing("距倒数日还有");
            suoyou.save();
            // Reads back every SuoYou row only to log ids and names; the list is not used
            // otherwise.
            List<SuoYou> all = LitePal.findAll(SuoYou.class);
            for (SuoYou suoyou1 : all) {
                Log.d(TAG, "id =" + suoyou1.getId());
                Log.d(TAG, "姓名 =" + suoyou1.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same save-then-log pattern as saveRecord, but for a TipLog row: it stores the time label as
     * the date and opens the database itself first.
     */
    public void saveTipLog() {
        try {
            LitePal.getDatabase();
            TipLog log = new TipLog();
            log.setName(add_name.getText().toString());
            log.setDate(add_day_tv.getText().toString());
            log.setType("距倒数日还有");
            log.save();
            List<TipLog> all1 = LitePal.findAll(TipLog.class);
            for (TipLog log1 : all1) {
                Log.d(TAG, "id All=" + log1.getId());
                Log.d(TAG, "姓名 All=" + log1.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void OpenCalendar(){
        // Moves the event to next year when the picked month and day have already passed this
        // year. With today at month 6, day 15: picking month 3 adds a year, month 6 day 10 adds a
        // year, and month 6 day 15 or month 8 keeps the current year.
        if(month < nowmonth){
            years = years + 1;
        }
        if(month == nowmonth && day < nowday){
            years = years + 1;
        }
        Calendar beginTime = Calendar.getInstance();
        beginTime.clear();
        // clear() resets every field, seconds and milliseconds included, so the start time is
        // exact to the minute; Calendar months are 0-based, hence month - 1.
        beginTime.set(years, month - 1, day, time_hour, time_minutes);
        //插入系统日历
        Calendar endTime = Calendar.getInstance();
        endTime.clear();
        // The end is two hours after the start, and a lenient Calendar rolls an overflowing hour
        // forward, so a 23:30 start ends at 01:30 the next day.
        endTime.set(years, month - 1, day, time_hour+2, time_minutes);
        // ACTION_INSERT on the events URI opens a calendar app's new-event screen filled with
        // these times and this title, where the user still confirms. If no app handles the intent,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                .putExtra(CalendarContract.Events.TITLE,"倒计时——"+add_name.getText().toString());
        startActivity(intent);
        // Closes this screen right after launching the calendar, so leaving the calendar returns
        // to whatever screen lay below this one.
        finish();
    }
}
