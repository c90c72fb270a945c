/*
 * Lists every SuoYou row from the LitePal database and lets the user tick rows and delete all
 * ticked rows in one step. showList reads the table into records, reverses it and attaches a new
 * adapter; each row shows a type icon chosen by leixing, a tick icon, the name, the date and a day
 * count. Tapping a row flips its selected flag in records and writes it to the database at once
 * through updateSelected. The delete button removes every row whose selected is 1, then calls
 * showList to rebuild the list from the database.
 */
package com.braritia.birthday.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.sql.SuoYou;
import com.braritia.birthday.utils.StatusBarUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.litepal.LitePal;

public class PiliangActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used as the log tag in the row click listener.
     */
    private String TAG = "PinlingActivity";
    private View my_topbar;
    private ImageView image_back;
    @BindView(R.id.complete_listView)
    ListView one_listView;
    @BindView(R.id.delete_image)
    TextView delete_image;
    /**
     * Shared by the adapter's count and row lookups, the row click listener and showList, which
     * replaces it on each reload.
     */
    private ArrayList<SuoYou> records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before the layout is set; the top bar's height is then adjusted
        // to fit under it.
        ImmersionBar.with(this)
                .statusBarColor(R.color.touming)
                .statusBarDarkFont(false)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //设置返回键
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The layout must be set before findViewById, ButterKnife.bind and showList run, because
        // all of them look up views in it.
        setContentView(R.layout.activity_piliang);
        my_topbar = findViewById(R.id.my_topbar);//控件与布局绑定
        StatusBarUtil.setMyBarHeight(my_topbar, PiliangActivity.this);//自定义状态栏
        // Binding has to happen before showList, which uses one_listView.
        ButterKnife.bind(this);
        initView();
        showList();
    }

    private void initView() {
        image_back = findViewById(R.id.image_back);
        // Back-button clicks are wired here by hand, while delete_image clicks reach onClick
        // through the @OnClick binding; both paths end in onClick.
        image_back.setOnClickListener(this);
    }

    @OnClick({R.id.delete_image,})
    @Override
    public void onClick(View view) {
        // Only delete_image and image_back are handled; any other view id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.delete_image:
                deleteData();
                break;
            case R.id.image_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void showList() {

        // Empties the previous list before a new one is assigned.
        if (records != null)
            records.clear();
        // A fresh list replaces the old one; the adapter created below reads records, so the new
        // adapter always sees the new list.
        records = new ArrayList<SuoYou>();

        // Reads every column of every row; each column is then looked up by name, so the names
        // below must match the table's column names.
        Cursor cursor = LitePal.findBySQL("select * from SuoYou");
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
            // A value of 1 means the row is ticked; any other value shows as unticked.
            int selected = cursor.getInt(cursor.getColumnIndex("selected"));

            SuoYou record = new SuoYou(id, name, gender, time_birthday, phone, relationship, time_specific,
                    reminder_mode, leixing, man, note, selected);
            records.add(record);
        }
        // Closed once all rows are copied into SuoYou objects, so the adapter works only on
        // records.
        cursor.close();
        // Rows are shown in the reverse of the order the query returned them.
        Collections.reverse(records);
        LinearLayout layoutView = findViewById(R.id.ll_empty);//数据为空的布局
        // The ll_empty layout is shown instead of the list whenever getCount returns 0, for
        // example after the last rows are deleted.
        one_listView.setEmptyView(layoutView);//listView判断数据是否为空
        // A new adapter is created on each showList call; it reads the records field at call time
        // rather than holding its own copy.
        one_listView.setAdapter(new BaseAdapter() {

            private ImageView select_image;

            @Override
            public int getCount() {
                return records.size();
            }

            @Override
            public Object getItem(int position) {
                return records.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The id is simply the position, so it matches the index into records.
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Reused row views skip inflation; their child views are still looked up and
                    // refilled below.
                    convertView = getLayoutInflater().inflate(R.layout.item3, null);
                }

                final SuoYou record = records.get(position);
                ImageView item_image = convertView.findViewById(R.id.item_image);//类型图标
                TextView item_name = convertView.findViewById(R.id.item_name);//姓名
                TextView item_day = convertView.findViewById(R.id.item_day);//剩余天数
                TextView item_time = convertView.findViewById(R.id.item_time);//时间
                TextView item_type = convertView.findViewById(R.id.item_type);//类型
                // This field is overwritten on every getView call and used only inside that call.
                select_image = convertView.findViewById(R.id.Select_image);

                // Each of the three known leixing values gets its own icon; any other value, null
                // included, falls back to the same icon as the second case.
                if ("后过生日".equals(record.getLeixing())) {
                    item_image.setImageDrawable(getDrawable(R.mipmap.list_birthday));
                } else if ("纪念日".equals(record.getLeixing())) {
                    item_image.setImageDrawable(getDrawable(R.mipmap.list_anniversary));
                } else if ("距倒数日还有".equals(record.getLeixing())) {
                    item_image.setImageDrawable(getDrawable(R.mipmap.list_reciproca));
                } else {
                    item_image.setImageDrawable(getDrawable(R.mipmap.list_anniversary));
                }

                if (1 != record.getSelected()) {//是否选中
                    select_image.setImageDrawable(getDrawable(R.mipmap.selected_n));
                } else {
                    select_image.setImageDrawable(getDrawable(R.mipmap.selected));
                }

                // If time_birthday is not in yyyy-MM-dd form, parsing throws and this row's name,
                // day count, date and type text are not set.
                try {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//2017-06-14 格式
                    Date time = df.parse(record.getTime_birthday());//目标时间
                    Date nowTime = TimeUtils.getNowDate();//当前时间
                    // Today is formatted and re-parsed to drop the clock time, so both ends are
                    // midnight and the span in TimeConstants.DAY units is whole days, e.g.
                    // 2017-06-14 to 2017-06-20 gives 6.
                    long days = TimeUtils.getTimeSpan(time, df.parse(df.format(nowTime)), TimeConstants.DAY);
                    Log.d("TAG", "当前时间——————————————————————————" + nowTime);
                    Log.d("TAG", "目标时间——————————————————————————" + time);
                    Log.d("TAG", "剩余--的天数——————————————————————————" + days);
                    item_name.setText(record.getName());
                    item_day.setText(String.valueOf(days));
                    item_time.setText(record.getTime_birthday());
                    item_type.setText(record.getLeixing());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("liulanActivity", "---id= " + record.getId());
                Log.d("liulanActivity", "---Title= " + record.getName());
                Log.d("liulanActivity", "---type= " + record.getLeixing());

                // The listener is set on the whole ListView, not on the row, so each getView call
                // replaces it; the one set last handles every tap.
                one_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parentView, View itemView, int itemPosition, long itemId) {
                        Log.d(TAG, "onItemClick: " + itemPosition);
                        // itemPosition indexes records directly, which matches because the adapter
                        // returns the records in the same order.
                        SuoYou tapped = records.get(itemPosition);
                        // Toggles between 1 and 0, so any stored value other than 1 becomes 1 on
                        // the first tap.
                        if (1 != tapped.getSelected()) {
                            tapped.setSelected(1);
                        } else {
                            tapped.setSelected(0);
                        }
                        updateSelected(tapped);
                        // Redraws the rows so the tick icon reflects the new flag; it works on
                        // this adapter, not on one created by a later showList.
                        notifyDataSetChanged();
                    }
                });

                return convertView;
            }
        });
    }

    /**
     * Writes only the selected column of the row matching the record's id. Any exception is
     * printed and swallowed, so the flag in memory stays toggled even when the database write
     * fails.
     */
    private void updateSelected(SuoYou record) {
        try {
            ContentValues values = new ContentValues();
            values.put("selected", record.getSelected());
            LitePal.update(SuoYou.class, values, record.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 删除所有已选中的记录
     */
    private void deleteData() {
        // The first element is the where clause and the rest fill its placeholders, so this
        // matches rows where selected equals 1.
        String[] where = {"selected = ?", "1"};
        LitePal.deleteAll(SuoYou.class, where);
        // Reloads from the database so the list drops the deleted rows and, if none remain, shows
        // the empty layout.
        showList();//加载列表
    }
}
