/*
 * ButterKnife binding for FrequentlyActivity. The constructor looks up each annotated view by id
 * in the given root and fails at once if one is missing or of the wrong type. Clicks on imageBack
 * go through a debouncing listener to the activity's onClick. unbind clears the fields and the
 * listener, and throws if it is called a second time.
 */
package com.braritia.birthday.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritia.birthday.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class FrequentlyActivity_ViewBinding implements Unbinder {
  private FrequentlyActivity target;

  /**
   * Kept so unbind can detach the click listener from the back image.
   */
  private View view7f090284;

  @UiThread
  public FrequentlyActivity_ViewBinding(FrequentlyActivity target) {
    // Without an explicit root, views are looked up in the activity's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrequentlyActivity_ViewBinding(final FrequentlyActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_common_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_test_scale_effect, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.txtFrequently = Utils.findRequiredViewAsType(source, R.id.txtFrequently, "field 'txtFrequently'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrequentlyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.imageBack = null;
    target.topBar = null;
    target.refreshLayout = null;
    target.txtFrequently = null;

    view7f090284.setOnClickListener(null);
    view7f090284 = null;
  }
}
