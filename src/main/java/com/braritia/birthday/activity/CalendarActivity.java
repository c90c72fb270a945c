package com.braritia.birthday.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.bean.JieRiTwoBean;
import com.braritia.birthday.requst.festivalInterface2;
import com.braritia.birthday.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

/**
 * Month calendar; the chosen day (today at first) shows that day's almanac from the calendar/day
 * service: weekday, lunar date, animal year, suit and avoid.
 */
public class CalendarActivity extends AppCompatActivity implements CalendarView.OnDateChangeListener {

    private String TAG = "CalendarActivity";
    private TextView calendar_date, calendar_lunar, calendar_yi, calendar_ji;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.touming).statusBarDarkFont(false).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_calendar);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        calendar_date = findViewById(R.id.calendar_date);
        calendar_lunar = findViewById(R.id.calendar_lunar);
        calendar_yi = findViewById(R.id.calendar_yi);
        calendar_ji = findViewById(R.id.calendar_ji);
        CalendarView calendar_view = findViewById(R.id.calendar_view);
        calendar_view.setOnDateChangeListener(this);
        // Opens on today by this app's clock (the platform view takes its own clock's day).
        calendar_view.setDate(System.currentTimeMillis());
        // "yyyy-M-d" has no zero padding. The 5th of month 3 is sent as "-3-5", the same form
        // onSelectedDayChange builds.
        getAlmanac(new SimpleDateFormat("yyyy-M-d").format(new Date(calendar_view.getDate())));
    }

    /**
     * A day tapped in the calendar. The service takes dates as "yyyy-M-d", as SeeActivity sends
     * them; month is 0-based here.
     */
    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // month is 0-based, so month 2, dayOfMonth 5 becomes "-3-5".
        getAlmanac(year + "-" + (month + 1) + "-" + dayOfMonth);
    }

    /**
     * 查询 万年历; a failed answer leaves the texts as they were.
     */
    private void getAlmanac(String date) {
        try {
            festivalInterface2.getData(date, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "onError: " + e);
                }

                @Override
                public void onResponse(String response, int id) {
                    JieRiTwoBean bean = new Gson().fromJson(response, JieRiTwoBean.class);
                    // Only the exact reason "Success" updates the texts. Any other reason, or an
                    // empty reply, is only logged.
                    if (bean != null && "Success".equals(bean.getReason())) {
                        JieRiTwoBean.ResultDTO.DataDTO data = bean.getResult().getData();
                        // Each tap sends its own request. Whichever reply arrives sets the texts.
                        calendar_date.setText(data.getDate() + "  " + data.getWeekday());
                        calendar_lunar.setText(data.getLunarYear() + " " + data.getLunar() + "  " + data.getAnimalsYear());
                        // suit and avoid are shown as the service joins them.
                        calendar_yi.setText(data.getSuit());
                        calendar_ji.setText(data.getAvoid());
                    } else {
                        Log.d(TAG, "onResponse: 接口数据返回失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
