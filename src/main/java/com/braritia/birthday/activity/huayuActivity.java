/*
 * Shows the birthday flower for a month. The current month is requested on opening, and each month
 * picked on the wheel behind year_text is requested again. getHuayuData sends the month as text to
 * huayuInterface; when the reply parses as a success it fills the name, language and description
 * views. The screen title comes from the caller's title extra.
 */
package com.braritia.birthday.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.bean.huayuBean;
import com.braritia.birthday.requst.huayuInterface;
import com.braritia.birthday.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

/**
 * Birthday flower: the flower of a birth month, its flower language and description. The month is
 * chosen with the picker on year_text (this month at first).
 */
public class huayuActivity extends AppCompatActivity {

    private String TAG = "huayuActivity";
    private TextView year_text, huayu_name, huayu_language, huayu_description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.touming).statusBarDarkFont(false).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_huayu);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        ((TextView) findViewById(R.id.title_table)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        year_text = findViewById(R.id.year_text);
        huayu_name = findViewById(R.id.huayu_name);
        huayu_language = findViewById(R.id.huayu_language);
        huayu_description = findViewById(R.id.huayu_description);
        year_text.setOnClickListener(v -> showMonthPicker());
        // Format M has no leading zero, so March is sent as 3 and shown as 3月.
        String month = new SimpleDateFormat("M").format(new Date());
        year_text.setText(month + "月");
        getHuayuData(month);
    }

    /** 选择月份 */
    public void showMonthPicker() {
        // Only the month wheel is shown; the year and day of the returned Date are ignored.
        new TimePickerBuilder(this, (date, v) -> {
            String month = new SimpleDateFormat("M").format(date);
            year_text.setText(month + "月");
            getHuayuData(month);
        }).setType(new boolean[]{false, true, false, false, false, false})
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
                .build().show();
    }

    /**
     * 按月份获取花语; any reply but SUCCES leaves the texts as they were.
     */
    private void getHuayuData(String month) {
        // The try covers only sending the request; the callbacks run later, so an exception thrown
        // while parsing a reply is not caught here.
        try {
            huayuInterface.getData(month, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "onError: " + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // Gson leaves missing keys null and returns null for an empty reply, so such
                    // replies fail the check below instead of setting texts.
                    huayuBean bean = new Gson().fromJson(response, huayuBean.class);
                    // A reply with the right reason but no result object is logged like a failure.
                    if (bean != null && "SUCCES".equals(bean.getReason()) && bean.getResult() != null) {
                        huayu_name.setText(bean.getResult().getName());
                        huayu_language.setText(bean.getResult().getLanguage());
                        huayu_description.setText(bean.getResult().getDescription());
                    } else {
                        Log.d(TAG, "onResponse: 返回失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
