/*
 * Shows a reading fetched for a month and day. On creation it binds the views, sets the title from
 * the launching intent's "title" extra and requests data for the fixed key "08-06". Tapping
 * shengcheng_linear opens a month/day wheel picker. Its choice, formatted as MM-dd, is shown in
 * year_text and sent through the same request. getShengriBook parses the JSON reply into a
 * shengribook bean, strips paragraph tags from each text field and writes each into a TextView or
 * a pair of them. onClick switches four sections between the short and full TextView of a pair and
 * keeps each section's state in a boolean flag.
 */
package com.braritia.birthday.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.bean.shengribook;
import com.braritia.birthday.requst.ShengribookInterface;
import com.braritia.birthday.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

public class ShengribookActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.shengcheng_linear)
    LinearLayout shengcheng_linear;
    @BindView(R.id.year_text)
    TextView year_text;

    /**
     * Each xinggge_tv_one/xinggge_tv_two pair receives the same text in getShengriBook. For the
     * sections onClick toggles, one is visible while collapsed and two while expanded.
     */
    @BindView(R.id.xinggge_tv_one)
    TextView xinggge_tv_one;
    @BindView(R.id.xinggge_tv_two)
    TextView xinggge_tv_two;//本质个性
    @BindView(R.id.mima_zhankai_linear)
    LinearLayout mima_zhankai_linear;
    @BindView(R.id.mima_zhankai)
    TextView mima_zhankai;
    @BindView(R.id.mima_open)
    ImageView mima_open;//本质个性

    @BindView(R.id.xinggge_tv_one2)
    TextView xinggge_tv_one2;
    @BindView(R.id.xinggge_tv_two2)
    TextView xinggge_tv_two2;//金钱
    @BindView(R.id.mima_zhankai_linear2)
    LinearLayout mima_zhankai_linear2;
    @BindView(R.id.mima_zhankai2)
    TextView mima_zhankai2;
    @BindView(R.id.mima_open2)
    ImageView mima_open2;

    @BindView(R.id.xinggge_tv_one3)
    TextView xinggge_tv_one3;
    @BindView(R.id.xinggge_tv_two3)
    TextView xinggge_tv_two3;//事业工作
    @BindView(R.id.xinggge_tv_one4)
    TextView xinggge_tv_one4;
    @BindView(R.id.xinggge_tv_two4)
    TextView xinggge_tv_two4;//综合运势
    @BindView(R.id.mima_zhankai_linear4)
    LinearLayout mima_zhankai_linear4;
    @BindView(R.id.mima_zhankai4)
    TextView mima_zhankai4;
    @BindView(R.id.mima_open4)
    ImageView mima_open4;

    @BindView(R.id.xinggge_tv_one5)
    TextView xinggge_tv_one5;
    @BindView(R.id.xinggge_tv_two5)
    TextView xinggge_tv_two5;//幸运数字
    @BindView(R.id.mima_zhankai_linear5)
    LinearLayout mima_zhankai_linear5;
    @BindView(R.id.mima_zhankai5)
    TextView mima_zhankai5;
    @BindView(R.id.mima_open5)
    ImageView mima_open5;

    @BindView(R.id.xinggge_tv_one6)
    TextView xinggge_tv_one6;
    @BindView(R.id.xinggge_tv_two6)
    TextView xinggge_tv_two6;//爱情速配

    @BindView(R.id.xinggge_tv_one7)
    TextView xinggge_tv_one7;
    @BindView(R.id.xinggge_tv_two7)
    TextView xinggge_tv_two7;//贵人相助
    @BindView(R.id.title_table)
    TextView title_table;

    @BindView(R.id.aiqing)
    TextView aiqing;
    /**
     * Tag for the Log.d messages written when a request fails or the reply is rejected.
     */
    private String TAG = "ShengriboolActivity";

    /**
     * Looked up with findViewById rather than bound, and handed to StatusBarUtil to size the top
     * bar.
     */
    private View my_topbar;
    @BindView(R.id.image_back)
    ImageView image_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configured before setContentView. statusBarDarkFont(false) keeps the status-bar icons
        // light over the colored bar.
        ImmersionBar.with(this).statusBarColor(R.color.touming).statusBarDarkFont(false).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_shengrebook);
        my_topbar = findViewById(R.id.my_topbar);
        // my_topbar must be looked up after setContentView, because before that the view does not
        // exist.
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        // Binding has to follow setContentView, because the binder searches the window's decor
        // view for each id and throws if one is missing.
        ButterKnife.bind(this);
        // Runs after bind because it writes to title_table and registers on shengcheng_linear,
        // which are null before bind.
        initView();
        // Loads content at once for the fixed key "08-06", in the same MM-dd shape the picker
        // produces, so the page is filled before the user picks a date.
        getShengriBook("08-06");
    }

    private void initView() {
        Intent intent = getIntent();
        // Without a "title" extra, getStringExtra returns null and setText(null) leaves the title
        // empty.
        String title = intent.getStringExtra("title");
        title_table.setText(title);
        shengcheng_linear.setOnClickListener(this);
    }

    /**
     * true means the section shows its short TextView, so the first tap expands it. Only the flags
     * used in onClick change.
     */
    private boolean collapsed = true;
    private boolean collapsed2 = true;
    private boolean collapsed3 = true;
    private boolean collapsed4 = true;
    private boolean collapsed5 = true;
    private boolean collapsed6 = true;
    private boolean collapsed7 = true;

    @OnClick({R.id.shengcheng_linear, R.id.mima_zhankai_linear, R.id.mima_zhankai_linear2, R.id.mima_zhankai_linear4, R.id.mima_zhankai_linear5, R.id.image_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shengcheng_linear:
                showDatePicker();
                break;
            case R.id.mima_zhankai_linear://本质个性
                // Expanding swaps the icon to R.mipmap.close and the label to "收起", and shows the
                // second TextView in place of the first. Collapsing reverses each step. Starting
                // from collapsed == true, tap 1 expands and tap 2 collapses again.
                if (collapsed) {
                    mima_open.setImageDrawable(getDrawable(R.mipmap.close));
                    mima_zhankai.setText("收起");
                    xinggge_tv_one.setVisibility(View.GONE);
                    xinggge_tv_two.setVisibility(View.VISIBLE);
                    collapsed = false;
                } else {
                    mima_open.setImageDrawable(getDrawable(R.mipmap.open));
                    mima_zhankai.setText("展开");
                    xinggge_tv_one.setVisibility(View.VISIBLE);
                    xinggge_tv_two.setVisibility(View.GONE);
                    collapsed = true;
                }
                break;
            case R.id.mima_zhankai_linear2://金钱
                if (collapsed2) {
                    mima_open2.setImageDrawable(getDrawable(R.mipmap.close));
                    mima_zhankai2.setText("收起");
                    xinggge_tv_one2.setVisibility(View.GONE);
                    xinggge_tv_two2.setVisibility(View.VISIBLE);
                    collapsed2 = false;
                } else {
                    mima_open2.setImageDrawable(getDrawable(R.mipmap.open));
                    mima_zhankai2.setText("展开");
                    xinggge_tv_one2.setVisibility(View.VISIBLE);
                    xinggge_tv_two2.setVisibility(View.GONE);
                    collapsed2 = true;
                }
                break;
            case R.id.mima_zhankai_linear4://综合运势
                if (collapsed4) {
                    mima_open4.setImageDrawable(getDrawable(R.mipmap.close));
                    mima_zhankai4.setText("收起");
                    xinggge_tv_one4.setVisibility(View.GONE);
                    xinggge_tv_two4.setVisibility(View.VISIBLE);
                    collapsed4 = false;
                } else {
                    mima_open4.setImageDrawable(getDrawable(R.mipmap.open));
                    mima_zhankai4.setText("展开");
                    xinggge_tv_one4.setVisibility(View.VISIBLE);
                    xinggge_tv_two4.setVisibility(View.GONE);
                    collapsed4 = true;
                }
                break;
            case R.id.mima_zhankai_linear5://幸运数字
                if (collapsed5) {
                    mima_open5.setImageDrawable(getDrawable(R.mipmap.close));
                    mima_zhankai5.setText("收起");
                    xinggge_tv_one5.setVisibility(View.GONE);
                    xinggge_tv_two5.setVisibility(View.VISIBLE);
                    collapsed5 = false;
                } else {
                    mima_open5.setImageDrawable(getDrawable(R.mipmap.open));
                    mima_zhankai5.setText("展开");
                    xinggge_tv_one5.setVisibility(View.VISIBLE);
                    xinggge_tv_two5.setVisibility(View.GONE);
                    collapsed5 = true;
                }
                break;
            // Closes the activity. The page has no other back handling here besides the system
            // back.
            case R.id.image_back:
                finish();
            default:
                break;

        }
    }

    /**
     * Builds a new picker on each call and shows it. Nothing is cached between taps.
     */
    public void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        // The listener runs only when the user confirms. Cancelling or tapping outside
        // (setOutSideCancelable(true)) dismisses without a request.
        com.bigkoo.pickerview.view.TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only month and day are kept. For example, confirming 6 March gives "03-06",
                // which is both displayed and sent as the request keyword.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
                year_text.setText(simpleDateFormat.format(date));
                getShengriBook(simpleDateFormat.format(date));
            }
        }).setType(new boolean[]{false, true, true, false, false, false})
                .setCancelText("取消").setSubmitText("确认").setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)// 是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.color_table))// 确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_table))// 取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)// 标题背景颜色
                .setBgColor(Color.WHITE)// 滚轮背景颜色
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false)
                .build();

        // In setType, the six flags select year, month, day, hour, minute and second wheels in
        // that order. Only month and day are enabled, and isCyclic lets the wheels wrap around.
        pvTime.show();
    }

    /**
     * The try/catch wraps only the call that starts the request. The callbacks run later, outside
     * it, so exceptions thrown while parsing or filling views are not caught here.
     */
    private void getShengriBook(final String keyword) {
        try {
            // Failures only reach Log.d. The views keep whatever text they already had.
            ShengribookInterface.getData(keyword, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "onError: " + e);
                }

                @Override
                public void onResponse(String response, int id) {
                    // The body of the first response is not read. A second request with the same
                    // keyword is issued, and only its body is parsed and shown.
                    ShengribookInterface.getData(keyword, new StringCallback() {
                        private shengribook bean;

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.d(TAG, "onError: " + e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Gson returns null for an empty body and throws on malformed JSON.
                            // The null case is handled by the check below.
                            bean = new Gson().fromJson(response, shengribook.class);
                            // A reply counts only when its reason equals the literal "SUCCES". Any
                            // other reason, or a null bean, is logged and leaves the views
                            // unchanged.
                            if (bean != null && "SUCCES".equals(bean.getReason())) {
                                if (bean != null) {
                                    // Each field has its literal <p> and </p> tags removed; other
                                    // markup stays. For example, "<p>Calm</p><p>Kind</p>" becomes
                                    // "CalmKind". A null field from getResult() would throw here.
                                    String Nature = bean.getResult().getNature().replaceAll("<p>", "").replaceAll("</p>", "");//本质
                                    String Love = bean.getResult().getLove().replaceAll("<p>", "").replaceAll("</p>", "");//爱情
                                    String Money = bean.getResult().getMoney().replaceAll("<p>", "").replaceAll("</p>", "");//金钱
                                    String Business = bean.getResult().getBusiness().replaceAll("<p>", "").replaceAll("</p>", "");//事业
                                    String Health = bean.getResult().getHealth().replaceAll("<p>", "").replaceAll("</p>", "");//健康
                                    String LuckyNum = bean.getResult().getLuckyNum().replaceAll("<p>", "").replaceAll("</p>", "");//幸运数字
                                    String InLove = bean.getResult().getInLove().replaceAll("<p>", "").replaceAll("</p>", "");//爱情速配
                                    String Friend = bean.getResult().getFriend().replaceAll("<p>", "").replaceAll("</p>", "");//贵人

                                    // Both views of each pair get the same string, so toggling a
                                    // section only changes which one is visible. Love goes to the
                                    // single aiqing view, Health fills the 综合运势 section, and pairs
                                    // 3, 6 and 7 have no toggle.
                                    xinggge_tv_one.setText(Nature);//本质个性
                                    xinggge_tv_two.setText(Nature);//本质个性
                                    aiqing.setText(Love);
                                    xinggge_tv_one2.setText(Money);//金钱
                                    xinggge_tv_two2.setText(Money);//金钱
                                    xinggge_tv_one3.setText(Business);//事业
                                    xinggge_tv_two3.setText(Business);//事业
                                    xinggge_tv_one4.setText(Health);//综合运势
                                    xinggge_tv_two4.setText(Health);//综合运势
                                    xinggge_tv_one5.setText(LuckyNum);//幸运数字
                                    xinggge_tv_two5.setText(LuckyNum);//幸运数字
                                    xinggge_tv_one6.setText(InLove);//爱情速配
                                    xinggge_tv_two6.setText(InLove);//爱情速配
                                    xinggge_tv_one7.setText(Friend);//贵人相助
                                    xinggge_tv_two7.setText(Friend);//贵人相助
                                }
                            } else {
                                Log.d(TAG, "onResponse: 数据返回失败");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
