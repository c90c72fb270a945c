/*
 * Binds AddThreeActivity's six fields to views in its layout and routes clicks on four of them to
 * the activity's onClick through debouncing listeners. The constructor must run after the content
 * view is set. unbind clears the fields, then detaches the four listeners through the views kept
 * here, and throws if it is called a second time.
 */
package com.braritia.birthday.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritia.birthday.R;

public class AddThreeActivity_ViewBinding implements Unbinder {
  private AddThreeActivity target;

  private View imageBackView;
  private View addDayView;
  private View addDayTvView;
  private View addOkView;

  public AddThreeActivity_ViewBinding(AddThreeActivity target) {
    // Delegates with the decor view as the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is missing or belongs to another
   * view class; add_day is cast to TextView here, so the layout must provide one under that id.
   */
  public AddThreeActivity_ViewBinding(final AddThreeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // add_name and beizhu_text are bound as EditText fields with no listener.
    target.add_name = Utils.findRequiredViewAsType(source, R.id.add_name, "field 'add_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_day, "field 'add_day' and method 'onClick'");
    target.add_day = Utils.castView(view, R.id.add_day, "field 'add_day'", TextView.class);
    addDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // add_day_tv is clickable here and opens the time picker through onClick, unlike in
    // AddActivity's binding, where it gets no listener.
    view = Utils.findRequiredView(source, R.id.add_day_tv, "field 'add_day_tv' and method 'onClick'");
    target.add_day_tv = Utils.castView(view, R.id.add_day_tv, "field 'add_day_tv'", TextView.class);
    addDayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.beizhu_text = Utils.findRequiredViewAsType(source, R.id.beizhu_text, "field 'beizhu_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_ok, "field 'add_ok' and method 'onClick'");
    target.add_ok = Utils.castView(view, R.id.add_ok, "field 'add_ok'", TextView.class);
    addOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddThreeActivity target = this.target;
    // Because target is cleared right after this check, any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_back = null;
    target.add_name = null;
    target.add_day = null;
    target.add_day_tv = null;
    target.beizhu_text = null;
    target.add_ok = null;

    // The listeners captured target, so removing them breaks that link; the stored views are
    // needed because the activity's fields were nulled just above.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    addDayView.setOnClickListener(null);
    addDayView = null;
    addDayTvView.setOnClickListener(null);
    addDayTvView = null;
    addOkView.setOnClickListener(null);
    addOkView = null;
  }
}
