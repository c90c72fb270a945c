/*
 * Shows content for a chosen date fetched through MimaInterface: a description in a collapsed and
 * an expanded view, advantage and disadvantage tags, and luck, suggestion and celebrity text.
 * onCreate sets up the status bar and layout, binds the views, reads the title from the starting
 * intent and loads data for today's date. Picking a date in the date picker repeats the load for
 * that date. getMimaData parses the JSON reply into a MimaBean and, only when its reason equals
 * "SUCCES", strips paragraph markers and fills the views. It hands the advantage and disadvantage
 * strings to showTags, which builds tag views from them.
 */
package com.braritia.birthday.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.bean.MimaBean;
import com.braritia.birthday.requst.MimaInterface;
import com.braritia.birthday.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

public class MimaActivity extends AppCompatActivity implements View.OnClickListener {


  @BindView(R.id.mima_zhankai)
  TextView mima_zhankai;
  @BindView(R.id.mima_zhankai_linear)
  LinearLayout mima_zhankai_linear;
  @BindView(R.id.mima_open)
  ImageView mima_open;
  @BindView(R.id.xinggge_tv_one)
  TextView xinggge_tv_one;
  @BindView(R.id.xinggge_tv_two)
  TextView xinggge_tv_two;
  @BindView(R.id.year_text)
  TextView year_text;
  @BindView(R.id.yunshi)
  TextView yunshi;
  @BindView(R.id.title_table)
  TextView title_table;
  @BindView(R.id.image_back)
  ImageView image_back;
  @BindView(R.id.celebrity)
  TextView celebrity;
  @BindView(R.id.suggest)
  TextView suggest;


