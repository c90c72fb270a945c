/*
 * Shows one saved date record, chosen by the intent's "aqlid", with its details, lunar-calendar
 * data, zodiac and horoscope info and a live timer. The record row is read from the LitePal
 * database during onCreate, which fills riqi and leixing; onResume then uses these two fields to
 * choose the timer. Remote data arrives through chained callbacks: the calendar lookup starts the
 * zodiac-animal lookup, and the star-sign lookup starts the horoscope lookup. The day-count timer
 * runs on a background thread that posts to handler each second and is stopped by onPause through
 * ticking; the countdown timer is held in mTimer.
 */
package com.braritia.birthday.activity;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.bean.JieRiTwoBean;
import com.braritia.birthday.bean.ShenxiaoOneBean;
import com.braritia.birthday.bean.XingzuoBean;
import com.braritia.birthday.bean.XingzuoYSbean;
import com.braritia.birthday.requst.ShenxiaoInterface;
import com.braritia.birthday.requst.XingzuoYSInterface;
import com.braritia.birthday.requst.festivalInterface2;
import com.braritia.birthday.requst.xingzuoInterface;
import com.braritia.birthday.sql.NoteMember;
import com.braritia.birthday.sql.SuoYou;
import com.braritia.birthday.utils.EmptyUtils;
import com.braritia.birthday.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.litepal.LitePal;

public class SeeActivity extends AppCompatActivity {

