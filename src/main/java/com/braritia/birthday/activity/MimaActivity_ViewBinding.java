/*
 * Binds MimaActivity's layout to its annotated fields and sends clicks on year_text, image_back
 * and mima_xingge_linear to its onClick through debouncing listeners. The constructor looks up
 * each id under a root view and fails at once when one is missing or of the wrong type. unbind
 * clears the fields and listeners and may run only once.
 */
package com.braritia.birthday.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritia.birthday.R;

public class MimaActivity_ViewBinding implements Unbinder {
  private MimaActivity target;

  private View yearTextClick;
  private View imageBackClick;
  private View mimaXinggeClick;

  @UiThread
  public MimaActivity_ViewBinding(MimaActivity target) {
    // Roots the lookups at the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MimaActivity_ViewBinding(final MimaActivity target, View source) {
    this.target = target;

    View view;
    // mima_zhankai_linear is bound as a field without a listener; MimaActivity installs its own
    // listener on it in initView.
    target.mima_zhankai_linear = Utils.findRequiredViewAsType(source, R.id.mima_zhankai_linear, "field 'mima_zhankai_linear'", LinearLayout.class);
    target.mima_zhankai = Utils.findRequiredViewAsType(source, R.id.mima_zhankai, "field 'mima_zhankai'", TextView.class);
    target.mima_open = Utils.findRequiredViewAsType(source, R.id.mima_open, "field 'mima_open'", ImageView.class);
    target.xinggge_tv_one = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_one, "field 'xinggge_tv_one'", TextView.class);
    target.xinggge_tv_two = Utils.findRequiredViewAsType(source, R.id.xinggge_tv_two, "field 'xinggge_tv_two'", TextView.class);
    view = Utils.findRequiredView(source, R.id.year_text, "field 'year_text' and method 'onClick'");
    target.year_text = Utils.castView(view, R.id.year_text, "field 'year_text'", TextView.class);
    yearTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yunshi = Utils.findRequiredViewAsType(source, R.id.yunshi, "field 'yunshi'", TextView.class);
    target.title_table = Utils.findRequiredViewAsType(source, R.id.title_table, "field 'title_table'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageView.class);
    imageBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.celebrity = Utils.findRequiredViewAsType(source, R.id.celebrity, "field 'celebrity'", TextView.class);
    target.suggest = Utils.findRequiredViewAsType(source, R.id.suggest, "field 'suggest'", TextView.class);
    // mima_xingge_linear is looked up only to receive a listener; it has no field on the activity,
    // so only its click reference is kept.
    view = Utils.findRequiredView(source, R.id.mima_xingge_linear, "method 'onClick'");
    mimaXinggeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MimaActivity target = this.target;
    // A null target means unbind has already run, so a second call throws here instead of failing
    // on the nulled click references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mima_zhankai_linear = null;
    target.mima_zhankai = null;
    target.mima_open = null;
    target.xinggge_tv_one = null;
    target.xinggge_tv_two = null;
    target.year_text = null;
    target.yunshi = null;
    target.title_table = null;
    target.image_back = null;
    target.celebrity = null;
    target.suggest = null;

    // Removing the listeners stops the views from forwarding clicks to the activity, which the
    // anonymous listeners hold.
    yearTextClick.setOnClickListener(null);
    yearTextClick = null;
    imageBackClick.setOnClickListener(null);
    imageBackClick = null;
    mimaXinggeClick.setOnClickListener(null);
    mimaXinggeClick = null;
  }
}
