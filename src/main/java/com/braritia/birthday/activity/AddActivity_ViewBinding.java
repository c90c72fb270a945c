/*
 * Connects AddActivity's fields to the views of its layout and sends clicks back to it. The
 * two-argument constructor looks up each required view by id, casts it to the type its field
 * declares and stores it on the activity. For the 15 clickable views it also installs a debouncing
 * listener that calls target.onClick with the clicked view, and it keeps its own reference to that
 * view. unbind reverses all of this once: it nulls the activity's fields, then uses the kept
 * references to remove the listeners. Construction must come before unbind, and unbind may run
 * only once per instance.
 */
package com.braritia.birthday.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritia.birthday.R;

public class AddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind clears it first, so a null value is what marks
   * this binding as already released.
   */
  private AddActivity target;

  /**
   * Each clickable view is held here as well as on the activity, because unbind nulls the
   * activity's fields before it removes the listeners and needs these references to reach the
   * views.
   */
  private View imageBackView;
  private View addDayView;
  private View addTimeView;
  private View addBottomOneLinearView;
  private View addBottomTwoLinearView;
  private View addBottomThreeLinearView;
  private View addBottomFourLinearView;
  private View addBottomFiveLinearView;
  private View addBottomSixLinearView;
  private View addBottomRelativeView;
  private View addBottomOkTextView;
  private View addBottomCancelTextView;
  private View addOkView;
  private View birthdayEdittextView;
  private View tongxunluView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below fail.
   */
  public AddActivity_ViewBinding(AddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredView throws IllegalStateException naming the quoted
   * field if the id is absent under source, and castView throws if the view is of another class. A
   * layout missing any id therefore stops binding at that point, with the fields bound before it
   * already assigned.
   */
  public AddActivity_ViewBinding(final AddActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message; it names both the field and onClick
    // because this view serves as both.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageView.class);
    imageBackView = view;
    // The debouncing listener ignores further clicks until a re-enable step it posts to the main
    // thread has run, so a fast double tap reaches onClick once. Every clickable view below uses
    // the same pattern and the same onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_day, "field 'add_day' and method 'onClick'");
    target.add_day = Utils.castView(view, R.id.add_day, "field 'add_day'", LinearLayout.class);
    addDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_time, "field 'add_time' and method 'onClick'");
    target.add_time = Utils.castView(view, R.id.add_time, "field 'add_time'", LinearLayout.class);
    addTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // add_day_tv is bound as a field only, with no listener installed here, unlike add_day just
    // above.
    target.add_day_tv = Utils.findRequiredViewAsType(source, R.id.add_day_tv, "field 'add_day_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_bottom_one_linear, "field 'add_bottom_one_linear' and method 'onClick'");
    target.add_bottom_one_linear = Utils.castView(view, R.id.add_bottom_one_linear, "field 'add_bottom_one_linear'", LinearLayout.class);
    addBottomOneLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bottom_two_linear, "field 'add_bottom_two_linear' and method 'onClick'");
    target.add_bottom_two_linear = Utils.castView(view, R.id.add_bottom_two_linear, "field 'add_bottom_two_linear'", LinearLayout.class);
    addBottomTwoLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bottom_three_linear, "field 'add_bottom_three_linear' and method 'onClick'");
    target.add_bottom_three_linear = Utils.castView(view, R.id.add_bottom_three_linear, "field 'add_bottom_three_linear'", LinearLayout.class);
    addBottomThreeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bottom_four_linear, "field 'add_bottom_four_linear' and method 'onClick'");
    target.add_bottom_four_linear = Utils.castView(view, R.id.add_bottom_four_linear, "field 'add_bottom_four_linear'", LinearLayout.class);
    addBottomFourLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bottom_five_linear, "field 'add_bottom_five_linear' and method 'onClick'");
    target.add_bottom_five_linear = Utils.castView(view, R.id.add_bottom_five_linear, "field 'add_bottom_five_linear'", LinearLayout.class);
    addBottomFiveLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bottom_six_linear, "field 'add_bottom_six_linear' and method 'onClick'");
    target.add_bottom_six_linear = Utils.castView(view, R.id.add_bottom_six_linear, "field 'add_bottom_six_linear'", LinearLayout.class);
    addBottomSixLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six images are fields only; the clickable entries in that group are the six
    // add_bottom_*_linear views above.
    target.add_bottom_one_image = Utils.findRequiredViewAsType(source, R.id.add_bottom_one_image, "field 'add_bottom_one_image'", ImageView.class);
    target.add_bottom_two_image = Utils.findRequiredViewAsType(source, R.id.add_bottom_two_image, "field 'add_bottom_two_image'", ImageView.class);
    target.add_bottom_three_image = Utils.findRequiredViewAsType(source, R.id.add_bottom_three_image, "field 'add_bottom_three_image'", ImageView.class);
    target.add_bottom_four_image = Utils.findRequiredViewAsType(source, R.id.add_bottom_four_image, "field 'add_bottom_four_image'", ImageView.class);
    target.add_bottom_five_image = Utils.findRequiredViewAsType(source, R.id.add_bottom_five_image, "field 'add_bottom_five_image'", ImageView.class);
    target.add_bottom_six_image = Utils.findRequiredViewAsType(source, R.id.add_bottom_six_image, "field 'add_bottom_six_image'", ImageView.class);
    // add_bottom_relative, add_bottom_ok_text and add_bottom_cancel_text each get their own
    // listener, but all are routed to the one onClick, so the activity has to branch on their ids.
    view = Utils.findRequiredView(source, R.id.add_bottom_relative, "field 'add_bottom_relative' and method 'onClick'");
    target.add_bottom_relative = Utils.castView(view, R.id.add_bottom_relative, "field 'add_bottom_relative'", RelativeLayout.class);
    addBottomRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bottom_ok_text, "field 'add_bottom_ok_text' and method 'onClick'");
    target.add_bottom_ok_text = Utils.castView(view, R.id.add_bottom_ok_text, "field 'add_bottom_ok_text'", TextView.class);
    addBottomOkTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bottom_cancel_text, "field 'add_bottom_cancel_text' and method 'onClick'");
    target.add_bottom_cancel_text = Utils.castView(view, R.id.add_bottom_cancel_text, "field 'add_bottom_cancel_text'", TextView.class);
    addBottomCancelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.add_time_tv = Utils.findRequiredViewAsType(source, R.id.add_time_tv, "field 'add_time_tv'", TextView.class);
    // add_ok is bound as a TextView and made clickable; what a tap does is decided entirely in the
    // activity's onClick.
    view = Utils.findRequiredView(source, R.id.add_ok, "field 'add_ok' and method 'onClick'");
    target.add_ok = Utils.castView(view, R.id.add_ok, "field 'add_ok'", TextView.class);
    addOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.add_name = Utils.findRequiredViewAsType(source, R.id.add_name, "field 'add_name'", TextView.class);
    // radio is bound as a RadioGroup field only; no check-change listener is installed here.
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    // birthday_edittext is cast only to TextView and given a click listener, so taps on it reach
    // onClick like any button.
    view = Utils.findRequiredView(source, R.id.birthday_edittext, "field 'birthday_edittext' and method 'onClick'");
    target.birthday_edittext = Utils.castView(view, R.id.birthday_edittext, "field 'birthday_edittext'", TextView.class);
    birthdayEdittextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // phone_edittext and guanxi_edittext are the only views bound as EditText, and neither gets a
    // listener.
    target.phone_edittext = Utils.findRequiredViewAsType(source, R.id.phone_edittext, "field 'phone_edittext'", EditText.class);
    target.guanxi_edittext = Utils.findRequiredViewAsType(source, R.id.guanxi_edittext, "field 'guanxi_edittext'", EditText.class);
    target.beizhu_text = Utils.findRequiredViewAsType(source, R.id.beizhu_text, "field 'beizhu_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tongxunlu, "field 'tongxunlu' and method 'onClick'");
    target.tongxunlu = Utils.castView(view, R.id.tongxunlu, "field 'tongxunlu'", ImageView.class);
    tongxunluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be cleared before any other work, which makes a
    // second call fail at the check below.
    AddActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; any activity code that reads these fields
    // after unbind gets null.
    target.image_back = null;
    target.add_day = null;
    target.add_time = null;
    target.add_day_tv = null;
    target.add_bottom_one_linear = null;
    target.add_bottom_two_linear = null;
    target.add_bottom_three_linear = null;
    target.add_bottom_four_linear = null;
    target.add_bottom_five_linear = null;
    target.add_bottom_six_linear = null;
    target.add_bottom_one_image = null;
    target.add_bottom_two_image = null;
    target.add_bottom_three_image = null;
    target.add_bottom_four_image = null;
    target.add_bottom_five_image = null;
    target.add_bottom_six_image = null;
    target.add_bottom_relative = null;
    target.add_bottom_ok_text = null;
    target.add_bottom_cancel_text = null;
    target.add_time_tv = null;
    target.add_ok = null;
    target.add_name = null;
    target.radio = null;
    target.birthday_edittext = null;
    target.phone_edittext = null;
    target.guanxi_edittext = null;
    target.beizhu_text = null;
    target.tongxunlu = null;

    // Each anonymous listener captured target, so removing it breaks the link from the view back
    // to the activity; nulling the stored view then drops this binding's own reference.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    addDayView.setOnClickListener(null);
    addDayView = null;
    addTimeView.setOnClickListener(null);
    addTimeView = null;
    addBottomOneLinearView.setOnClickListener(null);
    addBottomOneLinearView = null;
    addBottomTwoLinearView.setOnClickListener(null);
    addBottomTwoLinearView = null;
    addBottomThreeLinearView.setOnClickListener(null);
    addBottomThreeLinearView = null;
    addBottomFourLinearView.setOnClickListener(null);
    addBottomFourLinearView = null;
    addBottomFiveLinearView.setOnClickListener(null);
    addBottomFiveLinearView = null;
    addBottomSixLinearView.setOnClickListener(null);
    addBottomSixLinearView = null;
    addBottomRelativeView.setOnClickListener(null);
    addBottomRelativeView = null;
    addBottomOkTextView.setOnClickListener(null);
    addBottomOkTextView = null;
    addBottomCancelTextView.setOnClickListener(null);
    addBottomCancelTextView = null;
    addOkView.setOnClickListener(null);
    addOkView = null;
    birthdayEdittextView.setOnClickListener(null);
    birthdayEdittextView = null;
    tongxunluView.setOnClickListener(null);
    tongxunluView = null;
  }
}
