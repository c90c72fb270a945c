/*
 * Shows one category of saved SuoYou records as a list, with a day count and a date on each row.
 * onCreate styles the status bar, sets the layout, binds views and then calls initView, which
 * reads the "title" extra into a field and calls showList. showList runs a raw LitePal query
 * chosen by that title, copies each cursor row into a SuoYou, reverses the list and installs an
 * anonymous BaseAdapter. The adapter's getView reads the same title field to pick the row icon,
 * and it recomputes the day count from today's date each time a row is bound. Tapping the back
 * image finishes the activity.
 */
package com.braritia.birthday.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.sql.JiNian;
import com.braritia.birthday.sql.SuoYou;
import com.braritia.birthday.sql.daoshu;
import com.braritia.birthday.utils.StatusBarUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class ItemOneActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView back;
    /**
     * Set once in initView from the intent. The query choice and the per-row icon in showList both
     * compare it against the same three category names.
     */
    private String title;
    /**
     * Assigned only by showList and closed there after every row has been copied out.
     */
    private Cursor cursor;

    @BindView(R.id.complete_listView)
    ListView one_listView;

    @BindView(R.id.title_tv)
    TextView title_tv;

    private View my_topbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                //顶部状态栏颜色
                .statusBarColor(R.color.touming)
                //状态栏字体深色(黑色)
                .statusBarDarkFont(false)
                .init();

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            //返回显示
            ab.setDisplayHomeAsUpEnabled(true);

        }

        setContentView(R.layout.activity_item_one);


        // This lookup, and the ones in initView, depend on setContentView having run just above;
        // before that there is no layout to search.
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);

        // ButterKnife.bind must run before initView, since initView writes to title_tv and
        // showList sets the adapter on one_listView.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        back = findViewById(R.id.image_back);

        Intent intent = getIntent();
        // Only the exact titles "生日", "纪念日" and "倒数日" pick a query in showList; any other or
        // missing title leaves cursor unset.
        title = intent.getStringExtra("title");
        title_tv.setText(title);

        showList();
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled; clicks on any other view id fall through and do nothing.
        switch (view.getId()) {
            case R.id.image_back:
                this.finish();
                break;
        }
    }


    /**
     * Builds the list from the SuoYou table, filtered by the leixing value that matches title.
     */
    private void showList() {
        // Filled only here and captured by the adapter below. The list shows the rows as they were
        // when showList ran, and nothing in this class rebuilds it later.
        List<SuoYou> data_list = new ArrayList<>();

        data_list.clear();

        // The stored leixing text differs from the title for two categories: birthdays are stored
        // as '后过生日' and countdowns as '距倒数日还有'; only anniversaries use the same text.
        if ("生日".equals(title)) {
            cursor = LitePal.findBySQL("select * from SuoYou where leixing='后过生日'");
        } else if ("纪念日".equals(title)) {
            cursor = LitePal.findBySQL("select * from SuoYou where leixing='纪念日'");
        } else if ("倒数日".equals(title)) {
            cursor = LitePal.findBySQL("select * from SuoYou where leixing='距倒数日还有'");
        }

        // If title matched none of the branches above, cursor is still null here and moveToNext
        // throws a NullPointerException.
        while (cursor.moveToNext()) {

            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String gender = cursor.getString(cursor.getColumnIndex("gender"));
            String time_birthday = cursor.getString(cursor.getColumnIndex("time_birthday"));
            String phone = cursor.getString(cursor.getColumnIndex("phone"));
            String relationship = cursor.getString(cursor.getColumnIndex("relationship"));
            String time_specific = cursor.getString(cursor.getColumnIndex("time_specific"));
            String reminder_mode = cursor.getString(cursor.getColumnIndex("reminder_mode"));
            String leixing = cursor.getString(cursor.getColumnIndex("leixing"));
            String man = cursor.getString(cursor.getColumnIndex("man"));
            String note = cursor.getString(cursor.getColumnIndex("note"));
            int selected = cursor.getInt(cursor.getColumnIndex("selected"));

            // Values go into the SuoYou constructor in the order it takes them. No field is parsed
            // here, so time_birthday stays a string until getView reads it.
            data_list.add(new SuoYou(id, name, gender, time_birthday, phone, relationship, time_specific, reminder_mode, leixing, man, note, selected));


        }
        cursor.close();

        // Rows are shown in the reverse of cursor order, so the last row the query returned
        // appears first.
        Collections.reverse(data_list);

        one_listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return data_list.size();
            }

            @Override
            public Object getItem(int i) {
                return data_list.get(i);
            }

            @Override
            public long getItemId(int i) {
                // The item id is just the position, not the database id.
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Reuses the row view the ListView passes back when there is one; otherwise it
                // inflates item1 with no parent.
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.item1, null);
                }
                SuoYou person = data_list.get(i);

                ImageView item_image = view.findViewById(R.id.item_image);
                TextView item_name = view.findViewById(R.id.item_name);
                TextView item_day = view.findViewById(R.id.item_day);
                TextView item_time = view.findViewById(R.id.item_time);
                TextView item_type = view.findViewById(R.id.item_type);

                // The icon follows the screen title, not each row's own leixing.
                if ("生日".equals(title)) {
                    item_image.setImageDrawable(getDrawable(R.mipmap.list_birthday));
                } else if ("纪念日".equals(title)) {
                    item_image.setImageDrawable(getDrawable(R.mipmap.list_anniversary));
                } else if ("倒数日".equals(title)) {
                    item_image.setImageDrawable(getDrawable(R.mipmap.list_reciproca));
                }


                // If the stored date can't be parsed, the catch only prints the trace. Name,
                // count, date and label are then never set, so a reused row view keeps the text it
                // showed before.
                try {
                    //日期格式
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    // Separate year, month and day formatters turn both dates into ints so that
                    // month and day can be compared on their own.
                    SimpleDateFormat sdf_yy = new SimpleDateFormat("yyyy");
                    SimpleDateFormat sdf_mm = new SimpleDateFormat("MM");
                    SimpleDateFormat sdf_dd = new SimpleDateFormat("dd");

                    // time_birthday must be in yyyy-MM-dd form, and its year is the stored one
                    // (for example a birth year), not necessarily the current year.
                    Date targetDate = sdf.parse(person.getTime_birthday());

                    // Formatting now and parsing it back with the same pattern drops the time of
                    // day. The span is therefore measured between two midnights and counts whole
                    // days.
                    Date now = TimeUtils.getNowDate();
                    //计算两日期时间差，近来转换为天，（转换为毫秒，秒，时）
                    long days = TimeUtils.getTimeSpan(targetDate, sdf.parse(sdf.format(now)), TimeConstants.DAY);

                    int currentYear = Integer.parseInt(sdf_yy.format(now));
                    int currentMonth = Integer.parseInt(sdf_mm.format(now));
                    int currentDay = Integer.parseInt(sdf_dd.format(now));

                    int targetYear = Integer.parseInt(sdf_yy.format(targetDate));
                    int targetMonth = Integer.parseInt(sdf_mm.format(targetDate));
                    int targetDay = Integer.parseInt(sdf_dd.format(targetDate));

                    // Birthdays and anniversaries recur every year. currentYear moves to the year
                    // of the next occurrence, and a past date's count is replaced by the days to
                    // that occurrence. Example: today is 2024-06-10 and the stored date is
                    // 1990-03-05. Month 3 is less than 6, so currentYear becomes 2025. The span is
                    // negative, so days is recomputed against 2025-3-5.
                    if ("后过生日".equals(person.getLeixing()) || "纪念日".equals(person.getLeixing())) {
                        // currentYear表示获取的当前日期的年，着里设置为下一年的倒数日。
                        if (targetMonth < currentMonth) {
                            currentYear = currentYear + 1;
                        }
                        // A day equal to today's keeps this year. A past-year date that falls on
                        // today therefore recomputes to 0 days.
                        if (targetMonth == currentMonth) {
                            if (targetDay < currentDay) {
                                currentYear = currentYear + 1;
                            }
                        }

                        // Only a negative span is recomputed. A stored date of today or later
                        // keeps its original count, even if currentYear was moved above.
                        if (days < 0) {
                            // The string is built from ints, so its parts have no leading zeros
                            // (for example 2025-3-5), and lenient SimpleDateFormat still parses
                            // it. A stored 02-29 rolls over to 03-01 in a non-leap year.
                            Date nextDate = sdf.parse(currentYear + "-" + targetMonth + "-" + targetDay);
                            days = TimeUtils.getTimeSpan(nextDate, sdf.parse(sdf.format(now)), TimeConstants.DAY);

                        }

                        // The label is the row's own leixing text.
                        item_type.setText(person.getLeixing());

                    } else {

                        // Countdowns do not recur. A past date shows its distance as a positive
                        // number with the label '已过'; otherwise the label says days remain.
                        if (days < 0) {
                            days = -days;
                            item_type.setText("已过");
                        } else {
                            item_type.setText("距离倒数日还有");
                        }
                        currentYear = targetYear;


                    }

                    item_name.setText(person.getName());
                    item_day.setText(String.valueOf(days));
                    // For a countdown, currentYear is set to the stored year, so this shows the
                    // stored date.
                    item_time.setText(currentYear + "-" + targetMonth + "-" + targetDay);


                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Logs run on every bind, so scrolling repeats these lines for the same rows.
                Log.d("liulanActivity", "---id= " + person.getId());
                Log.d("liulanActivity", "---Title= " + person.getName());

                one_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
                    {

                    }

                });

                return view;
            }


        });
    }

    /**
     * Builds the list from the whole JiNian table with no filter. Each row shows the raw span from
     * its date column, with no yearly adjustment, and the fixed label '纪念日'. No icon is set, so a
     * reused row keeps the image it already had.
     */
    private void showJiNianList() {
        List<JiNian> data_list = new ArrayList<>();

        data_list.clear();

        Cursor cursor = LitePal.findBySQL("select * from JiNian");

        while (cursor.moveToNext()) {

            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String date = cursor.getString(cursor.getColumnIndex("date"));
            String phone = cursor.getString(cursor.getColumnIndex("phone"));
            String man = cursor.getString(cursor.getColumnIndex("man"));
            String day = cursor.getString(cursor.getColumnIndex("day"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            String beizhu = cursor.getString(cursor.getColumnIndex("beizhu"));

            data_list.add(new JiNian(id, name, date, phone, man, day, time, beizhu));


        }

        Collections.reverse(data_list);

        one_listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return data_list.size();
            }

            @Override
            public Object getItem(int i) {
                return data_list.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.item1, null);
                }
                JiNian person = data_list.get(i);

                ImageView item_image = view.findViewById(R.id.item_image);
                TextView item_name = view.findViewById(R.id.item_name);
                TextView item_day = view.findViewById(R.id.item_day);
                TextView item_time = view.findViewById(R.id.item_time);
                TextView item_type = view.findViewById(R.id.item_type);

                try {
                    //日期格式
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // The date column must be in yyyy-MM-dd form; if it isn't, the catch leaves
                    // the row's text fields unset.
                    Date targetDate = sdf.parse(person.getDate());

                    Date now = TimeUtils.getNowDate();
                    //计算两日期时间差，近来转换为天，（转换为毫秒，秒，时）
                    long days = TimeUtils.getTimeSpan(targetDate, sdf.parse(sdf.format(now)), TimeConstants.DAY);

                    item_name.setText(person.getName());
                    item_day.setText(String.valueOf(days));
                    item_time.setText(person.getDate());

                    item_type.setText("纪念日");

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Log.d("liulanActivity", "---id= " + person.getId());
                Log.d("liulanActivity", "---Title= " + person.getName());


                return view;
            }
        });
    }

    /**
     * Same pattern over the daoshu table. The 'day' column holds the target date, and the
     * 'remarks' column becomes the last constructor argument. The span is shown as computed, with
     * no sign handling, under the fixed label '距倒数日还有'.
     */
    private void showDaoshuList() {
        List<daoshu> data_list = new ArrayList<>();

        data_list.clear();

        Cursor cursor = LitePal.findBySQL("select * from daoshu");

        while (cursor.moveToNext()) {

            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String day = cursor.getString(cursor.getColumnIndex("day"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            String beizhu = cursor.getString(cursor.getColumnIndex("remarks"));

            data_list.add(new daoshu(id, name, day, time, beizhu));


        }

        Collections.reverse(data_list);

        one_listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return data_list.size();
            }

            @Override
            public Object getItem(int i) {
                return data_list.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.item1, null);
                }
                daoshu person = data_list.get(i);

                ImageView item_image = view.findViewById(R.id.item_image);
                TextView item_name = view.findViewById(R.id.item_name);
                TextView item_day = view.findViewById(R.id.item_day);
                TextView item_time = view.findViewById(R.id.item_time);
                TextView item_type = view.findViewById(R.id.item_type);

                try {
                    //日期格式
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date targetDate = sdf.parse(person.getDay());

                    Date now = TimeUtils.getNowDate();
                    //计算两日期时间差，近来转换为天，（转换为毫秒，秒，时）
                    long days = TimeUtils.getTimeSpan(targetDate, sdf.parse(sdf.format(now)), TimeConstants.DAY);

                    item_name.setText(person.getName());
                    item_day.setText(String.valueOf(days));
                    item_time.setText(person.getDay());

                    item_type.setText("距倒数日还有");

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Log.d("liulanActivity", "---id= " + person.getId());
                Log.d("liulanActivity", "---Title= " + person.getName());


                return view;
            }
        });
    }
}
