/*
 * Connects ShengribookActivity to its layout. The constructor finds each view by id under a root
 * view, casts it to the field's type and stores it in the activity. For the six views listed in
 * the activity's @OnClick, it also keeps the view and installs a DebouncingOnClickListener that
 * forwards to target.onClick. unbind reverses this by clearing each assigned field and detaching
 * each of those listeners, and a second call on the same instance throws.
 */
package com.braritia.birthday.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritia.birthday.R;

public class ShengribookActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ShengribookActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind can still reach them
   * to detach their listeners after those fields are nulled.
   */
  private View shengchengLinearClickView;

  private View mimaZhankaiLinearClickView;

  private View mimaZhankaiLinear2ClickView;

  private View mimaZhankaiLinear4ClickView;

  private View mimaZhankaiLinear5ClickView;

  private View imageBackClickView;

  /**
   * Uses the window's decor view as the root, so the activity must have called setContentView
   * first or the lookups fail.
   */
  public ShengribookActivity_ViewBinding(ShengribookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is relative to source. The description strings name the field, and the method
   * where one exists, for the exception raised when a view is absent or has the wrong type.
   */
  public ShengribookActivity_ViewBinding(final ShengribookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. castView then checks
    // that the view is a LinearLayout before the field is assigned.
    view = Utils.findRequiredView(source, R.id.shengcheng_linear, "field 'shengcheng_linear' and method 'onClick'");
    target.shengcheng_linear = Utils.castView(view, R.id.shengcheng_linear, "field 'shengcheng_linear'", LinearLayout.class);
    shengchengLinearClickView = view;
    // The debouncing wrapper drops repeat clicks that arrive before it re-enables and passes the
    // clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click binding are found and cast in one step, and only the activity field
    // keeps a reference.
    target.year_text = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'year_text'", TextView.class);
    target.xinggge_tv_one = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_one, "field 'xinggge_tv_one'", TextView.class);
    target.xinggge_tv_two = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_two, "field 'xinggge_tv_two'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mima_zhankai_linear, "field 'mima_zhankai_linear' and method 'onClick'");
    target.mima_zhankai_linear = Utils.castView(view, R.id.mima_zhankai_linear, "field 'mima_zhankai_linear'", LinearLayout.class);
    mimaZhankaiLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mima_zhankai = Utils.findRequiredViewAsType(source, R.id.mima_zhankai, "field 'mima_zhankai'", TextView.class);
    target.mima_open = Utils.findRequiredViewAsType(source, R.id.mima_open, "field 'mima_open'", ImageView.class);
    target.xinggge_tv_one2 = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_one2, "field 'xinggge_tv_one2'", TextView.class);
    target.xinggge_tv_two2 = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_two2, "field 'xinggge_tv_two2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mima_zhankai_linear2, "field 'mima_zhankai_linear2' and method 'onClick'");
    target.mima_zhankai_linear2 = Utils.castView(view, R.id.mima_zhankai_linear2, "field 'mima_zhankai_linear2'", LinearLayout.class);
    mimaZhankaiLinear2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mima_zhankai2 = Utils.findRequiredViewAsType(source, R.id.mima_zhankai2, "field 'mima_zhankai2'", TextView.class);
    target.mima_open2 = Utils.findRequiredViewAsType(source, R.id.mima_open2, "field 'mima_open2'", ImageView.class);
    target.xinggge_tv_one3 = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_one3, "field 'xinggge_tv_one3'", TextView.class);
    target.xinggge_tv_two3 = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_two3, "field 'xinggge_tv_two3'", TextView.class);
    target.xinggge_tv_one4 = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_one4, "field 'xinggge_tv_one4'", TextView.class);
    target.xinggge_tv_two4 = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_two4, "field 'xinggge_tv_two4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mima_zhankai_linear4, "field 'mima_zhankai_linear4' and method 'onClick'");
    target.mima_zhankai_linear4 = Utils.castView(view, R.id.mima_zhankai_linear4, "field 'mima_zhankai_linear4'", LinearLayout.class);
    mimaZhankaiLinear4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mima_zhankai4 = Utils.findRequiredViewAsType(source, R.id.mima_zhankai4, "field 'mima_zhankai4'", TextView.class);
    target.mima_open4 = Utils.findRequiredViewAsType(source, R.id.mima_open4, "field 'mima_open4'", ImageView.class);
    target.xinggge_tv_one5 = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_one5, "field 'xinggge_tv_one5'", TextView.class);
    target.xinggge_tv_two5 = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_two5, "field 'xinggge_tv_two5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mima_zhankai_linear5, "field 'mima_zhankai_linear5' and method 'onClick'");
    target.mima_zhankai_linear5 = Utils.castView(view, R.id.mima_zhankai_linear5, "field 'mima_zhankai_linear5'", LinearLayout.class);
    mimaZhankaiLinear5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mima_zhankai5 = Utils.findRequiredViewAsType(source, R.id.mima_zhankai5, "field 'mima_zhankai5'", TextView.class);
    target.mima_open5 = Utils.findRequiredViewAsType(source, R.id.mima_open5, "field 'mima_open5'", ImageView.class);
    target.xinggge_tv_one6 = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_one6, "field 'xinggge_tv_one6'", TextView.class);
    target.xinggge_tv_two6 = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_two6, "field 'xinggge_tv_two6'", TextView.class);
    target.xinggge_tv_one7 = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_one7, "field 'xinggge_tv_one7'", TextView.class);
    target.xinggge_tv_two7 = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_two7, "field 'xinggge_tv_two7'", TextView.class);
    target.title_table = Utils.findRequiredViewAsType(source, R.id.title_table, "field 'title_table'", TextView.class);
    target.aiqing = Utils.findRequiredViewAsType(source, R.id.aiqing, "field 'aiqing'", TextView.class);
    // The back image is bound like the other clickable views. A tap reaches onClick with
    // R.id.image_back, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageView.class);
    imageBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Expected to be called once, after the views are no longer needed. It drops the references to
   * the activity's views and the forwarding listeners that point back at the activity.
   */
  @Override
  public void unbind() {
    ShengribookActivity target = this.target;
    // Throws IllegalStateException on a second call instead of failing later on the already-nulled
    // click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so that any later unbind on this instance fails at the check above.
    this.target = null;

    // The local copy of target is used from here on, because this.target is already null.
    target.shengcheng_linear = null;
    target.year_text = null;
    target.xinggge_tv_one = null;
    target.xinggge_tv_two = null;
    target.mima_zhankai_linear = null;
    target.mima_zhankai = null;
    target.mima_open = null;
    target.xinggge_tv_one2 = null;
    target.xinggge_tv_two2 = null;
    target.mima_zhankai_linear2 = null;
    target.mima_zhankai2 = null;
    target.mima_open2 = null;
    target.xinggge_tv_one3 = null;
    target.xinggge_tv_two3 = null;
    target.xinggge_tv_one4 = null;
    target.xinggge_tv_two4 = null;
    target.mima_zhankai_linear4 = null;
    target.mima_zhankai4 = null;
    target.mima_open4 = null;
    target.xinggge_tv_one5 = null;
    target.xinggge_tv_two5 = null;
    target.mima_zhankai_linear5 = null;
    target.mima_zhankai5 = null;
    target.mima_open5 = null;
    target.xinggge_tv_one6 = null;
    target.xinggge_tv_two6 = null;
    target.xinggge_tv_one7 = null;
    target.xinggge_tv_two7 = null;
    target.title_table = null;
    target.aiqing = null;
    target.image_back = null;

    // Setting null replaces the forwarding listener, so the view no longer holds a reference to
    // the activity. For shengcheng_linear, the listener replaced is whichever one was set last,
    // which may be the activity itself.
    shengchengLinearClickView.setOnClickListener(null);
    shengchengLinearClickView = null;
    mimaZhankaiLinearClickView.setOnClickListener(null);
    mimaZhankaiLinearClickView = null;
    mimaZhankaiLinear2ClickView.setOnClickListener(null);
    mimaZhankaiLinear2ClickView = null;
    mimaZhankaiLinear4ClickView.setOnClickListener(null);
    mimaZhankaiLinear4ClickView = null;
    mimaZhankaiLinear5ClickView.setOnClickListener(null);
    mimaZhankaiLinear5ClickView = null;
    imageBackClickView.setOnClickListener(null);
    imageBackClickView = null;
  }
}