  /**
   * True while the short description view is shown; onClick flips this flag together with the
   * icon, the label and which of the two description views is visible.
   */
  private boolean collapsed = true;
  /**
   * Hold the most recent split of the advantage and disadvantage strings; showTags overwrites them
   * on every successful load.
   */
  private String [] youdian;
  private String [] quedian;
  private String title;
  /**
   * Only the last tag built is kept here; each new TextView replaces the previous reference, while
   * the earlier tags remain in their layout.
   */
  private TextView advantageTag;
  private TextView disadvantageTag;
  private String TAG = "MimaActivity";
  private View my_topbar;
  private int biaoshi = 0;
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImmersionBar.with(this)
        .statusBarColor(R.color.touming)
        .statusBarDarkFont(false)
        .init();
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    setContentView(R.layout.activity_mima);
    my_topbar = findViewById(R.id.my_topbar);
    // my_topbar is looked up by hand and is not among the ButterKnife fields; it can only be found
    // after setContentView has inflated the layout.
    StatusBarUtil.setMyBarHeight(my_topbar, this);
    // ButterKnife.bind creates MimaActivity_ViewBinding, which fills the @BindView fields and
    // installs the click listeners; initView and the first load below use those fields, so this
    // call must come first.
    ButterKnife.bind(this);
    //加载界面
    initView();
    // The first load uses today's date, shown in year_text, until the user picks another.
    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    year_text.setText(today);
    getMimaData(today);

  }

  private void initView() {
    Intent intent = getIntent();
    // The title comes from the starting intent's "title" extra; if the extra is absent,
    // getStringExtra returns null and setText shows empty text.
    title = intent.getStringExtra("title");
    title_table.setText(title);
    // The expand row gets this activity as a plain listener here rather than through the binding,
    // so its clicks are not debounced.
    mima_zhankai_linear.setOnClickListener(this);
  }

  @OnClick({R.id.mima_xingge_linear, R.id.year_text, R.id.image_back})
  @Override
  public void onClick(View view) {
    // Dispatches on the clicked view's id; both the bound debounced clicks and the direct listener
    // set in initView arrive here.
    switch (view.getId()) {
      case R.id.year_text:
        showDatePicker();
        break;
      case R.id.image_back:
        finish();
        break;
      case R.id.mima_zhankai_linear:
        // From the collapsed state this shows xinggge_tv_two with the close icon and the label 收起;
        // otherwise it does the reverse with 展开. Both views receive the same text in getMimaData,
        // so only which one is visible changes.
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
    }
  }


  /** 选择年月日 */
  public void showDatePicker() {
    Calendar selectedDate = Calendar.getInstance();
    TimePickerView pvTime =
        new TimePickerBuilder(
            this,
            new OnTimeSelectListener() {
              @Override
              public void onTimeSelect(Date date, View v) { // 选中事件回调

                // Formats the picked date as year-month-day with hyphens, the same pattern
                // onCreate uses for today, so the shown text and the request parameter always
                // match.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                year_text.setText(simpleDateFormat.format(date));
                getMimaData(simpleDateFormat.format(date));
              }
            })
            .setType(new boolean[] {true, true, true, false, false, false})
            .setCancelText("取消")
            .setSubmitText("确认")
            .setOutSideCancelable(true)
            .isCyclic(true)
            .setSubmitColor(getResources().getColor(R.color.color_table))
            .setCancelColor(getResources().getColor(R.color.color_table))
            .setTitleBgColor(Color.WHITE)
            .setBgColor(Color.WHITE)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false) // 设置是否显示为中心
            .build();
    pvTime.show();
  }

  /**
   * 按日期获取数据
   */
  private void getMimaData(String date) {
    // Exceptions thrown while starting the request are printed and the views keep their previous
    // content; failures reported later go to onError, which only logs them.
    try {
      MimaInterface.getData(date, new StringCallback() {
        private MimaBean bean;

        @Override
        public void onError(Call call, Exception e, int id) {
          Log.d("MimaActivity", "onError: " + e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
          Log.d(TAG, "onResponse: " + response);

          // Gson returns null for an empty response, which the check below treats the same as a
          // failed reply.
          bean = new Gson().fromJson(response, MimaBean.class);

          // Only a bean whose reason is exactly "SUCCES" updates the views; any other reply leaves
          // the previous date's content on screen.
          if (bean != null && "SUCCES".equals(bean.getReason())) {
            // Removes the literal <p> and </p> markers; the escaped slash in the regex matches a
            // plain slash, so it is </p> that gets stripped.
            String description = bean.getResult().getDescription().replaceAll("<p>", "").replaceAll("<\\/p>", "");
            xinggge_tv_one.setText(description);
            xinggge_tv_two.setText(description);
            // The full stop 。 is also removed from both lists, so none of the tags that showTags
            // splits out of them carries one.
            String advantage = bean.getResult().getAdvantage().replaceAll("<p>", "").replaceAll("<\\/p>", "").replaceAll("。","");
            String disadvantage = bean.getResult().getDisadvantage().replaceAll("<p>", "").replaceAll("<\\/p>", "").replaceAll("。","");
            showTags(advantage,disadvantage);
            String lucky = bean.getResult().getLucky().replaceAll("<p>", "").replaceAll("<\\/p>", "");
            yunshi.setText(lucky);
            String suggestText = bean.getResult().getSuggest().replaceAll("<p>", "").replaceAll("<\\/p>", "");
            suggest.setText(suggestText);
            String celebrityText = bean.getResult().getCelebrity().replaceAll("<p>", "").replaceAll("<\\/p>", "");
            celebrity.setText(celebrityText);
          } else {
            Log.d(TAG, "onResponse: 返回失败");
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void showTags(String advantage,String disadvantage){
    // Splits on the enumeration comma 、; a string without that comma yields one tag, and an empty
    // string yields a single empty tag.
    youdian = advantage.split("、");
    quedian = disadvantage.split("、");
    Log.d(TAG, "Stringhandle: "+youdian.length);
    // Both tag rows are looked up by id on each call rather than bound.
    LinearLayout dongtai_linear = findViewById(R.id.dongtai_linear_one);
    LinearLayout dongtai_linear_two = findViewById(R.id.dongtai_linear_two);
    // All tags share one LayoutParams instance, which gives each of them a 10-pixel margin on
    // every side.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
        (ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    params.setMargins(10, 10, 10, 10);

    // At most three advantage tags are shown: five parts give three tags, and two parts give two.
    // Each branch clears the row first, so a new date replaces the previous tags instead of
    // appending to them.
    if (3 > youdian.length){
      dongtai_linear.removeAllViews();
      for (int i = 0; i < youdian.length; i++) {
        advantageTag = new TextView(this);
        advantageTag.setText(youdian[i]);
        advantageTag.setLayoutParams(params);
        advantageTag.setBackgroundResource(R.drawable.bg_text_one);//设置背景图片
        advantageTag.setPadding(20, 10, 20, 10);
        advantageTag.setTextColor(Color.rgb(118,64,239));
        dongtai_linear.addView(advantageTag);

      }
    }else{
      dongtai_linear.removeAllViews();
      for (int i = 0; i < 3; i++) {
        advantageTag = new TextView(this);
        advantageTag.setText(youdian[i]);
        advantageTag.setLayoutParams(params);
        advantageTag.setBackgroundResource(R.drawable.bg_text_one);//设置背景图片
        advantageTag.setPadding(20, 10, 20, 10);
        advantageTag.setTextColor(Color.rgb(118,64,239));
        dongtai_linear.addView(advantageTag);

      }
    }
    // Disadvantages follow the same rule with a cap of four, so six parts give four tags, and use
    // a different background and text color.
    if (4 > quedian.length){
      dongtai_linear_two.removeAllViews();
      for (int i = 0; i < quedian.length; i++) {
        disadvantageTag = new TextView(this);
        disadvantageTag.setText(quedian[i]);
        disadvantageTag.setLayoutParams(params);
        disadvantageTag.setBackgroundResource(R.drawable.bg_text_two);//设置背景图片
        disadvantageTag.setPadding(20, 10, 20, 10);
        disadvantageTag.setTextColor(Color.rgb(232,58,202));
        dongtai_linear_two.addView(disadvantageTag);

      }
    }else{
      dongtai_linear_two.removeAllViews();
      for (int i = 0; i < 4; i++) {
        disadvantageTag = new TextView(this);
        disadvantageTag.setText(quedian[i]);
        disadvantageTag.setLayoutParams(params);
        disadvantageTag.setBackgroundResource(R.drawable.bg_text_two);//设置背景图片
        disadvantageTag.setPadding(20, 10, 20, 10);
        disadvantageTag.setTextColor(Color.rgb(232,58,202));
        dongtai_linear_two.addView(disadvantageTag);

      }

    }

  }

}
