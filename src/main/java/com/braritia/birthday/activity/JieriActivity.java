/*
 * Lists the current year's holidays with the date, weekday, lunar date and days until each one,
 * and stores each holiday's start date in the jieri table. onCreate styles the status bar, sets
 * the layout, binds views, runs initView and then asks for calendar permissions. initView stores
 * today's date and a formatter in fields, starts getData for the current year and sets up the
 * RecyclerView with a festivalAdapter. Each successful list response triggers one detail request
 * and one setSQL call per holiday. Each detail response builds a FestivalBean and appends it to
 * the adapter.
 */
package com.braritia.birthday.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.adapter.festivalAdapter;
import com.braritia.birthday.bean.FestivalBean;
import com.braritia.birthday.bean.JieRiTwoBean;
import com.braritia.birthday.bean.jieriBean;
import com.braritia.birthday.requst.festivalInterface;
import com.braritia.birthday.requst.festivalInterface2;
import com.braritia.birthday.sql.jieri;
import com.braritia.birthday.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.litepal.LitePal;

public class JieriActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView image_back;
    private String TAG = "JieriActivity";

    @BindView(R.id.jieri_recycler)
    RecyclerView jieri_recycler;
    private festivalAdapter adapter;
    /**
     * nowDate and nowDate_string are fixed once in initView and reused by every detail callback.
     * Day counts are therefore relative to when the screen opened.
     */
    private Date nowDate;
    private SimpleDateFormat sdf;
    private String nowDate_string;
    /**
     * Static, so it is shared by all instances of this activity and replaced by each successful
     * list response.
     */
    private static List<jieriBean.ResultDTO.DataDTO.HolidayListDTO> holidayList;
    /**
     * Static. Each successful detail response assigns a new FestivalBean before filling it and
     * adding it to the adapter.
     */
    private static FestivalBean fBean;
    private View my_topbar;
    private String biaoshi;
    private String time_day;
    private int id;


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
        setContentView(R.layout.activity_jieri);

        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);

        ButterKnife.bind(this);
        initView();
        applyPermission();
    }

    private void initView() {

        // sdf and nowDate_string are used by the detail callbacks that getData triggers, so they
        // are set first.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        nowDate = TimeUtils.getNowDate();
        nowDate_string = sdf.format(nowDate);

        image_back = findViewById(R.id.image_back);
        image_back.setOnClickListener(this);

        //获取后台数据
        getData(new SimpleDateFormat("yyyy").format(nowDate));
        // A one-column grid, so holidays stack as a single list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        jieri_recycler.setLayoutManager(layoutManager);
        adapter = new festivalAdapter(this);
        jieri_recycler.setAdapter(adapter);
        jieri_recycler.setHasFixedSize(true);
        jieri_recycler.setNestedScrollingEnabled(false);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }


    private void getData(String year) {
        // Asks festivalInterface for the given year's holidays. On error, the exception is only
        // logged and the list stays empty.
        festivalInterface.getData(year, new StringCallback() {

            private jieriBean bean;

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: __________________" + response);
                // The reason field must equal 'Success' exactly for the holiday list to be used.
                bean = new Gson().fromJson(response, jieriBean.class);
                // An empty body parses to null, which is checked before getReason.
                if (bean != null && "Success".equals(bean.getReason())) {
                    if (bean != null) {

                        holidayList = bean.getResult().getData().getHolidayList();
                        // setSQL runs right after each detail request is sent, without waiting for
                        // the response. The database row is written even if the detail request
                        // later fails.
                        for (jieriBean.ResultDTO.DataDTO.HolidayListDTO item : holidayList) {
                            // One detail request is sent per holiday. Responses can arrive in any
                            // order, so list order may differ from holidayList.
                            getDayDetails(item);//上步获取的时间查询下日数据

                            //同时保存到数据库中
                            setSQL(item.getStartday());

                        }

                        Log.d(TAG, "集合：" + holidayList.toString());

                    } else {
                        Log.d(TAG, "onResponse: 返回结果为空");
                    }

                } else {
                    Log.d(TAG, "onResponse: 接口数据返回失败");
                }

            }
        });
    }

    /**
     * Requests details for one holiday's start date. On success it appends a FestivalBean that
     * combines the holiday's name and start day with the response's weekday, lunar text and date,
     * plus the days until that date.
     */
    private void getDayDetails(jieriBean.ResultDTO.DataDTO.HolidayListDTO item) {

        try {
            festivalInterface2.getData(item.getStartday(), new StringCallback() {

                private JieRiTwoBean bean;

                private long timeSpan;


                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "onError: " + e);

                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d(TAG, "onResponse: __________________" + response);
                    bean = new Gson().fromJson(response, JieRiTwoBean.class);
                    if (bean != null && "Success".equals(bean.getReason())) {


                        fBean = new FestivalBean();//下面调用到了该方法，每次请求都希望：重新new
                        if (bean != null) {
                            try {
                                fBean.setName(item.getName());
                                fBean.setStartday(item.getStartday());
                                fBean.setWeekday(bean.getResult().getData().getWeekday());
                                fBean.setLunar(bean.getResult().getData().getLunar());//农历

                                fBean.setRiqi(bean.getResult().getData().getDate());


                                // Both dates go through sdf, so today is midnight of the day the
                                // screen opened and the span counts whole days.
                                Date today = sdf.parse(nowDate_string);//日期格式化
                                Date holidayDate = sdf.parse(bean.getResult().getData().getDate());//日期格式化
                                Integer nowTime_yy = Integer.parseInt(new SimpleDateFormat("yyyy").format(nowDate));


                                timeSpan = TimeUtils.getTimeSpan(holidayDate, today, TimeConstants.DAY);//今天时间在节日之前为负向，所以：倒数日过后是负数
                                // 正数是对的，负数就说明今天时间不满足主日时间，所以应该延长至第二年日期：+365
                                if (timeSpan < 0) {
                                    // Example: the screen opened on 2024-10-10 and the holiday
                                    // date is 2024-10-01. The span is -9, which becomes 356.
                                    timeSpan = timeSpan + 365;

                                }

                                fBean.setJuli_day(String.valueOf(timeSpan));

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Rows are appended in the order detail responses arrive.
                            adapter.addData(fBean);//添加到集合中，显示在列表


                        } else {
                            Log.d(TAG, "onResponse: 返回结果为空");
                        }
                    } else {
                        Log.d(TAG, "onResponse: 接口数据返回失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inserts a jieri row for timeDay only if no row with that time_day exists, so opening the
     * screen again adds no duplicates. timeDay is bound as a query argument rather than joined
     * into the SQL text.
     */
    private void setSQL(String timeDay) {

        Cursor cursor = LitePal.findBySQL("select * from jieri where time_day=?", timeDay);

        try {
            if (cursor.moveToNext()) {

                Log.d(TAG, "setSQL:存在_____________");

            } else {//不存在数据时则新建
                jieri jieri = new jieri();
                jieri.setTime_day(timeDay);
                Log.d(TAG, "setSQL: " + timeDay);
                jieri.save();
            }
            cursor.close();

        } catch (Throwable e) {
            // Any error from the query or the save is logged and printed; the screen carries on.
            Log.d(TAG, "setSQL: ____" + e);

            e.printStackTrace();
        }


    }

    /**
     * On API 23 and above, if either calendar permission is not granted, both are requested in one
     * prompt with request code 1. Below API 23 nothing is requested.
     */
    public void applyPermission() {

        String permission[] = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        //android 6.0以上需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int i = 0;
            boolean permissionMissing = false;
            for (i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                        permission[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionMissing = true;
                }
            }
            if (permissionMissing) {
                ActivityCompat.requestPermissions(this, permission, 1);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        int i = 0;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (i = 0; i < grantResults.length; i++) {
            int result = grantResults[i];
        }
    }
}
