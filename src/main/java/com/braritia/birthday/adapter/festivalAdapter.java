/*
 * Lists festivals sorted by start day and lets the user switch a reminder on or off for each one.
 * Each switch's state is read from the LitePal table jieri, matched by the row's riqi date.
 * Flipping a switch writes biaoshi "1" or "0" to the matching table rows, then adds or deletes a
 * ten-minute event with a one-minute alert in the device calendar. Events go into the first
 * calendar the calendar provider lists, and a local calendar account is created when it lists
 * none. Rows appear through SortedList callbacks, so updateData and addData need no manual
 * refresh.
 */
package com.braritia.birthday.adapter;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.braritia.birthday.R;
import com.braritia.birthday.bean.FestivalBean;
import com.braritia.birthday.sql.jieri;
import com.suke.widget.SwitchButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.litepal.LitePal;

public class festivalAdapter extends RecyclerView.Adapter<festivalAdapter.RecyclerViewHolder> {
    private Context mContext;
    /**
     * Kept in order by the comparator below; its callback tells this adapter of each insert, move,
     * change and removal, so the update methods never call notifyDataSetChanged.
     */
    private SortedList<FestivalBean> mDataList;
    private OnItemClickListener onItemClickListener;
    private int clickedPosition=0;
    /**
     * insertCalendarEvent and OpenCalendar both write date1 as a scratch value, and startDate
     * carries insertCalendarEvent's parsed day to the millisecond conversion.
     */
    private Date date1;
    private Date date2;
    private Date date;
    private Date startDate;
    /**
     * Holds the last biaoshi value read during any bind; all rows share it and it is only logged
     * afterwards.
     */
    private String biaoshi_pd;
    /**
     * Static, so every adapter instance shares it; it is only printed when a switch is turned on.
     */
    private static List<Integer> xiabiao=new ArrayList<>();
    public void updateData(List<FestivalBean> list) {
        // clear removes every row with removal notifications before the new list is sorted in, and
        // festivals that share a start day collapse into one row.
        this.mDataList.clear();
        this.mDataList.addAll(list);
    }
    public void addData(FestivalBean festival) {
        // An item whose start day equals an existing row's start day replaces that row, with a
        // change notification if its name differs, instead of adding a new row.
        this.mDataList.add(festival);
    }
    public festivalAdapter(Context mContext) {
        this.mContext = mContext;
        mDataList = new SortedList<>(FestivalBean.class, new SortedListAdapterCallback<FestivalBean>(this) {
            @Override
            public int compare(FestivalBean a, FestivalBean b) {
                // Orders rows by ascending start day using that value's natural ordering; a null
                // start day makes this comparison throw.
                return a.getStartday().compareTo(b.getStartday());
            }

            @Override
            public boolean areContentsTheSame(FestivalBean oldItem, FestivalBean newItem) {
                // Start days are compared by value; areItemsTheSame uses the same comparison to
                // decide which items count as the same.
                if (!oldItem.getStartday().equals(newItem.getStartday())) {
                    return false;
                } else if (!oldItem.getName().equals(newItem.getName()) ) {
                    return false;
                }
                return true;
            }

            @Override
            public boolean areItemsTheSame(FestivalBean item1, FestivalBean item2) {
                // Identity is the start day alone, so two festivals on the same start day count as
                // one item.
                return item1.getStartday().equals(item2.getStartday());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 1.设置每行的布局
     */
    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 2-1.填充布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.jieri_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder,   int position) {
      try {
          // The text fields are filled first, and if they throw, the exception is printed and the
          // switch is still set up below.
          holder.jiri_tv.setText(mDataList.get(position).getName());
          holder.time_month.setText(mDataList.get(position).getLunar());
          holder.time_day.setText(mDataList.get(position).getJuli_day());
          holder.time_week.setText(mDataList.get(position).getWeekday());

      }catch (Exception e){
          e.printStackTrace();
      }
        // A recycled holder still has the previous row's listener and state: the listener is
        // removed, and without the effect setChecked changes the state at once and tells no
        // listener, so restoring this row's state fires nothing.
        holder.switch_button.setOnCheckedChangeListener(null);
        holder.switch_button.setEnableEffect(false);
        holder.switch_button.setChecked(false);
        try {
            // Any matching row whose biaoshi is "1" checks the switch; if no row matches, or none
            // has "1", the switch stays off from the reset above. For example, two rows for the
            // same day with "0" and "1" leave it checked.
            Cursor cursor = LitePal.findBySQL("select * from jieri where time_day=?", mDataList.get(position).getRiqi());
            while (cursor.moveToNext()){

                biaoshi_pd=cursor.getString(cursor.getColumnIndex("biaoshi"));
                if ("1".equals(biaoshi_pd)){
                    holder.switch_button.setChecked(true);
                }
            }
            cursor.close();
            Log.d("TAG", "-----分割线------");
            Log.d("TAG", "-----day="+mDataList.get(position).getRiqi());
            Log.d("TAG", "-----标识="+biaoshi_pd);
        }catch (Exception e){
            Log.d("TAG", "onBindViewHolder:数据库查询 "+e);
            e.printStackTrace();
        }
        holder.switch_button.setEnableEffect(true);
        // The listener is attached after the switch state is restored. It reads the holder's
        // current position, as rows arriving later shift the ones already bound.
        holder.switch_button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // If the holder has no position at this moment, this is -1, mDataList.get throws,
                // and the catch below prints the exception.
                int position = holder.getAdapterPosition();
                Log.d("TAG", "onCheckedChanged: 点击了");
               try {
                   if (isChecked==true){
                       jieri jieri=new jieri();
                       jieri.setBiaoshi("1");
                       // updateAll writes biaoshi to every jieri row with this time_day, and the
                       // next bind reads that value back to restore the switch.
                       jieri.updateAll("time_day=?",mDataList.get(position).getRiqi());
                       Log.d("TAG", "集合: "+xiabiao.toString());
                       // The database write comes before the calendar insert, so a failed insert
                       // still leaves the switch on after a rebind.
                       insertCalendarEvent(mDataList.get(position).getRiqi().toString(),mDataList.get(position).getName());
                   }else {
                       jieri jieri=new jieri();
                       jieri.setBiaoshi("0");
                       // This mirrors the on branch, with the flag set to 0 before the event is
                       // removed. The start passed below is midnight of riqi in the default time
                       // zone, which is the value insertCalendarEvent stored as dtstart.
                       jieri.updateAll("time_day=?",mDataList.get(position).getRiqi());
                       // Deletion matches events by title and by the start insertCalendarEvent
                       // gave them, so the user's own events of this name stay.
                       deleteCalendarEvent(mContext,mDataList.get(position).getName(),TimeUtils.string2Millis(mDataList.get(position).getRiqi(),new SimpleDateFormat("yyyy-MM-dd")));

                   }
               }catch (Exception e){
                   e.printStackTrace();
               }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mDataList!=null){
            return mDataList.size();
        }
        return 0;
    }
    /**
     * 设置点击监听的接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    /**
     * 2、ViewHolder内部类
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final TextView time_month,time_week;
        private final TextView jiri_tv,time_day;
        private final SwitchButton switch_button;
        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            time_month = itemView.findViewById(R.id.time_month);
            time_week = itemView.findViewById(R.id.time_week);
            jiri_tv = itemView.findViewById(R.id.jiri_tv);
            time_day = itemView.findViewById(R.id.time_day);
            switch_button = itemView.findViewById(R.id.switch_button);
        }
    }
    /**
     * Opens the system calendar's new-event screen, titled title, for the next occurrence of
     * time's month and day from 07:00 to 09:00; this code writes nothing itself. The year is
     * chosen from today's date: with today on 10 May, a festival on 8 May or in March moves to
     * next year, while one on 10 May or later stays in this year.
     */
    private void OpenCalendar(String time,String title){
        // 获取系统日历
        java.text.SimpleDateFormat SimpleDateFormat_f = new SimpleDateFormat("yyyy-MM-dd");
        java.text.SimpleDateFormat SimpleDateFormat_month = new SimpleDateFormat("MM");
        java.text.SimpleDateFormat SimpleDateFormat_day = new SimpleDateFormat("dd");
        java.text.SimpleDateFormat SimpleDateFormat_year = new SimpleDateFormat("yyyy");
        Date date = TimeUtils.getNowDate();
        int year = Integer.parseInt(SimpleDateFormat_year.format(date));
        int month = Integer.parseInt(SimpleDateFormat_month.format(date));
        int day = Integer.parseInt(SimpleDateFormat_day.format(date));
        try {
            // If parsing fails, date1 keeps whatever an earlier call left in it (null at first),
            // and the month and day below are taken from that.
            date1 = SimpleDateFormat_f.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int month1 = Integer.parseInt(SimpleDateFormat_month.format(date1));
        int day1 = Integer.parseInt(SimpleDateFormat_day.format(date1));
        if (month1 < month) {
            year++;
        }
        if (month1 == month && day1 < day) {
            year++;
        }
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.clear();
        // Calendar months are zero-based, hence month1 - 1, and clear() first drops seconds and
        // milliseconds so both times fall exactly on the hour.
        mCalendar.set(year, month1 - 1, day1, 7, 0);
        Calendar mCalendar1 = Calendar.getInstance();
        mCalendar1.clear();
        mCalendar1.set(year, month1 - 1, day1, 9, 0);
        Intent intent1 = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mCalendar.getTimeInMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, mCalendar1.getTimeInMillis())
                .putExtra(CalendarContract.Events.TITLE, title);
         ActivityUtils.startActivity(intent1); //直接调用系统日历
    }
    /**
     * Writes the event directly through the calendar provider rather than through a screen, which
     * needs the calendar write permission at run time. The event starts at midnight of jieri_day
     * in the default time zone and ends ten minutes later, and a one-minute alert reminder is
     * attached to it. The method returns quietly if no calendar id is found or if either insert
     * returns null.
     */
    private void insertCalendarEvent(String jieri_day,String title){
        java.text.SimpleDateFormat SimpleDateFormat_f = new SimpleDateFormat("yyyy-MM-dd");
        java.text.SimpleDateFormat SimpleDateFormat_month = new SimpleDateFormat("MM");
        java.text.SimpleDateFormat SimpleDateFormat_day = new SimpleDateFormat("dd");
        java.text.SimpleDateFormat SimpleDateFormat_year = new SimpleDateFormat("yyyy");
        Date date2 = TimeUtils.getNowDate(); //当前时间
        int year = Integer.parseInt(SimpleDateFormat_year.format(date2)); //今日年
        int month = Integer.parseInt(SimpleDateFormat_month.format(date2)); //今日月
        int day = Integer.parseInt(SimpleDateFormat_day.format(date2)); //今日日
        try {
            date1 = SimpleDateFormat_f.parse(jieri_day); //日历日
            // Parsed twice so startDate holds the start date; date1 is used only for month1 and
            // day1, which are computed but unused.
            startDate =SimpleDateFormat_f.parse(jieri_day); //日历日
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int month1 = Integer.parseInt(SimpleDateFormat_month.format(date1)); //日历月
        int day1 = Integer.parseInt(SimpleDateFormat_day.format(date1)); //日历日
        //添加日历
        int id = checkAndAddCalendarAccount(mContext); // 获取日历账户的id
        if (id < 0) {
            // 获取账户id失败直接返回，添加日历失败！
            return;
        }
        long startTime =TimeUtils.date2Millis(startDate);
        Log.d("TAG", "时间 ："+startTime+",id="+id);
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTimeInMillis(startTime);
        // The round trip through Calendar leaves the value unchanged, so startMillis equals
        // startTime.
        long startMillis = beginTime.getTime().getTime();
        // TimeConstants.MIN is 60,000 ms, so a start of S gives an end of S + 600,000.
        beginTime.setTimeInMillis(startMillis + (TimeConstants.MIN * 10));
        long endMillis = beginTime.getTime().getTime();
        ContentValues event = new ContentValues();
        event.put("title", title); // 事件标题
        event.put("calendar_id", id); // 插入账户的id
        event.put("dtstart", startMillis); //开始时间
        event.put("dtend", endMillis); // 结束时间
        // hasAlarm 1 marks the event as having reminders, which matches the reminder row inserted
        // below.
        event.put("hasAlarm", 1); // 0 设置不提醒，1 提醒
        // The zone ID is only stored alongside the event, because dtstart and dtend are already
        // absolute milliseconds.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        Uri newEvent = mContext.getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), event);
        if (newEvent == null) {
            // 添加日历失败直接返回
            return;
        }
        // 事件提醒的设定1
        ContentValues values = new ContentValues();
        // The new event's row id is the last path segment of the URI the insert returned.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));// 事件id
        // 提前1分钟有提醒
        values.put(CalendarContract.Reminders.MINUTES, 1);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri = mContext.getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), values);
        if (uri == null) {
            // 添加事件提醒失败直接返回
            return;
        }
    }
    /**
     * 删除事件提醒
     *
     * @param context
     * @param title 事件标题
     * @param start 事件开始时间
     */
    public static void deleteCalendarEvent(Context context, String title, long start) {
        // A null context does nothing. Every event whose title equals title and whose dtstart
        // equals start is deleted, not only the first one, and an empty or null title matches
        // nothing.
        if (context == null) {
            return;
        }

        // Queries every event on the device with no filter, then filters by title and start in
        // the loop below.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse("content://com.android.calendar/events"), null, null, null, null);
        if (eventCursor == null) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            return;
        }
        try {
            if (eventCursor != null && eventCursor.getCount() > 0) {
                // 遍历所有事件，找到title跟需要查询的title一样的项
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    String eventTitle = eventCursor.getString(eventCursor.getColumnIndex("title"));
                    Log.d("calendar", eventTitle);
                    // Titles are compared exactly and case-sensitively, and dtstart must equal
                    // start to the millisecond.
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)
                            && eventCursor.getLong(eventCursor.getColumnIndex("dtstart")) == start) {
                        int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID)); // 取得id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/events"), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        if (rows == -1) {
                            return;
                        }
                    }
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }
    /**
     * These values identify the local calendar account that addCalendarAccount creates and sets as
     * owner.
     */
    private static String CALENDARS_NAME = "aaa";
    private static String CALENDARS_ACCOUNT_NAME = "bbb@gmail.com";
    private static String CALENDARS_ACCOUNT_TYPE = "eee";
    private static String CALENDARS_DISPLAY_NAME = "ccc";
    // 检查系统中是否已有日历账户，没有则添加，返回账户的id，失败返回-1
    private static int checkAndAddCalendarAccount(Context context) {
        // 获取系统日历账户的id
        int oldId = checkCalendarAccount(context);
        // Any existing calendar is used, whoever owns it. Only when the provider lists no calendar
        // is an account added and then looked up again, so the returned id comes from the same
        // query as in the existing-calendar case.
        if (oldId >= 0) {
            return oldId;
        } else {
            // 没有账户，开始添加
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                //获取日历账户id
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }
    // 检查是否存在添加日历
    private static int checkCalendarAccount(Context context) {
        // Queries every calendar with no filter or sort order and takes the first row's _ID, so
        // which calendar is used depends on the provider's order; -1 means the query returned null
        // or no rows.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        try {
            //在系统账户中没有查询到，返回-1
            if (cursor.getCount() <= 0) {
                return -1;
            }
            //查询到这个账户，返回这个id
            cursor.moveToFirst();

            return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    // 添加日历账户。返回添加的账户id,负数表示失败
    private static long addCalendarAccount(Context context) {
        // The new calendar's time zone is the device default at the moment the calendar is
        // created.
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
        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;

        // The calendar provider lets only a sync adapter insert calendars, so the URI carries
        // CALLER_IS_SYNCADAPTER and the account name and type, which must match the values in the
        // row.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // Returns the new calendar's row id, or -1 when the provider returns no URI.
        return result == null ? -1 : ContentUris.parseId(result);
    }
}
