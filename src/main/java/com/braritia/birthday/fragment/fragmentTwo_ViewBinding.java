/*
 * Connects fragmentTwo's six LinearLayout fields to views inside the inflated source view and
 * sends each view's clicks to target.onClick. The constructor handles each view in turn. It finds
 * the required view, casts it into the field, keeps the view for later and attaches a debouncing
 * listener. unbind clears the target's fields and every listener, then leaves target null so a
 * second call throws IllegalStateException.
 */
package com.braritia.birthday.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritia.birthday.R;

public class fragmentTwo_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active. unbind sets it to null and uses that as its guard
   * against clearing twice.
   */
  private fragmentTwo target;

  /**
   * These views are held so unbind can remove their listeners without looking them up again in the
   * layout.
   */
  private View shengchengClickView;
  private View shengxiaoClickView;
  private View shengriMimaClickView;
  private View shengriHuayuClickView;
  private View shengriShuClickView;
  private View historyClickView;

  public fragmentTwo_ViewBinding(final fragmentTwo target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in source. The description string names the field
    // and method for that failure message.
    view = Utils.findRequiredView(source, R.id.shengcheng, "field 'shengcheng' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before it is stored in the fragment's
    // field.
    target.shengcheng = Utils.castView(view, R.id.shengcheng, "field 'shengcheng'", LinearLayout.class);
    shengchengClickView = view;
    // The debouncing listener suppresses a rapid repeat click before passing the view to onClick,
    // where the switch on its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shengxiao, "field 'shengxiao' and method 'onClick'");
    target.shengxiao = Utils.castView(view, R.id.shengxiao, "field 'shengxiao'", LinearLayout.class);
    shengxiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shengri_mima, "field 'shengri_mima' and method 'onClick'");
    target.shengri_mima = Utils.castView(view, R.id.shengri_mima, "field 'shengri_mima'", LinearLayout.class);
    shengriMimaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shengri_huayu, "field 'shengri_huayu' and method 'onClick'");
    target.shengri_huayu = Utils.castView(view, R.id.shengri_huayu, "field 'shengri_huayu'", LinearLayout.class);
    shengriHuayuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shengri_shu, "field 'shengri_shu' and method 'onClick'");
    target.shengri_shu = Utils.castView(view, R.id.shengri_shu, "field 'shengri_shu'", LinearLayout.class);
    shengriShuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history, "field 'history' and method 'onClick'");
    target.history = Utils.castView(view, R.id.history, "field 'history'", LinearLayout.class);
    historyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is set to
    // null.
    fragmentTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment release its views once they are destroyed.
    target.shengcheng = null;
    target.shengxiao = null;
    target.shengri_mima = null;
    target.shengri_huayu = null;
    target.shengri_shu = null;
    target.history = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous listener.
    shengchengClickView.setOnClickListener(null);
    shengchengClickView = null;
    shengxiaoClickView.setOnClickListener(null);
    shengxiaoClickView = null;
    shengriMimaClickView.setOnClickListener(null);
    shengriMimaClickView = null;
    shengriHuayuClickView.setOnClickListener(null);
    shengriHuayuClickView = null;
    shengriShuClickView.setOnClickListener(null);
    shengriShuClickView = null;
    historyClickView.setOnClickListener(null);
    historyClickView = null;
  }
}
