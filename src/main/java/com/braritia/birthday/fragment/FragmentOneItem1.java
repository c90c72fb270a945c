/*
 * Shows the stored SuoYou rows as a list with a day count per row, reloading the whole table on
 * each onResume and filtering by exact name when the search icon is tapped. The first onCreateView
 * seeds three holiday rows once, guarded by the "cshdata" preference flag. Each row's adapter
 * computes the day difference between the record's date and today's midnight. Birthday and
 * anniversary types roll a past date forward to the next yearly occurrence, while countdown types
 * show the absolute difference. A separate chain writes a calendar event and its reminder, first
 * finding or creating a calendar through the system calendar provider.
 */
package com.braritia.birthday.fragment;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.braritia.birthday.R;
import com.braritia.birthday.activity.BiaoqianActivity;
import com.braritia.birthday.activity.JieriActivity;
import com.braritia.birthday.activity.PiliangActivity;
import com.braritia.birthday.activity.SeeActivity;
import com.braritia.birthday.sql.SuoYou;
import com.braritia.birthday.utils.EmptyUtils;
import com.braritia.birthday.utils.PermissionUtilss;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.litepal.LitePal;

/**
 * Lists saved records with a days-remaining count per row and can add a calendar event with a
 * reminder. A click passes the clicked row's shown day count and status to SeeActivity.
 */
public class FragmentOneItem1 extends Fragment implements View.OnClickListener {
    private View view;
    @BindView(R.id.one_add)
    ImageView one_add;
    @BindView(R.id.biaoqian)
    LinearLayout biaoqian;
    @BindView(R.id.piliang)
    LinearLayout piliang;
    @BindView(R.id.jiere)
    LinearLayout jiere;
    @BindView(R.id.sousuo)
    EditText sousuo;
    @BindView(R.id.sou)
    ImageView sou;
    @BindView(R.id.complete_listView)
    ListView one_listView;


