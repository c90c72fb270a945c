/*
 * Connects PiliangActivity's one_listView and delete_image fields to views in the given root by id
 * and sends delete_image clicks to the activity's onClick. unbind undoes this: it clears both
 * fields, removes the click listener, and refuses to run twice.
 */
package com.braritia.birthday.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritia.birthday.R;

public class PiliangActivity_ViewBinding implements Unbinder {
  private PiliangActivity target;

  private View view7f090228;

  public PiliangActivity_ViewBinding(PiliangActivity target) {
    // Uses the window's decor view as the root, so the lookups see the whole content layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PiliangActivity_ViewBinding(final PiliangActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing from the
    // layout.
    target.one_listView = Utils.findRequiredViewAsType(source, R.id.complete_listView, "field 'one_listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.delete_image, "field 'delete_image' and method 'onClick'");
    target.delete_image = Utils.castView(view, R.id.delete_image, "field 'delete_image'", TextView.class);
    // Kept only so unbind can detach the click listener later.
    view7f090228 = view;
    // The debouncing listener suppresses rapid repeated clicks before passing a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PiliangActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.one_listView = null;
    target.delete_image = null;

    view7f090228.setOnClickListener(null);
    view7f090228 = null;
  }
}
