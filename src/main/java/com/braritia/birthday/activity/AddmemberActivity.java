/*
 * Loads every SuoYou row through a raw LitePal query into records, reverses them, and shows them
 * in a ListView through an anonymous BaseAdapter that works out a day count and a display date for
 * each row. Tapping a row flips that row's selected flag in memory and redraws the list. Tapping
 * add_image gathers the rows whose flag is 1 into the "selectlist" extra and finishes with
 * RESULT_OK; image_back finishes without setting a result. onCreate has to set the content view
 * before binding views, and bind them before initView touches image_back.
 */
package com.braritia.birthday.activity;

import android.content.ContentValues;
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
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.sql.SuoYou;
import com.braritia.birthday.sql.TipLog;
import com.braritia.birthday.utils.StatusBarUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

/**
 * Screen that lists every SuoYou row with a toggleable selection mark, and on the add_image tap
 * returns the selected rows to the caller as the "selectlist" extra with RESULT_OK.
 */
public class AddmemberActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag used by the row click listener; the adapter's other logs use fixed literal tags
     * instead.
     */
    private String TAG = "Addmemberactivity";
    @BindView(R.id.image_back)
    ImageView image_back;
    private View my_topbar;
    @BindView(R.id.complete_listView)
    ListView one_listView;
    @BindView(R.id.add_image)
    TextView add_image;
    /**
     * Filled by showList in reversed query order; the adapter, the row click listener and
     * returnSelected all index this same list.
     */
    private ArrayList<SuoYou> records;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.touming).statusBarDarkFont(false).init();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_biaoqian2);
        my_topbar = findViewById(R.id.my_topbar);
        // Needs my_topbar, so it can only run after setContentView has inflated the layout.
        StatusBarUtil.setMyBarHeight(my_topbar,AddmemberActivity.this);
        // Binding looks the views up in the window's decor view, so it must follow setContentView
        // and precede initView, which dereferences image_back.
        ButterKnife.bind(this);
        //初始化控件
        initView();
        showList();

    }

    private void initView() {
        image_back.setOnClickListener(this);
    }

    @Override
    @OnClick(R.id.add_image)
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.image_back:
                finish();
                break;
            //回调
            case R.id.add_image:
                returnSelected();
                break;
            default:
                break;
        }
    }

    private void showList() {
        if (records != null) {//records作为数据容器,初始的时候为空,读取数据库后再显示到界面上
            records.clear();
        }
        //初始化数据容器
        records = new ArrayList<>();
        // Columns are read by name, so their order in the table does not matter.
        Cursor cursor = LitePal.findBySQL("select * from SuoYou");
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String gender = cursor.getString(cursor.getColumnIndex("gender"));
            String timeB = cursor.getString(cursor.getColumnIndex("time_birthday"));
            String phone = cursor.getString(cursor.getColumnIndex("phone"));
            String relationship = cursor.getString(cursor.getColumnIndex("relationship"));
            String timeSpe = cursor.getString(cursor.getColumnIndex("time_specific"));
            String reminderM = cursor.getString(cursor.getColumnIndex("reminder_mode"));
            String leixing = cursor.getString(cursor.getColumnIndex("leixing"));
            String man = cursor.getString(cursor.getColumnIndex("man"));
            String note = cursor.getString(cursor.getColumnIndex("note"));
            // Stored as an int flag; the adapter and returnSelected treat only 1 as selected.
            int selected = cursor.getInt(cursor.getColumnIndex("selected"));

            SuoYou suoYou = new SuoYou(id, name, gender, timeB, phone, relationship, timeSpe, reminderM, leixing,man,note,selected);
            records.add(suoYou);
        }
        cursor.close();
        //设置适配器
        Collections.reverse(records);//集合倒序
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
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                //布局转化为屏幕上一个view对象
                View v = convertView;
                // Recycled rows are reused as they are; the icon and the selection mark below are
                // set again on every call, so they never show a previous row's state.
                if (v == null) {
                    v = getLayoutInflater().inflate(R.layout.item3, null);
                }

                //得到在集合中的日志对象
                final SuoYou suoYou = records.get(position);
                //找到控件
                ImageView item_image = v.findViewById(R.id.item_image);
                TextView item_name = v.findViewById(R.id.item_name);
                TextView item_day = v.findViewById(R.id.item_day);
                TextView item_time = v.findViewById(R.id.item_time);
                TextView item_type = v.findViewById(R.id.item_type);
                select_image = v.findViewById(R.id.Select_image);
                //为控件设置数据
                //判断事件的种类显示相应的图标
                if ("后过生日".equals(suoYou.getLeixing())) {
                    item_image.setImageDrawable(getDrawable(R.mipmap.list_birthday));
                } else if ("纪念日".equals(suoYou.getLeixing())) {
                    item_image.setImageDrawable(getDrawable(R.mipmap.list_anniversary));
                } else if("距倒数日还有".equals(suoYou.getLeixing())){
                    item_image.setImageDrawable(getDrawable(R.mipmap.list_reciproca));
                }else{
                    item_image.setImageDrawable(getDrawable(R.mipmap.list_anniversary));
                }

                // Any value other than 1, including 0 or a negative number, shows the unselected
                // mark.
                if(1!=suoYou.getSelected()){
                    select_image.setImageDrawable(getDrawable(R.mipmap.selected_n));
                }else{
                    select_image.setImageDrawable(getDrawable(R.mipmap.selected));
                }

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat year = new SimpleDateFormat("yyyy");
                    SimpleDateFormat month = new SimpleDateFormat("MM");
                    SimpleDateFormat day = new SimpleDateFormat("dd");

                    //目标时间
                    Date date1 = sdf.parse(suoYou.getTime_birthday());
                    //当前时间
                    Date date2 = TimeUtils.getNowDate();
                    // Formatting and reparsing drops the time of day, so today is midnight and the
                    // span below counts whole days.
                    Date today = sdf.parse(sdf.format(date2));
                    //剩余时间
                    long ts = TimeUtils.getTimeSpan(date1, today, TimeConstants.DAY);
                    //当前时间
                    int currentYear = Integer.parseInt(year.format(date2));
                    int currentMonth = Integer.parseInt(month.format(date2));
                    int currentDay = Integer.parseInt(day.format(date2));

                    Log.d("TAG", "当前时间——————————————————————————" + date2);
                    //目标时间
                    Log.d("TAG", "目标时间——————————————————————————" + date1);
                    //剩余--的天数
                    Log.d("TAG", "剩余--的天数——————————————————————————" + ts);
                    //目标时间
                    int targetYear = Integer.parseInt(year.format(date1));
                    int targetMonth = Integer.parseInt(month.format(date1));
                    int targetDay = Integer.parseInt(day.format(date1));

                    //判断事件的种类显示相应的文字
                    if ("后过生日".equals(suoYou.getLeixing()) || "纪念日".equals(suoYou.getLeixing())) {
                        if (targetMonth < currentMonth) {
                            currentYear += 1;
                        }
                        if (targetMonth == currentMonth) {
                            if (targetDay < currentDay) {
                                currentYear += 1;
                            }
                        }
                        // Only a stored date in the past is replaced by its next yearly
                        // occurrence; a stored date still ahead keeps the span to that date.
                        if (ts < 0) {
                            // Month and day are not zero-padded here, and the numeric pattern
                            // fields still parse single digits.
                            ts = TimeUtils.getTimeSpan(sdf.parse(currentYear + "-" + targetMonth + "-" + targetDay), today, TimeConstants.DAY);
                        }
                        item_type.setText(suoYou.getLeixing());
                    } else {
                        // For any other kind, a passed date shows the absolute day count with "已过"
                        // and a future date shows the plain count.
                        if(ts<0){
                            ts =-ts;
                            item_type.setText("已过");
                        }else{
                            item_type.setText("距离倒数日还有");
                        }
                    }

                    item_name.setText(suoYou.getName());
                    item_day.setText(String.valueOf(ts));
                    // For the recurring kinds, currentYear is the year of the next occurrence when
                    // a bump happened above.
                    item_time.setText(currentYear + "-" + targetMonth + "-" + targetDay);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("liulanActivity", "---id= " + suoYou.getId());
                Log.d("liulanActivity", "---Title= " + suoYou.getName());
                Log.d("liulanActivity", "---type= " + suoYou.getLeixing());

                // The listener is replaced on every getView call. The position it receives matches
                // records order because the adapter reads the same list.
                one_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //根据索引获取用户点击的item对应您的日志
                        Log.d(TAG, "onItemClick: "+position);
                        // Toggles between 1 and 0, so any value other than 1 becomes 1.
                        SuoYou item = records.get(position);
                        if(1 != item.getSelected()){
                            item.setSelected(1);
                        }else{
                            item.setSelected(0);
                        }
                        //让ListView刷新数据...
                        notifyDataSetChanged();
                    }
                });


                //返回布局
                return v;
            }
        });

    }

    /**
     * Writes the item's selected flag into the TipLog row with the same id; any exception is
     * printed and not rethrown.
     */
    private void updateLog(SuoYou item) {
        //使用 LitePal 更新实体数据到数据库中
        try {
            ContentValues values = new ContentValues();
            values.put("selected", item.getSelected());
            LitePal.update(TipLog.class, values, item.getId());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Keeps the on-screen order. When nothing is selected, an empty list is still returned with
     * RESULT_OK.
     */
    private void returnSelected() {
        List<SuoYou> selected = new ArrayList<>();
        for (SuoYou suoYou :records) {
            if(suoYou.getSelected()==1){
                selected.add(suoYou);
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // ArrayList is Serializable, so the cast holds; serializing the bundle also requires every
        // SuoYou element to be serializable.
        bundle.putSerializable("selectlist",(Serializable) selected);
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();

    }






}