    private Cursor cursor;//查看数据库
    private RelativeLayout relativeLayout_activity;//页面布局
    private Date d2, date1;
    /**
     * Cleared at the start of every onResume; nothing else in this class writes to these lists.
     */
    private List<String> span = new ArrayList<>();
    private List<String> zhuangtai = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is not filled here; onResume calls showList("") after this returns, so the
        // first rows appear there.
        view = inflater.inflate(R.layout.fragment_one_item1, container, false);//布局
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    @OnClick({R.id.one_add, R.id.biaoqian, R.id.piliang, R.id.jiere, R.id.sou})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.one_add:
                // The layout is looked up in the host activity's view tree in initView, so this
                // only shows a panel owned by the activity.
                relativeLayout_activity.setVisibility(View.VISIBLE);
                break;
            case R.id.biaoqian:
                startActivity(new Intent(getActivity(), BiaoqianActivity.class));
                break;
            case R.id.piliang:
                startActivity(new Intent(getActivity(), PiliangActivity.class));
                break;
            case R.id.jiere:
                String rili = "当前功能需要访问日历权限，用于检索日历节日展示，是否申请？";
                // The activity is opened only when the listener reports true; on false the click
                // does nothing further.
                PermissionUtilss.check(requireActivity(), rili, "rili", PermissionUtilss.calendarPermissions, new PermissionUtilss.PermissionListener() {
                    @Override
                    public void allow(boolean isReq) {
                        if (isReq) {
                            Intent intent = new Intent(getActivity(), JieriActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.sou:
                // The text goes to showList unchanged, and an empty box reloads every row.
                String shuru = sousuo.getText().toString();
                showList(shuru);
                break;
        }
    }

    private void initView() {
        // The default "0" makes a fresh install take the seeding branch; the flag is written only
        // after all three saves, so a failure partway through leaves it unset and the seeding runs
        // again next time.
        String cshdata = SPUtils.getInstance().getString("cshdata", "0");       //先进行是否是初始化数据库查询
        // Requires the host activity's layout to contain one_relative and to be inflated before
        // this fragment's view is created, otherwise the field stays null and the add button's
        // click fails.
        relativeLayout_activity = getActivity().findViewById(R.id.one_relative);

        if (!"1".equals(cshdata)) {
            // Opens or creates the LitePal database before the first save.
            LitePal.getDatabase();
            SuoYou jieri = new SuoYou();
            jieri.setName("元旦");
            jieri.setTime_birthday("2025-1-1");
            jieri.setTime_specific("01:00");
            jieri.setReminder_mode("当天提醒");
            jieri.setLeixing("距倒数日还有");
            jieri.save();

            SuoYou jieri02 = new SuoYou();
            jieri02.setName("除夕");
            jieri02.setTime_birthday("2025-1-28");
            jieri02.setTime_specific("01:00");
            jieri02.setReminder_mode("当天提醒");
            jieri02.setLeixing("距倒数日还有");
            jieri02.save();

            SuoYou jieri03 = new SuoYou();
            jieri03.setName("春节");
            jieri03.setTime_birthday("2025-1-29");
            jieri03.setTime_specific("01:00");
            jieri03.setReminder_mode("当天提醒");
            jieri03.setLeixing("距倒数日还有");
            jieri03.save();

            //存放数据
            SPUtils.getInstance().put("cshdata", "1");
        }
    }

    private ArrayList<SuoYou> records;

    /**
     * Rebuilds records from the SuoYou table and installs a new adapter every call, so the list
     * always reflects the database at the moment of the call.
     */
    private void showList(String shuru) {
        // The adapter built below reads the records field at call time, so replacing the list here
        // is enough for the new adapter to see the new rows.
        if (records != null)
            records.clear();
        records = new ArrayList<>();

        if (EmptyUtils.isEmpty(shuru)) {
            // The cursor is kept in a field and closed once the rows are read.
            cursor = LitePal.findBySQL("select * from SuoYou");
        } else {
            // The where clause is an exact equality on name, so partial text finds nothing; the
            // value is bound as a parameter, not concatenated into the SQL.
            cursor = LitePal.findBySQL("select * from SuoYou where name=?", shuru);
        }
        // Each row becomes a new SuoYou built from the named columns; a column missing from the
        // table would give index -1 and fail the read.
        while (cursor.moveToNext()) {
            //从数据库获取各种数据，再添加到自定义list中
            int id = (cursor.getInt(cursor.getColumnIndex("id")));
            String name = (cursor.getString(cursor.getColumnIndex("name")));
            String gender = (cursor.getString(cursor.getColumnIndex("gender")));
            String time_birthday = (cursor.getString(cursor.getColumnIndex("time_birthday")));
            String phone = (cursor.getString(cursor.getColumnIndex("phone")));
            String relationship = (cursor.getString(cursor.getColumnIndex("relationship")));
            String time_specific = (cursor.getString(cursor.getColumnIndex("time_specific")));
            String reminder_mode = (cursor.getString(cursor.getColumnIndex("reminder_mode")));//提醒方式
            String leixing = (cursor.getString(cursor.getColumnIndex("leixing")));//类型区分
            String man = (cursor.getString(cursor.getColumnIndex("man")));
            String note = (cursor.getString(cursor.getColumnIndex("note")));
            int selected = cursor.getInt(cursor.getColumnIndex("selected"));

            SuoYou suoYou = new SuoYou(id, name, gender, time_birthday, phone, relationship, time_specific, reminder_mode, leixing, man, note, selected);
            records.add(suoYou);
        }
        cursor.close();
        //倒序，最新添加的在前
        Collections.reverse(records);
        LinearLayout emptyLinearLayout = view.findViewById(R.id.ll_empty);
        one_listView.setEmptyView(emptyLinearLayout);
        one_listView.setAdapter(new BaseAdapter() {
            // Adapter fields overwritten on every getView before use; they carry nothing between
            // rows except when parsing fails.
            private int targetDay;
            private int targetMonth;

            @Override
            public int getCount() {
                return records.size();
            }

            @Override
            public Object getItem(int i) {
                return records.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Rows are recycled: when the date cannot be parsed, the catch below leaves the
                // name, day and date texts as the recycled view last had them.
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.item1, null);
                }
                SuoYou record = records.get(i);
                ImageView item_image = view.findViewById(R.id.item_image);//表情
                TextView item_name = view.findViewById(R.id.item_name);//姓名
                TextView item_day = view.findViewById(R.id.item_day);//天数
                TextView item_time = view.findViewById(R.id.item_time);//日期
                TextView item_type = view.findViewById(R.id.item_type);//类型

                // Only the icon depends on leixing here; any unknown type gets the anniversary
                // icon.
                if ("后过生日".equals(record.getLeixing())) {
                    item_image.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.list_birthday));
                } else if ("纪念日".equals(record.getLeixing())) {
                    item_image.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.list_anniversary));
                } else if ("距倒数日还有".equals(record.getLeixing())) {
                    item_image.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.list_reciproca));
                } else {
                    item_image.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.list_anniversary));
                }
                try {
                    //当前年月日
                    SimpleDateFormat sdf02 = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat sim_year = new SimpleDateFormat("yyyy");
                    SimpleDateFormat sim_month = new SimpleDateFormat("MM");
                    SimpleDateFormat sim_day = new SimpleDateFormat("dd");
                    Date targetDate = sdf02.parse(record.getTime_birthday());
                    Date now = TimeUtils.getNowDate();
                    // Formatting and reparsing drops the time of day, so the difference below is
                    // in whole days from today's midnight.
                    Date today = sdf02.parse(sdf02.format(now));

                    long span = TimeUtils.getTimeSpan(targetDate, today, TimeConstants.DAY);

                    //当前是年月日
                    int currentYear = Integer.parseInt(sim_year.format(now));
                    int currentMonth = Integer.parseInt(sim_month.format(now));
                    int currentDay = Integer.parseInt(sim_day.format(now));
                    Log.d("TAG", "\u5f53\u524d\u65f6\u95f4\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + now);
                    Log.d("TAG", "\u76ee\u6807\u65f6\u95f4\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + targetDate);
                    Log.d("TAG", "\u5269\u4f59--\u7684\u5929\u6570\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + span);

                    //目标时间
                    int targetYear = Integer.parseInt(sim_year.format(targetDate));
                    targetMonth = Integer.parseInt(sim_month.format(targetDate));
                    targetDay = Integer.parseInt(sim_day.format(targetDate));

                    // Example: birthday 2000-3-10 viewed on 2025-5-1 gives targetMonth 3 < 5, so
                    // currentYear becomes 2026, the negative span is recomputed against 2026-3-10
                    // and the row shows that date; the same day-of-year keeps 2025 and gives 0.
                    if ("后过生日".equals(record.getLeixing()) || "纪念日".equals(record.getLeixing())) {
                        //当年已过 转变 剩余天数
                        if (targetMonth < currentMonth) {
                            currentYear += 1;
                        } else if (targetMonth == currentMonth) {
                            if (targetDay < currentDay) {
                                currentYear += 1;
                            }
                        }
                        // A zero or positive span means the stored date is today or later and is
                        // shown as is, with currentYear still used for the displayed date.
                        if (span < 0) {
                            span = TimeUtils.getTimeSpan(sdf02.parse(currentYear + "-" + targetMonth + "-" + targetDay), today, TimeConstants.DAY);
                        }
                        item_type.setText(record.getLeixing());
                    } else {
                        //倒数日
                        if (span < 0) {
                            span = -span;
                            item_type.setText("已过");
                        } else item_type.setText("距离倒数日还有");
                        // A countdown does not repeat: its date is shown with its own year.
                        currentYear = targetYear;
                    }
                    item_name.setText(record.getName());           //姓名
                    item_day.setText(String.valueOf(span));//天数
                    // Month and day are printed without zero padding, e.g. 2026-3-10, matching the
                    // format the seeded rows were saved in.
                    item_time.setText(currentYear + "-" + targetMonth + "-" + targetDay);//日期
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("liulanActivity", "---id= " + record.getId());
                Log.d("liulanActivity", "---Title= " + record.getName());
                Log.d("liulanActivity", "---type= " + record.getLeixing());
                // Replaced on every getView call; each copy behaves the same because it reads
                // records and the clicked row's texts at click time, so what is sent is what the
                // row currently displays.
                one_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(getActivity(), SeeActivity.class);
                        // records is indexed by the clicked position, which matches the adapter's
                        // order after the reversal above.
                        intent.putExtra("aqlid", records.get(i).getId());
                        intent.putExtra("tianshu", ((TextView) view.findViewById(R.id.item_day)).getText().toString());
                        intent.putExtra("zhuangtai", ((TextView) view.findViewById(R.id.item_type)).getText().toString());
                        startActivity(intent);
                    }
                });
                return view;
            }
        });
    }

    /**
     * Runs on first display and on every return from the add, label, batch or detail screens, so
     * their changes appear without a manual refresh.
     */
    @Override
    public void onResume() {
        // 在Fragment重新显示在屏幕上时调用
        span.clear();
        zhuangtai.clear();
        super.onResume();
        showList("");
    }

    /**
     * 添加日历事件
     */
    private void insertCalendarEvent(String time_birthday, String title) {
        SimpleDateFormat sdf02 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sim_month = new SimpleDateFormat("MM");
        SimpleDateFormat sim_day = new SimpleDateFormat("dd");
        SimpleDateFormat sim_year = new SimpleDateFormat("yyyy");

        Date nowDate = TimeUtils.getNowDate();
        int currentYear = Integer.parseInt(sim_year.format(nowDate));
        int currentMonth = Integer.parseInt(sim_month.format(nowDate));
        int currentDay = Integer.parseInt(sim_day.format(nowDate));
        //目标时间
        try {
            // date1 and d2 are fields, so a string that fails to parse leaves them holding
            // whatever an earlier call set, and on a first call they are null.
            date1 = sdf02.parse(time_birthday);
            d2 = sdf02.parse(time_birthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int targetMonth = Integer.parseInt(sim_month.format(date1));
        int targetDay = Integer.parseInt(sim_day.format(date1));

        int reminderTime = 1; // 分钟

        // Must succeed before any event insert, because the event row needs an existing calendar
        // _ID in CALENDAR_ID.
        int id = checkAndAddCalendarAccount(getContext()); // 检查是否有现有账户，如果没有-添加账户
        if (id < 0) {
            // 添加日历账户失败直接返回
            return;
        }
        long start = TimeUtils.date2Millis(d2);    //获取开始事件时间毫秒数
        Log.d("TAG", "时间 ：" + start + ",id=" + id);
        // The Calendar round trip returns the millis it was given; because the pattern has no time
        // part, start is 00:00 of that date in the device's default zone, while the event's zone
        // below is a fixed string.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(start);//设置开始时间
        long mStartTime = mCalendar.getTime().getTime();
        mCalendar.setTimeInMillis(start + 1000 * 60 * 10);//设置终止时间，开始时间加10分钟为终止时间
        long mEndTime = mCalendar.getTime().getTime();


        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART, mStartTime);  //示日历事件开始的时间（自1970年1月1日至今的毫秒数）
        values.put(CalendarContract.Events.DTEND, mEndTime);    //表示日历事件结束的时间（自1970年1月1日至今的毫秒数）
        values.put(CalendarContract.Events.TITLE, title);   //日历的标题
        values.put(CalendarContract.Events.CALENDAR_ID, id);    //插入到已有的CALENDAR_ID中（即Calendars表中的ID项），代表这个账户，不会重新插入一个新的_id
        values.put(CalendarContract.Events.HAS_ALARM, 1);   //1代表有闹钟，0代表无闹钟
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");    //示日历事件插入到的时区

        //1.首先需要再将这个日历事件加入系统的日历表中,记得加上访问日历的权限：android.permission.READ_CALENDAR, android.permission.WRITE_CALENDAR:

        Uri newEvent = getContext().getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), values);
        // The reminder is inserted only after this succeeds, because its EVENT_ID comes from the
        // id at the end of the returned event Uri.
        if (newEvent == null) {
            // 添加日历事件失败直接返回
            return;
        }

        //事件提醒的设定
        long eventID = ContentUris.parseId(newEvent); //event_id（就是同一个账户下的事件id）
        ContentValues reminders = new ContentValues();
        reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
        // The reminder is sent reminderTime minutes before DTSTART, using the alert method rather
        // than email or SMS.
        reminders.put(CalendarContract.Reminders.MINUTES, reminderTime);    //reminderTime
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

        //2.再向CalendarContract.Reminders这张表插入事件的提醒设置，引用刚才插入后的event id
        Uri newReminder = getContext().getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), reminders);
        if (newReminder != null) {
            // 添加日历事件提醒成功


        }
    }

    /**
     * Values written into the calendar row that addCalendarAccount creates; the account name and
     * type also go into that insert's URI.
     */
    private static String CALENDARS_NAME = "aaa";
    private static String CALENDARS_ACCOUNT_NAME = "bbb@gmail.com";
    private static String CALENDARS_ACCOUNT_TYPE = "eee";
    private static String CALENDARS_DISPLAY_NAME = "ccc";

    /**
     * 检查是否存在现有账户，不存在则添加，返回账户id，添加失败返回-1
     */
    private static int checkAndAddCalendarAccount(Context context) {
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 检查是否存在现有账户，存在则返回账户id，否则返回-1
     */
    private static int checkCalendarAccount(Context context) {
        // No selection is given, so every calendar on the device is a match and the first row is
        // used whichever account owns it.
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.android.calendar/calendars"), null, null, null, null);
        try {
            if (cursor == null) {
                return -1;
            }
            int count = cursor.getCount();

            //存在现有账户，取第一个账户的id返回
            if (count > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            // The finally closes the cursor on every return path, including the early -1 when the
            // provider returns null.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 添加日历账户，账户创建成功则返回账户id，否则返回-1
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);


        Uri calendarUri = Uri.parse("content://com.android.calendar/calendars");
        calendarUri = calendarUri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true").appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME).appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE).build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // A null Uri means the provider rejected the insert, which the caller treats as failure
        // through the -1.
        return result == null ? -1 : ContentUris.parseId(result);
    }
}
