/*
 * Binds the activity's three views from a source view into its fields and gives add_image a
 * debouncing listener that forwards to onClick. unbind clears those fields and the listener, and
 * it may run only once.
 */
package com.braritia.birthday.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritia.birthday.R;

public class AddmemberActivity_ViewBinding implements Unbinder {
  private AddmemberActivity target;

  private View view7f090053;

  public AddmemberActivity_ViewBinding(AddmemberActivity target) {
    // Uses the window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddmemberActivity_ViewBinding(final AddmemberActivity target, View source) {
    this.target = target;

    View view;
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.one_listView = Utils.findRequiredViewAsType(source, R.id.complete_listView, "field 'one_listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.add_image, "field 'add_image' and method 'onClick'");
    target.add_image = Utils.castView(view, R.id.add_image, "field 'add_image'", TextView.class);
    // Kept only so unbind can remove the listener from this view.
    view7f090053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddmemberActivity target = this.target;
    // A second unbind finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_back = null;
    target.one_listView = null;
    target.add_image = null;

    view7f090053.setOnClickListener(null);
    view7f090053 = null;
  }
}
