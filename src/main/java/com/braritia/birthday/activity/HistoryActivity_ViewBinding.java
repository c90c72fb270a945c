/*
 * ButterKnife binding for HistoryActivity. The constructor finds each annotated view in the given
 * root and throws if any is missing or of the wrong type. Clicks on year_text and image_back go
 * through debouncing listeners to the activity's onClick. unbind clears the five fields, detaches
 * both listeners and throws if it is called a second time.
 */
package com.braritia.birthday.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritia.birthday.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  /**
   * Together with the next field, keeps the two clickable views so unbind can remove the listeners
   * set on them.
   */
  private View view7f090717;

  private View view7f090286;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.year_text, "field 'year_text' and method 'onClick'");
    target.year_text = Utils.castView(view, R.id.year_text, "field 'year_text'", TextView.class);
    view7f090717 = view;
    // The debouncing listener ignores a click that comes too soon after another, so a quick double
    // tap does not open two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.history_recycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'history_recycler'", RecyclerView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.title_table = Utils.findRequiredViewAsType(source, R.id.title_table, "field 'title_table'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageView.class);
    view7f090286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.year_text = null;
    target.history_recycler = null;
    target.day = null;
    target.title_table = null;
    target.image_back = null;

    view7f090717.setOnClickListener(null);
    view7f090717 = null;
    view7f090286.setOnClickListener(null);
    view7f090286 = null;
  }
}
