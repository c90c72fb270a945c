/*
 * Shows "today in history" events for a month and day, starting with today and changing when the
 * user picks another date. Each date goes through getData, which asks historyInterface for events
 * in "M/d" form and installs a fresh adapter around infoList. The reply is parsed into historyBean
 * and its results are pushed into the adapter. The day TextView holds the selected date label, and
 * a reply whose date no longer matches it is dropped, so only the latest choice fills the list.
 */
package com.braritia.birthday.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.adapter.HistoryAdapter;
import com.braritia.birthday.bean.historyBean;
import com.braritia.birthday.requst.historyInterface;
import com.braritia.birthday.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 历史上的今天活动
 */
public class HistoryActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.title_table)
    TextView title_table;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.year_text)
    TextView year_text;
    @BindView(R.id.history_recycler)
    RecyclerView history_recycler;
    private HistoryAdapter adapter;
    private String TAG = "HistoryActivity";
    /**
     * Rows shown by the adapter; each accepted reply replaces this with its result list.
     */
    private List<historyBean.ResultDTO> infoList = new ArrayList<>();
    private View my_topbar;//状态栏高度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.touming)
                .statusBarDarkFont(false)
                .init();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_history);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        // Must run before initView, which writes to the bound title_table and year_text.
        ButterKnife.bind(this);
        initView();
        //获取当前时间
        Date date = TimeUtils.getNowDate();
        // Example: month 3 and day 5 give "3/5" for the request and "3月5日" for both labels. The
        // reply check rebuilds the label from the request string in this same form.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("M/d");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat monthFormat = new SimpleDateFormat("M");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dayFormat = new SimpleDateFormat("d");
        String dayLabel = monthFormat.format(date) + "月" + dayFormat.format(date) + "日";
        day.setText(dayLabel);
        year_text.setText(dayLabel);
        getData(sdf.format(date));
    }
    private void initView(){
        // The screen title is passed in by the launching intent under "title".
        String title = getIntent().getStringExtra("title");
        title_table.setText(title);
        year_text.setOnClickListener(this);
    }
    //点击事件
    @OnClick({R.id.image_back, R.id.year_text})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.year_text:
                showDatePicker();
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }
    /*
     *添加时间选择器
     * */
    public void showDatePicker(){
        Calendar calendar = Calendar.getInstance();//获取当前时间
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(HistoryActivity.this , new OnTimeSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("M/d");
                @SuppressLint("SimpleDateFormat") SimpleDateFormat monthFormat = new SimpleDateFormat("M");
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dayFormat = new SimpleDateFormat("d");
                String dayLabel = monthFormat.format(date) + "月" + dayFormat.format(date) + "日";
                day.setText(dayLabel);
                year_text.setText(dayLabel);
                //获取数据
                getData(sdf.format(date));
            }
        }).setType(new boolean[]{false, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.color_table))
                .setCancelColor(getResources().getColor(R.color.color_table))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false);
        pickerBuilder.build().show();
    }
    private void getData(String date){
        // The request goes out before the new adapter is built; its callback reads the adapter
        // field only when the reply is handled, so it fills the adapter installed below.
        history(date);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        history_recycler.setLayoutManager(layoutManager);
        // 适配器
        adapter = new HistoryAdapter(this, infoList);
        Log.d(TAG, "getData: _____"+infoList);
        //设置适配器
        history_recycler.setAdapter(adapter);
        history_recycler.setHasFixedSize(true);
        history_recycler.setNestedScrollingEnabled(false);
    }

    private void history(String datetime)  {
        //历史上的今天需要传入月、日参数
        historyInterface.getData( datetime,new StringCallback() {
            private historyBean bean;
            //失败的返回
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: "+e);
            }
            //成功后的返回
            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: "+response);
                Log.d(TAG, "keyword= " + datetime);
                //Gson解析bean类
                bean = new Gson().fromJson(response, historyBean.class);
                // A reply for a day the user has since left is dropped.
                if (!(datetime.replace("/", "月") + "日").equals(day.getText().toString())) {
                    return;
                }
                // Only a reason of "success" replaces the rows; a null bean or any other reason
                // leaves the list as it was and is only logged.
                if (bean != null && "success".equals(bean.getReason())){
                    infoList = bean.getResult();
                    adapter.updateData(infoList);  //刷新
                    //集合数据
                    Log.d(TAG, "集合：" + String.valueOf(infoList));
                }else if (bean == null){
                    Log.d(TAG, "onResponse: 返回结果为空");
                }else {
                    Log.d(TAG, "onResponse: 返回参数错误");
                }
            }
        });
    }
}
