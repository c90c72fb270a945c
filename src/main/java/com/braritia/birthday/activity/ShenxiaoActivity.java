/*
 * Shows a zodiac-animal reading. Each lookup sends one keyword through ShenxiaoInterface, parses
 * the JSON reply with Gson into ShenxiaoOneBean and copies its result fields into the text views.
 * The intent's title extra picks between two modes. In the animal-picker mode, each spinner
 * selection requests that animal. In the birth-date helper mode, a date chosen in a wheel dialog
 * requests by its four-digit year. Views must be bound in initView before spinnerData runs or any
 * reply arrives, because both write into those fields.
 */
package com.braritia.birthday.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.bean.ShenxiaoOneBean;
import com.braritia.birthday.requst.ShenxiaoInterface;
import com.braritia.birthday.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

public class ShenxiaoActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "ShenxiaoActivity";
    private View my_topbar;
    /**
     * Result views filled by getData's reply handler; year_text, month_text and day_text instead
     * show the parts of the date picked in showDatePicker.
     */
    private TextView  title_table,year_text,month_text,day_text,color_text1,number_text2,direction_text3,food_text4,xinge,shuxiang_text1,shiye,aiqing,youdian;
    private Spinner spinner;
    private LinearLayout shengcheng_linear,shengxiao_linear,shuxiang_liear;

    private ImageView image_back;
    /**
     * Last selected animal name. It starts as the adapter's first entry and is only written, by
     * the spinner listener.
     */
    private String shuxiang="鼠";

    private ArrayAdapter<String> adapter;
    /**
     * Mode selector read from the intent extra; a missing extra leaves it null, which selects the
     * animal-picker mode.
     */
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is applied before the layout is inflated.
        ImmersionBar.with(this)
                .statusBarColor(R.color.touming)
                .statusBarDarkFont(false)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Must run before initView, whose findViewById calls need this layout.
        setContentView(R.layout.activity_shenxiao);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar,this);
        // The animal's first request comes from the spinner's first selection; the birth-date
        // helper (spinner hidden) asks by year in initView.
        initView();

        // Runs after initView because it uses the spinner bound there.
        spinnerData();
    }

    private void initView() {

        title=getIntent().getStringExtra("title");
        spinner=findViewById(R.id.zodiac);
        title_table=findViewById(R.id.title_table);
        color_text1=findViewById(R.id.color_text1);
        number_text2=findViewById(R.id.number_text2);
        direction_text3=findViewById(R.id.direction_text3);
        food_text4=findViewById(R.id.food_text4);
        xinge=findViewById(R.id.xinge);
        year_text=findViewById(R.id.year_text);
        month_text=findViewById(R.id.month_text);
        day_text=findViewById(R.id.day_text);
        shengcheng_linear=findViewById(R.id.shengcheng_linear);
        shengxiao_linear=findViewById(R.id.shengxiao_linear);
        shuxiang_liear=findViewById(R.id.shuxiang_liear);
        shuxiang_text1=findViewById(R.id.shuxiang_text1);
        image_back=findViewById(R.id.image_back);
        shiye=findViewById(R.id.shiye);
        aiqing=findViewById(R.id.aiqing);
        youdian=findViewById(R.id.youdian);
        title_table.setText(title);

        //点击事件
        shengcheng_linear.setOnClickListener(this);
        image_back.setOnClickListener(this);

        // The constant goes first so that a null title is simply no match. On a match the date row
        // and result panel show, the animal section hides, and year 2021 is requested so the
        // screen starts filled.
        if ("生辰助手".equals(title)){
            shengcheng_linear.setVisibility(View.VISIBLE);
            shengxiao_linear.setVisibility(View.GONE);
            shuxiang_liear.setVisibility(View.VISIBLE);
            getData("2021");
        }
    }

    /**
     * The twelve names are added in a fixed order, so a spinner position maps directly to the
     * adapter entry at that index.
     */
    private void spinnerData() {
        //绑定 Adapter到控件
        adapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item);
        adapter.add("鼠");
        adapter.add("牛");
        adapter.add("虎");
        adapter.add("兔");
        adapter.add("龙");
        adapter.add("蛇");
        adapter.add("马");
        adapter.add("羊");
        adapter.add("猴");
        adapter.add("鸡");
        adapter.add("狗");
        adapter.add("猪");
        // The adapter is set before the listener, and the default selection is position 0, the
        // first name.
        spinner.setAdapter(adapter);
        //设置Spinner的监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // For example, position 2 returns the third name added, which becomes both the
                // stored selection and the request keyword.
                shuxiang = adapter.getItem(position);
                getData(shuxiang);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * The keyword is either an animal name or a year string. The request is asynchronous, so if
     * two requests overlap, whichever reply arrives last fills the views.
     */
    private void getData(String keyword) {
        try {
            ShenxiaoInterface.getData(keyword, new StringCallback() {
                // Each call builds its own callback, so this field holds only that one reply.
                private ShenxiaoOneBean bean;

                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d("ShenxiaoActivity", "onError: "+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {

                    Log.d(TAG, "onResponse: __________________"+response);
                    Gson gson = new Gson();
                    bean = gson.fromJson(response, ShenxiaoOneBean.class);
                    // The reply counts only when its reason equals this exact string. Any other
                    // reason, or a null bean from an empty reply, is just logged and the views
                    // keep their previous text.
                    if (bean != null && "SUCCES".equals(bean.getReason())) {
                        if (bean!= null){
                            color_text1.setText(bean.getResult().getSc());
                            number_text2.setText(bean.getResult().getSz());
                            direction_text3.setText(bean.getResult().getFw());
                            food_text4.setText(bean.getResult().getXyh());
                            xinge.setText(bean.getResult().getYs());

                            shuxiang_text1.setText(bean.getResult().getName());
                            shiye.setText(bean.getResult().getSy());
                            aiqing.setText(bean.getResult().getAq());
                            youdian.setText(bean.getResult().getYd());
                        }

                    }else {
                        Log.d(TAG, "onResponse: 返回失败");
                    }
                }

            });
        } catch (Throwable throwable) {
            Log.d("ShenxiaoActivity", "getData: "+throwable);
            throwable.printStackTrace();
        }
    }


    /**
     * 选择生辰日期
     */
    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A picked date such as 5 March 1990 gives "1990", "03" and "05"; only the year is
                // sent as the lookup keyword.
                SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
                SimpleDateFormat formatMonth = new SimpleDateFormat("MM");
                SimpleDateFormat formatDay = new SimpleDateFormat("dd");
                year_text.setText(formatYear.format(date));
                month_text.setText(formatMonth.format(date));
                day_text.setText(formatDay.format(date));
                getData(formatYear.format(date));

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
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
                .build();


        // A new picker is built and shown on every tap of the date row.
        timePickerView.show();

    }

    @Override
    public void onClick(View v) {
        // Only the date row and the back image are registered with this listener.
        switch (v.getId()) {

            case R.id.shengcheng_linear://生辰选择
                showDatePicker();
                break;
            case R.id.image_back://返回
                finish();
                break;

            default:
                break;
        }
    }
}
