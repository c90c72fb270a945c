/*
 * Wires MainActivity's views and click handlers to its view tree, and later undoes that wiring.
 * The constructor looks up one RelativeLayout, three TextViews and three LinearLayouts by id under
 * the source view and stores them in the activity's fields. It attaches a debouncing click
 * listener to each of the six clickable views, and each listener forwards to target.onClick. Those
 * six views are also kept in this object's own fields so that unbind can detach their listeners.
 * unbind works once; a second call throws.
 */
package com.braritia.birthday;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
   */
  private MainActivity target;

  private View birthdayListenerView;

  private View jinianListenerView;

  private View daoshuListenerView;

  private View birthdayLinearListenerView;

  private View jinianLinearListenerView;

  private View daoshuLinearListenerView;

  /**
   * Searches from the window's decor view, so it must run after the activity has set its content
   * view, or the required ids are not there to find.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step; the quoted text names the field in the error raised when the
    // id is missing or the view has another type.
    target.one_relative = Utils.findRequiredViewAsType(source, R.id.one_relative, "field 'one_relative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onClick'");
    target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", TextView.class);
    // The same object as target.birthday, kept here too so unbind can still reach it after the
    // activity's fields are cleared.
    birthdayListenerView = view;
    // All six listeners call the same target.onClick, which tells the views apart by id; the
    // debouncing base ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jinian, "field 'jinian' and method 'onClick'");
    target.jinian = Utils.castView(view, R.id.jinian, "field 'jinian'", TextView.class);
    jinianListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daoshu, "field 'daoshu' and method 'onClick'");
    target.daoshu = Utils.castView(view, R.id.daoshu, "field 'daoshu'", TextView.class);
    daoshuListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_linear, "field 'birthday_linear' and method 'onClick'");
    target.birthday_linear = Utils.castView(view, R.id.birthday_linear, "field 'birthday_linear'", LinearLayout.class);
    birthdayLinearListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jinian_linear, "field 'jinian_linear' and method 'onClick'");
    target.jinian_linear = Utils.castView(view, R.id.jinian_linear, "field 'jinian_linear'", LinearLayout.class);
    jinianLinearListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daoshu_linear, "field 'daoshu_linear' and method 'onClick'");
    target.daoshu_linear = Utils.castView(view, R.id.daoshu_linear, "field 'daoshu_linear'", LinearLayout.class);
    daoshuLinearListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind stops at the check above instead of
    // touching the views again.
    this.target = null;

    target.one_relative = null;
    target.birthday = null;
    target.jinian = null;
    target.daoshu = null;
    target.birthday_linear = null;
    target.jinian_linear = null;
    target.daoshu_linear = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    birthdayListenerView.setOnClickListener(null);
    birthdayListenerView = null;
    jinianListenerView.setOnClickListener(null);
    jinianListenerView = null;
    daoshuListenerView.setOnClickListener(null);
    daoshuListenerView = null;
    birthdayLinearListenerView.setOnClickListener(null);
    birthdayLinearListenerView = null;
    jinianLinearListenerView.setOnClickListener(null);
    jinianLinearListenerView = null;
    daoshuLinearListenerView.setOnClickListener(null);
    daoshuLinearListenerView = null;
  }
}