    private String TAG = "SeeActivity";
    /**
     * 生日 时间，备注，通知
     */
    @BindView(R.id.name)
    TextView name1;
    @BindView(R.id.phone)
    TextView phone1;
    @BindView(R.id.time_day)
    TextView time_day;
    @BindView(R.id.time_hour)
    TextView time_hour;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.time_type)
    TextView time_type;

    /**
     * 公历 阴历 节气
     */
    @BindView(R.id.shengxiao)
    TextView shengxiao;
    @BindView(R.id.ji_tv)
    TextView ji_tv;
    @BindView(R.id.yi_tv)
    TextView yi_tv;
    @BindView(R.id.nongli)
    TextView nongli;
    @BindView(R.id.time_jinian)
    TextView time_jinian;

    /**
     * 距离过后
     */
    @BindView(R.id.daojishi_text)
    TextView daojishi_text;

    @BindView(R.id.day_tv)
    TextView day_tv;
    @BindView(R.id.type_tv)
    TextView type_tv;
    //图片
    @BindView(R.id.image_back)
    ImageView image_back;
    //数据
    private String riqi, leixing, music, type, mTitle, awaken, awakenUrl, setUp, musicUrl, musicTimes, musicUrls;
    private long musicTime;
    private Activity activity;
    private Context context;
    /**
     * Refilled by each wannianli response; one entry of each list is shown at random.
     */
    private List<String> list_yi = new ArrayList<>();
    private List<String> list_ji = new ArrayList<>();
    /**
     * Row id from the intent, used to find the record and its tag; it falls back to 1 when the
     * extra is absent.
     */
    private int recordId;
    private boolean water = true;
    private long startTime = 0;
    private boolean play = true;
    //视图View
    private View my_topbar;

    /**
     * 星座-颜色-数字
     */
    @BindView(R.id.xingzuo)
    TextView xingzuo;
    @BindView(R.id.me_color)
    TextView me_color;
    @BindView(R.id.me_number)
    TextView me_number;
    //整体
    @BindView(R.id.one_one)
    ImageView one_one;
    @BindView(R.id.one_two)
    ImageView one_two;
    @BindView(R.id.one_three)
    ImageView one_three;

    //爱情
    @BindView(R.id.two_one)
    ImageView two_one;
    @BindView(R.id.two_two)
    ImageView two_two;
    @BindView(R.id.two_three)
    ImageView two_three;

    //工作
    @BindView(R.id.three_one)
    ImageView three_one;
    @BindView(R.id.three_two)
    ImageView three_two;
    @BindView(R.id.three_three)
    ImageView three_three;

    //财运
    @BindView(R.id.four_one)
    ImageView four_one;
    @BindView(R.id.four_two)
    ImageView four_two;
    @BindView(R.id.four_three)
    ImageView four_three;

    //生肖信息
    @BindView(R.id.me_direction)
    TextView me_direction;
    @BindView(R.id.me_food)
    TextView me_food;

    /**
     * 时间相关
     */
    private String mast = "";//时间
    /**
     * Only read by handler when building mast; no code in this class assigns them.
     */
    private int hours, minutes, second;

    /**
     * Whole days between the record's date and today, set by positiveTiming and shown by handler
     * on every tick.
     */
    private long day1;
    private int notifactionType = 0;

    @BindView(R.id.text_tv1)
    TextView text_tv1;
    @BindView(R.id.biaoti)
    TextView biaoti;

    /**
     * 倒计时与正计时
     **/
    //剩余时间-正数计时-时间变量
    private static final long countDownInterval = 1000;
    private static long millisInFuturel = 0;
    /**
     * Remaining milliseconds for the countdown, set in countDown; if parsing fails it keeps its
     * earlier value, which is 0 on the first call.
     */
    private long countDownMillis;
    private CountDownTimerSupport mTimer;
    private long positiveMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before findViewById and ButterKnife.bind, and bind must come
        // before initView, because initView writes to the bound views straight away.
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.touming)
                .statusBarDarkFont(false).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_see);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);

        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The two string extras are shown as given; the record itself is then loaded
        // synchronously, so riqi and leixing are ready before onResume runs.
        recordId = getIntent().getIntExtra("aqlid", 1);
        String it_tianshu = getIntent().getStringExtra("tianshu");
        String it_zhuangtai = getIntent().getStringExtra("zhuangtai");
        day_tv.setText(it_tianshu);
        type_tv.setText(it_zhuangtai);
        showRecord();
        showTag();

        //关闭
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //展示数据
    private void showRecord() {
        // Reads only the first matching row. If no row exists, riqi and leixing stay null, the
        // titles keep their layout text and onResume starts no timer.
        String sql = "select * from SuoYou where id=" + recordId;
        Cursor cursor = LitePal.findBySQL(sql);
        if (cursor.moveToNext()) {
            riqi = cursor.getString(cursor.getColumnIndex("time_birthday"));
            String reminderMode = cursor.getString(cursor.getColumnIndex("reminder_mode"));
            String time_specific = cursor.getString(cursor.getColumnIndex("time_specific"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String phone = cursor.getString(cursor.getColumnIndex("phone"));
            leixing = cursor.getString(cursor.getColumnIndex("leixing"));
            //设置日期格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
            try {
                wannianli(sdf.format(sdf.parse(riqi)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            time_day.setText(riqi);
            time_type.setText(reminderMode);
            time_hour.setText(time_specific);
            name1.setText(name);
            phone1.setText(phone);
            //星座查询
            getXingzuo(riqi);
            // Only these three type strings change the title and caption; any other value leaves
            // the layout defaults.
            if ("后过生日".equals(leixing)) {
                biaoti.setText("生日查看");
                text_tv1.setText("在这个世上，你已经存在");
            } else if ("纪念日".equals(leixing)) {
                biaoti.setText("纪念日查看");
                text_tv1.setText("已经");
            } else if ("距倒数日还有".equals(leixing)) {
                biaoti.setText("倒数日查看");
                text_tv1.setText("还剩");
            }

        } else {
            Log.d(TAG, "getSQL: 数据结果不存在");
        }
        cursor.close();
    }

    /**
     * Logs every tag link and every record, then shows the tag name for this record. It follows
     * two steps: the first NoteMember row whose menber equals recordId gives a noteid, and the
     * biaoqianname row with that id gives the name. If either lookup finds nothing, note keeps its
     * layout text.
     */
    private void showTag() {
        List<NoteMember> members = LitePal.findAll(NoteMember.class);
        for (NoteMember member : members) {
            Log.d(TAG, "id =" + member.getId());
            Log.d(TAG, "姓名 =" + member.getNoteid());
            Log.d(TAG, "提醒方式 =" + member.getMenber());
        }

        List<SuoYou> records = LitePal.findAll(SuoYou.class);
        for (SuoYou record : records) {
            Log.d(TAG, "id =" + record.getId());
            Log.d(TAG, "姓名 =" + record.getName());
        }

        String sql = "select * from NoteMember where menber=" + recordId;
        Cursor cursor = LitePal.findBySQL(sql);
        if (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("noteid"));
            Log.d(TAG, "getnote: " + id);
            String sql1 = "select * from biaoqianname where id=" + id;
            Cursor cursor1 = LitePal.findBySQL(sql1);
            if (cursor1.moveToNext()) {
                String noteName = cursor1.getString(cursor1.getColumnIndex("name"));
                note.setText(noteName);
            } else {
                Log.d(TAG, "noteName: 结果返回失败");
            }
            cursor1.close();
        } else {
            Log.d(TAG, "getnote: 结果返回失败");
        }
        cursor.close();

    }


    /**
     * 查询 星座信息
     */
    private void getXingzuo(String birthday) {
        // Runs asynchronously, and the views are updated only when the reason is exactly "SUCCES".
        // On success the sign name is passed to xingzuoData, so the horoscope request always
        // follows a successful sign lookup.
        xingzuoInterface.getData(birthday, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                XingzuoBean xingzuoBean = gson.fromJson(response, XingzuoBean.class);
                // Gson returns null for an empty response body, so this check covers that case.
                if (xingzuoBean != null) {
                    if ("SUCCES".equals(xingzuoBean.getReason())) {
                        String name = xingzuoBean.getResult().getName();
                        String color = xingzuoBean.getResult().getXyys();
                        String number = xingzuoBean.getResult().getXyhm();
                        //星座颜色-数字
                        me_color.setText(color);
                        me_number.setText(number);
                        xingzuo.setText(name);
                        //查询星座运势
                        xingzuoData(name);
                    }
                }
            }
        });
    }

    /**
     * 查询 星座运势
     */
    private void xingzuoData(String name) {
        // Each of the four scores is turned into a row of three images by hiding images from the
        // left. A score of 30 or less hides all three, 31 to 60 hides two, 61 to 90 hides one and
        // above 90 hides none. For example, a love score of 75 hides only two_one and leaves two
        // of the images visible. The scores must be numeric strings for parseInt.
        try {
            XingzuoYSInterface.getData(name, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "onError: " + e);
                }

                @Override
                public void onResponse(String response, int id) {
                    Gson gson = new Gson();
                    XingzuoYSbean xingzuo = gson.fromJson(response, XingzuoYSbean.class);
                    if ("200".equals(xingzuo.getResultcode())) {
                        int all = Integer.parseInt(xingzuo.getAll());
                        int love = Integer.parseInt(xingzuo.getLove());
                        int work = Integer.parseInt(xingzuo.getWork());
                        int money = Integer.parseInt(xingzuo.getMoney());
                        if (30 >= all) {
                            one_one.setVisibility(View.GONE);
                            one_two.setVisibility(View.GONE);
                            one_three.setVisibility(View.GONE);
                        } else if (60 >= all && 30 < all) {
                            one_one.setVisibility(View.GONE);
                            one_two.setVisibility(View.GONE);
                        } else if (90 >= all && 60 < all) {
                            one_one.setVisibility(View.GONE);
                        }

                        if (30 >= love) {
                            two_one.setVisibility(View.GONE);
                            two_two.setVisibility(View.GONE);
                            two_three.setVisibility(View.GONE);
                        } else if (60 >= love && 30 < love) {
                            two_one.setVisibility(View.GONE);
                            two_two.setVisibility(View.GONE);
                        } else if (90 >= love && 60 < love) {
                            two_one.setVisibility(View.GONE);
                        }

                        if (30 >= work) {
                            three_one.setVisibility(View.GONE);
                            three_two.setVisibility(View.GONE);
                            three_three.setVisibility(View.GONE);
                        } else if (60 >= work && 30 < work) {
                            three_one.setVisibility(View.GONE);
                            three_two.setVisibility(View.GONE);
                        } else if (90 >= work && 60 < work) {
                            three_one.setVisibility(View.GONE);

                        }

                        if (30 >= money) {
                            four_one.setVisibility(View.GONE);
                            four_two.setVisibility(View.GONE);
                            four_three.setVisibility(View.GONE);
                        } else if (60 >= money && 30 < money) {
                            four_one.setVisibility(View.GONE);
                            four_two.setVisibility(View.GONE);
                        } else if (90 >= money && 60 < money) {
                            four_one.setVisibility(View.GONE);
                        }

                    } else {
                        Log.d(TAG, "onResponse：接口数据返回失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询 生肖信息
     */
    private void getShengXiao(String animals_year) {
        // Called from the wannianli callback with the animal-year name, and it fills direction and
        // food only when the reason is exactly "SUCCES".
        ShenxiaoInterface.getData(animals_year, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                ShenxiaoOneBean shenxiaoBean = gson.fromJson(response, ShenxiaoOneBean.class);
                if (shenxiaoBean != null) {
                    if ("SUCCES".equals(shenxiaoBean.getReason())) {
                        me_direction.setText(shenxiaoBean.getResult().getFw());
                        me_food.setText(shenxiaoBean.getResult().getXyh());
                    }
                }
            }
        });
    }

    /**
     * 查询 万年历
     */
    private void wannianli(String birthday) {
        // The lists are cleared before each request so results from an earlier call are not mixed
        // in. The date must be in the "yyyy-M-d" form that showRecord produces.
        list_yi.clear();
        list_ji.clear();
        try {
            festivalInterface2.getData(birthday, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "onError: " + e);
                }

                @Override
                public void onResponse(String response, int id) {
                    Gson gson = new Gson();
                    JieRiTwoBean jieri = gson.fromJson(response, JieRiTwoBean.class);
                    // This service reports success as "Success", unlike the "SUCCES" check in the
                    // other lookups.
                    if ("Success".equals(jieri.getReason())) {
                        String animals_year = jieri.getResult().getData().getAnimalsYear();
                        shengxiao.setText(animals_year);
                        nongli.setText(jieri.getResult().getData().getLunar());
                        // The lunar year text and the lunar date are joined without a separator.
                        time_jinian.setText(jieri.getResult().getData().getLunarYear() + jieri.getResult().getData().getLunar());
                        getShengXiao(animals_year);
                        String yi[] = {}, ji[] = {};
                        String suit = jieri.getResult().getData().getSuit();
                        String avoid = jieri.getResult().getData().getAvoid();
                        // The method returns only when both suit and avoid are empty. If just one
                        // of them is missing or empty, it gives one empty entry and shows nothing.
                        if (EmptyUtils.isEmpty(suit) & EmptyUtils.isEmpty(avoid)) {
                            return;
                        } else {
                            yi = (suit == null ? "" : suit).split("\\.");
                            for (String str1 : yi) {
                                list_yi.add(str1);
                            }
                            ji = (avoid == null ? "" : avoid).split("\\.");
                            for (String str2 : ji) {
                                list_ji.add(str2);
                            }
                            // After shuffling, index 0 is shown: each list has at least one entry.
                            // For example, "a.b.c" gives three entries and one of them is picked
                            // at random, and "a" gives "a".
                            Collections.shuffle(list_yi);
                            Collections.shuffle(list_ji);
                            yi_tv.setText(list_yi.get(0));
                            ji_tv.setText(list_ji.get(0));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 倒计时
     */
    private void countDown(String timer) {
        // Counts down from the remaining time to the record's date, read as midnight of that day
        // in the default time zone, and starts the timer at once. It is called from onResume for
        // the countdown type.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            long now = System.currentTimeMillis();
            // The span runs from now to the target date's midnight. A target two days ahead,
            // seen at 06:00 today, gives 151,200,000 ms (1天18小时).
            Date endDate = formatter.parse(timer);
            Date date2 = TimeUtils.getNowDate();

            countDownMillis = TimeUtils.getTimeSpan(endDate, date2, TimeConstants.MSEC);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The timer is kept in mTimer so that onPause can stop it; onResume starts a new one. It
        // ticks once per second with the remaining milliseconds.
        mTimer = new CountDownTimerSupport(countDownMillis, countDownInterval);
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into days, hours, minutes and seconds by subtracting
                // each larger unit. For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1
                // second, shown as "1天1小时1分钟1秒".
                long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) /
                        (1000 * 60);
                long second = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) -
                        minutes * (1000 * 60)) / 1000;
                daojishi_text.setText(days + "天" + hours + "小时" + minutes + "分钟" + second + "秒");

            }

            @Override
            public void onFinish() {}

            @Override
            public void onCancel() {}
        });

        mTimer.start();

    }

    /**
     *  计时结果
     */
    private void positiveTiming(String timer){
        // Both dates are reduced to midnight, since today is formatted and parsed again, so the
        // span is a whole number of days. For example, a record date ten days before today gives
        // 864,000,000 ms and day1 = 10.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            long now = System.currentTimeMillis();
            Date date1 = formatter.parse(timer);
            Date startDate2 = formatter.parse(formatter.format(TimeUtils.getNowDate()));
            long span = TimeUtils.getTimeSpan(startDate2, date1, TimeConstants.MSEC);

            positiveMillis = span;
            long days = span / (1000 * 60 * 60 * 24);
            day1=days;
            long hours2 = span - days * (1000 * 60 * 60 * 24);
            long hours = hours2 / (1000 * 60 * 60) * (1000 * 60 * 60);
            long second = (span - days * (1000 * 60 * 60 * 24) - hours -
                    (span - days * (1000 * 60 * 60 * 24) - hours) / (1000 * 60) * (1000*60)) / (1000);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 不足两位时补零
     */
    public static String twoDigits(int value) {
        // Used for the clock fields, which Calendar gives as 0 to 23 or 0 to 59. For example, 7
        // becomes "07" and 12 stays "12".
        String s = "";
        if (value < 10) {
            s = "0" + value;
        } else {
            s = value + "";
        }
        return s;
    }

    /**
     *
     * 时间事件
     *
     */

    @Override
    protected void onResume() {
        // The two elapsed-day types get the per-second thread and the countdown type gets
        // countDown. Each resume starts a new thread or timer, and onPause ends it. If leixing is
        // null, neither branch runs.
        super.onResume();
        if ("后过生日".equals(leixing) || "纪念日".equals(leixing)) {
            positiveTiming(riqi);
            // ticking must be set before the thread starts, because the loop checks it before
            // every post.
            ticking = true;
            new Thread() {
                public void run() {
                    // ticking is the only exit condition for this loop; onPause sets it back to
                    // false.
                    while (ticking) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        //发送消息
                        Message m = new Message();
                        m.what = 0;
                        handler.sendMessage(m);
                    }
                }
            }.start();
        } else if ("距倒数日还有".equals(leixing)) {
            countDown(riqi);
        }

    }

    /**
     * Runs before the activity goes to the background, so neither the thread nor mTimer keeps
     * updating views that are not on screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticking that onResume started; the next onResume starts it again.
        ticking = false;
        if (mTimer != null) {
            mTimer.stop();
        }
    }

    /**
     * Written on the main thread and read by the background loop; volatile makes the onPause
     * change visible to that thread without extra locking.
     */
    private volatile boolean ticking = false;

    /**
     * Built while the activity is constructed on the main thread, so the no-argument Handler uses
     * the main looper. Messages posted by the background thread are therefore handled on the UI
     * thread, where changing views is allowed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Calendar now = Calendar.getInstance();
                //得到年 月 日 时 分 秒
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day = now.get(Calendar.DAY_OF_MONTH);
                int hour = now.get(Calendar.HOUR_OF_DAY);
                int minute = now.get(Calendar.MINUTE);
                int second = now.get(Calendar.SECOND);
                // Shows the stored day count followed by the current time of day, with each clock
                // part padded to two digits.
                daojishi_text.setText(day1 + "天" + twoDigits(hour) + ":" + twoDigits(minute) + ":" + twoDigits(second));

                Log.d(TAG, "Time :" + hours + ":" + minutes + ":" + SeeActivity.this.second);
                // The parts are joined without padding, so hours 9 and minutes 5 give "95". The
                // current hour and minute are built the same way, so 14:03 gives "143", before
                // both strings go through parseInt.
                mast = String.valueOf(hours) + String.valueOf(minutes);
                String now_mast = String.valueOf(hour) + String.valueOf(minute);
                Log.d(TAG, "Time :" + mast + "---" + now_mast);
                int second_pan = Integer.parseInt(mast);
                int now_pan = Integer.parseInt(now_mast);

            }
        }
    };

}
