/*
 * Collects one birthday entry on a form, saves it as a SuoYou row through LitePal, and then asks
 * the system calendar to insert a reminder event. Two picker dialogs fill in the birthday date and
 * the reminder time of day, and picking the date also records today's year, month and day for
 * later comparison. A bottom sheet offers six lead times. Taps on its options only set pendingMode
 * and pendingDaysBefore; its OK copies them into the shown text and into daysBefore. On add_ok,
 * once the four required texts are filled, saveRecord writes the row and OpenCalendar works out
 * the next reminder date and closes the screen. A contacts screen started with request code 101
 * can fill in the name and phone.
 */
package com.braritia.birthday.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.braritia.birthday.utils.MusicBeanUtils;
import com.braritia.birthday.utils.PermissionUtilss;
import com.braritia.birthday.utils.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class AddActivity extends AppCompatActivity implements View.OnClickListener {
    private static int addid = 1;
    private int day;//提醒的日期
    /**
     * Only its month and day count: OpenCalendar subtracts the lead time and reads the month and
     * day back, and the birth year itself is never used.
     */
    private long birthdayMillis;//选择的时间的时间戳
    private int month;//提醒的月份
    private String radio_text;//选择的radio
    /**
     * Days before the date on which the reminder falls, as picked in the bottom sheet: one of 0, 1,
     * 3, 7, 15 or 30. The sheet's OK copies it to daysBefore, which OpenCalendar subtracts from
     * birthdayMillis.
     */
    private int pendingDaysBefore = 0;//提前几天
    /**
     * Stays 0 until the sheet's OK is tapped, so without that OK the reminder falls on the
     * birthday itself.
     */
    private int daysBefore = 0;//确定的提前几天
    /**
     * Filled by the time picker; OpenCalendar uses them, with time_minutes, as the event's start
     * hour and minute.
     */
    private int time_hour;//小时
    private int time_minutes;//分钟
    private View my_topbar;
    /**
     * Starts as the same-day label, which matches pendingDaysBefore 0, so tapping OK without
     * choosing an option confirms a same-day reminder.
     */
    private String pendingMode = "生日当天";//提醒方式
    @BindView(R.id.add_bottom_cancel_text)
    TextView add_bottom_cancel_text;
    @BindView(R.id.add_bottom_five_image)
    ImageView add_bottom_five_image;
    @BindView(R.id.add_bottom_five_linear)
    LinearLayout add_bottom_five_linear;
    @BindView(R.id.add_bottom_four_image)
    ImageView add_bottom_four_image;
    @BindView(R.id.add_bottom_four_linear)
    LinearLayout add_bottom_four_linear;
    @BindView(R.id.add_bottom_ok_text)
    TextView add_bottom_ok_text;
    @BindView(R.id.add_bottom_one_image)
    ImageView add_bottom_one_image;
    @BindView(R.id.add_bottom_one_linear)
    LinearLayout add_bottom_one_linear;
    @BindView(R.id.add_bottom_relative)
    RelativeLayout add_bottom_relative;
    @BindView(R.id.add_bottom_six_image)
    ImageView add_bottom_six_image;
    @BindView(R.id.add_bottom_six_linear)
    LinearLayout add_bottom_six_linear;
    @BindView(R.id.add_bottom_three_image)
    ImageView add_bottom_three_image;
    @BindView(R.id.add_bottom_three_linear)
    LinearLayout add_bottom_three_linear;
    @BindView(R.id.add_bottom_two_image)
    ImageView add_bottom_two_image;
    @BindView(R.id.add_bottom_two_linear)
    LinearLayout add_bottom_two_linear;
    @BindView(R.id.add_day)
    LinearLayout add_day;
    @BindView(R.id.add_day_tv)
    TextView add_day_tv;
    @BindView(R.id.add_name)
    TextView add_name;
    @BindView(R.id.add_ok)
    TextView add_ok;
    @BindView(R.id.add_time)
    LinearLayout add_time;
    @BindView(R.id.add_time_tv)
    TextView add_time_tv;
    @BindView(R.id.beizhu_text)
    TextView beizhu_text;
    @BindView(R.id.birthday_edittext)
    TextView birthday_edittext; //生日日期选择框
    @BindView(R.id.guanxi_edittext)
    EditText guanxi_edittext;//关系
    @BindView(R.id.image_back)
    ImageView image_back;
    /**
     * Set from today's date in pickBirthday; OpenCalendar compares the reminder's month and day
     * against them.
     */
    private int nowday;//今天日期
    private int nowmonth;//今天月份
    @BindView(R.id.phone_edittext)
    EditText phone_edittext;//电话号码
    @BindView(R.id.radio)
    RadioGroup radio;
    private SimpleDateFormat monthFormat;//月份格式化
    private SimpleDateFormat dayFormat;//日期格式化
    /**
     * Set to the current year in pickBirthday; OpenCalendar adds one when this year's reminder
     * date has already passed.
     */
    private int years;//计算生日的年份
    @BindView(R.id.tongxunlu)
    ImageView tongxunlu;
    private String TAG = "AddActivity";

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
        setContentView(R.layout.activity_add);
        // Must follow setContentView so the bound ids exist; initView then relies on the bound
        // radio group.
        ButterKnife.bind(this);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        initView();
    }

    private void initView() {
        // This needs a radio button checked in the layout. With none checked, findViewById(-1)
        // returns null and this line throws. saveRecord reads the choice again when saving.
        radio_text = ((RadioButton) findViewById(radio.getCheckedRadioButtonId())).getText().toString();
        // This replaces the debouncing listener the binding attached for image_back, so taps on it
        // reach onClick directly.
        image_back.setOnClickListener(this);
    }

    /**
     * Every bound view and image_back end up here, and the switch dispatches on the view id.
     */
    @Override
    @OnClick({R.id.image_back, R.id.birthday_edittext, R.id.add_day, R.id.add_time, R.id.add_ok, R.id.add_bottom_one_linear, R.id.add_bottom_two_linear, R.id.add_bottom_three_linear, R.id.add_bottom_four_linear, R.id.add_bottom_five_linear, R.id.add_bottom_six_linear, R.id.add_bottom_cancel_text, R.id.add_bottom_relative, R.id.add_bottom_ok_text,R.id.tongxunlu})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tongxunlu:
                // The contacts screen opens only when the callback reports true; its result comes
                // back in onActivityResult under request code 101.
                PermissionUtilss.check(AddActivity.this, "当前功能需要访问通讯录权限，用于检索通讯录信息填写，是否申请？", "txl", PermissionUtilss.contactPermissions, new PermissionUtilss.PermissionListener() {
                    @Override
                    public void allow(boolean isNoticeAffairs) {
                        if (isNoticeAffairs) {
                            Intent intent = new Intent(AddActivity.this, com.braritia.birthday.activity.tongxunluActivity.class);
                            AddActivity.this.startActivityForResult(intent, 101);
                        }
                    }
                });
                break;
            case R.id.add_bottom_cancel_text://取消
            // A tap on the dim backdrop closes the sheet just like cancel does. The choice held in
            // pendingMode and pendingDaysBefore is not confirmed: the shown mode and daysBefore keep
            // the last OK.
            case R.id.add_bottom_relative:
                add_bottom_relative.setVisibility(View.GONE);
                break;
            // Each option first resets all six icons with recovery and then marks its own, so one
            // icon at a time shows as selected.
            case R.id.add_bottom_five_linear://提前三天
                recovery();
                add_bottom_five_image.setBackgroundResource(R.mipmap.ic_s);
                pendingMode = "提前3天";
                pendingDaysBefore = 3;
                break;
            case R.id.add_bottom_four_linear://提前15天
                recovery();
                add_bottom_four_image.setBackgroundResource(R.mipmap.ic_s);
                pendingMode = "提前15天";
                pendingDaysBefore = 15;
                break;
            // The only place where the pending choice is confirmed into the shown text and into
            // daysBefore.
            case R.id.add_bottom_ok_text://确定提醒方式
                add_bottom_relative.setVisibility(View.GONE);
                add_time_tv.setText(pendingMode);
                daysBefore = pendingDaysBefore;
                break;
            case R.id.add_bottom_one_linear://生日当天
                recovery();
                add_bottom_one_image.setBackgroundResource(R.mipmap.ic_s);
                pendingMode = "生日当天";
                pendingDaysBefore = 0;
                break;
            case R.id.add_bottom_six_linear://提前30天
                recovery();
                add_bottom_six_image.setBackgroundResource(R.mipmap.ic_s);
                pendingMode = "提前30天";
                pendingDaysBefore = 30;
                break;
            case R.id.add_bottom_three_linear://提前1天
                recovery();
                add_bottom_three_image.setBackgroundResource(R.mipmap.ic_s);
                pendingMode = "提前1天";
                pendingDaysBefore = 1;
                break;
            case R.id.add_bottom_two_linear://提前7天
                recovery();
                add_bottom_two_image.setBackgroundResource(R.mipmap.ic_s);
                pendingMode = "提前7天";
                pendingDaysBefore = 7;
                break;
            case R.id.add_day://选择提醒时间
                pickReminderTime();
                break;
            case R.id.add_ok://确定
                // Only name, birthday, time and mode are required; phone, relationship and note
                // may be empty. The check is for the empty string alone, so text of only spaces
                // passes.
                if (!"".equals(add_name.getText().toString()) && !"".equals(birthday_edittext.getText().toString()) && !"".equals(add_day_tv.getText().toString()) && !"".equals(add_time_tv.getText().toString())) {
                    try {
                        // This order matters: the row is saved first, and OpenCalendar then
                        // finishes the activity. Any exception is caught here, so a failure leaves
                        // the screen open with a message.
                        LitePal.getDatabase();//创建数据库以及创建表
                        saveRecord();//添加数据到数据表中
                        OpenCalendar();//设置提醒事务
                        // The counter is lowered only while it is positive, so this step never
                        // takes a positive count below zero.
                        if (MusicBeanUtils.getUserBirthday() > 0) {
                            MusicBeanUtils.setUserBirthday(MusicBeanUtils.getUserBirthday() - 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "必选项不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.add_time://选择提醒方式
                // The sheet reopens with the icons and pending values left over from its last use.
                add_bottom_relative.setVisibility(View.VISIBLE);
                break;
            case R.id.birthday_edittext://选择生日日期
                pickBirthday();
                break;
            case R.id.image_back://返回
                finish();
                break;
        }

    }

    /**
     * 恢复底部提醒方式的初始状态
     */
    private void recovery() {
        add_bottom_one_image.setBackgroundResource(R.mipmap.ic_n);
        add_bottom_two_image.setBackgroundResource(R.mipmap.ic_n);
        add_bottom_three_image.setBackgroundResource(R.mipmap.ic_n);
        add_bottom_four_image.setBackgroundResource(R.mipmap.ic_n);
        add_bottom_five_image.setBackgroundResource(R.mipmap.ic_n);
        add_bottom_six_image.setBackgroundResource(R.mipmap.ic_n);
    }

    /**
     * 设置提醒时间
     **/
    public void pickReminderTime() {
        Calendar selectedDate = Calendar.getInstance();
        com.bigkoo.pickerview.view.TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() { //选中事件回调
            @Override
            public void onTimeSelect(java.util.Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                @SuppressLint("SimpleDateFormat") SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
                @SuppressLint("SimpleDateFormat") SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
                // Hour and minute are parsed separately from the picked Date: a pick of 08:05
                // gives time_hour 8 and time_minutes 5 and shows "08:05".
                time_hour = Integer.parseInt(hourFormat.format(date));
                time_minutes = Integer.parseInt(minuteFormat.format(date));
                add_day_tv.setText(sdf.format(date));
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时、分
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.color_table))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_table))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setLabel("年", "月", "日", "时", "分", "秒")//给单位添加自定义字符串
                .isCenterLabel(false)//是否显示中间选中项的Label文字
                .build();

        pvTime.show();

    }

    /**
     * 设置生日日期
     **/
    public void pickBirthday() {
        com.bigkoo.pickerview.view.TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() { //选中事件回调
            @Override
            public void onTimeSelect(java.util.Date date, View v) {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // monthFormat and dayFormat are created only here. OpenCalendar uses them, and add_ok
                // requires a birthday, which means this callback has already run.
                monthFormat = new SimpleDateFormat("MM");
                dayFormat = new SimpleDateFormat("dd");
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy");
                Date nowdate = TimeUtils.getNowDate();//获取当天日期
                // Year, month and day here come from today, not from the pick; the picked date
                // only feeds birthdayMillis and the shown text.
                years = Integer.parseInt(sdf4.format(nowdate));
                nowmonth = Integer.parseInt(monthFormat.format(nowdate));
                nowday = Integer.parseInt(dayFormat.format(nowdate));
                birthdayMillis = TimeUtils.date2Millis(date);//将选择的时间转换成时间戳
                birthday_edittext.setText(sdf.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年、月、日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.color_table))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_table))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setLabel("年", "月", "日", "时", "分", "秒")//给单位添加自定义字符串
                .isCenterLabel(false)//是否显示中间选中项的Label文字
                .build();

        pvTime.show();
    }

    /**
     * 存储信息到数据库
     **/
    public void saveRecord() {
        // Failures are caught and printed here, so they never reach the catch in add_ok, and
        // OpenCalendar still runs after a failed save.
        try {
            SuoYou suoYou = new SuoYou();
            suoYou.setName(add_name.getText().toString());
            // The checked radio button is read again so that a change made after initView is the
            // one saved.
            radio_text = ((RadioButton) findViewById(radio.getCheckedRadioButtonId())).getText().toString();
            suoYou.setGender(radio_text);
            suoYou.setTime_birthday(birthday_edittext.getText().toString());
            suoYou.setPhone(phone_edittext.getText().toString());
            suoYou.setRelationship(guanxi_edittext.getText().toString());
            suoYou.setTime_specific(add_day_tv.getText().toString());
            suoYou.setReminder_mode(add_time_tv.getText().toString());
            suoYou.setNote(beizhu_text.getText().toString());
            // Every row added from this screen gets this same fixed type string.
            suoYou.setLeixing("后过生日");
            suoYou.save();//保存用户对象

            // All rows are read back only to be logged.
            List<SuoYou> suoYous = LitePal.findAll(SuoYou.class);
            for (SuoYou suo : suoYous) {
                Log.d(TAG, "id =" + suo.getId());
                Log.d(TAG, "姓名 =" + suo.getName());
                Log.d(TAG, "提醒方式 =" + suo.getReminder_mode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置闹钟提醒
     **/
    private void setClock() {
        // 创建闹钟请求
        Intent alarmIntent = new Intent();
        //设置闹钟动作
        alarmIntent.setAction(AlarmClock.ACTION_SET_ALARM);
        //闹钟日期
        alarmIntent.putExtra(AlarmClock.EXTRA_DAYS, birthday_edittext.getText());
        //闹钟时
        alarmIntent.putExtra(AlarmClock.EXTRA_HOUR, time_hour);
        //闹钟分
        alarmIntent.putExtra(AlarmClock.EXTRA_MINUTES, time_minutes);
        //闹钟提示信息
        alarmIntent.putExtra(AlarmClock.EXTRA_MESSAGE, add_name.getText().toString() + "生日");
        //隐藏闹表UI
        alarmIntent.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        //发送闹钟请求
        startActivity(alarmIntent);

    }

    /**
     * 打开日历，进行提醒
     */
    private void OpenCalendar() {//判断提醒日期今年是否已过
        // Long.valueOf makes the product long. A 30-day lead is 2,592,000,000 ms, which is above
        // the int limit of 2,147,483,647.
        long daysBeforeMillis = Long.valueOf(daysBefore) * 1000 * 60 * 60 * 24;//提前的天数
        Date date2 = TimeUtils.millis2Date(birthdayMillis - daysBeforeMillis);//将时间戳转换为时间
        Log.d(TAG, "onTimeSelect: 时间戳" + birthdayMillis);
        // Example: a birthday in month 3 on day 5 with a 7-day lead, in a year whose February has
        // 28 days, gives month 2 and day 26.
        month = Integer.parseInt(monthFormat.format(date2));//获取月份
        day = Integer.parseInt(dayFormat.format(date2));//获取日期
        // The year moves on when the reminder month and day have passed. With today at month 4 day
        // 10, month 2 or month 4 day 9 move to next year, and month 4 day 10 stays in this year
        // even if its hour has gone.
        if (month < nowmonth) {//如果提醒的月份今年已过
            years = years + 1;//那么就+1年
        }
        if (month == nowmonth) {//如果提醒的月份就是本月
            if (day < nowday) {// 则判断提醒的日期是否已过
                years = years + 1;//是的话就+1
            }
        }
        //设定开始日期
        Calendar startTime = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the event starts exactly on the picked
        // minute.
        startTime.clear();
        // Calendar months run from 0 to 11, so month 2 is passed as 1.
        startTime.set(years, month - 1, day, time_hour, time_minutes);//因为月份的那个0-11，所以来个月份要减1
        //设定结束日期+2个钟头
        Calendar endTime = Calendar.getInstance();
        endTime.clear();
        // Calendar is lenient by default, so an hour past 23 rolls into the next day: a 23:00
        // start ends at 01:00 the following day.
        endTime.set(years, month - 1, day, time_hour + 2, time_minutes);
        //创建开启日历的Intent
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(Uri.parse("content://com.android.calendar/events"))
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.getTimeInMillis())//时间戳，开始时间
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())//时间戳，结束时间
                .putExtra(CalendarContract.Events.TITLE, add_name.getText().toString() + "的生日");//标题
        startActivity(intent);
        // The screen closes right after the calendar is launched, whether or not the event is
        // saved there.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contacts request is handled here, and resultCode is not checked; a null data
        // intent is skipped.
        if (requestCode == 101) {
            if (data!=null){
            try {//得到新打开Activity关闭后返回的数据
                Bundle bundle = data.getExtras();
                // Name and number are expected as String extras; a missing bundle or a value of
                // another type is caught and logged.
                String name = (String) bundle.getSerializable("name");
                String number = (String) bundle.getSerializable("number");
                add_name.setText(name);
                phone_edittext.setText(number);
            } catch (Exception e) {
                Log.d(TAG, "onActivityResult: " + e);
                e.printStackTrace();
            }
        }}
    }
}
