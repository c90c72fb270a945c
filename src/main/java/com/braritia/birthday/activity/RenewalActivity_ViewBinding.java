/*
 * Connects RenewalActivity's topBar and imageBack fields to views by id and sends imageBack clicks
 * to the activity's onClick. unbind clears both fields and the listener, and throws if called a
 * second time.
 */
package com.braritia.birthday.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritia.birthday.R;

public class RenewalActivity_ViewBinding implements Unbinder {
  private RenewalActivity target;

  private View view7f090284;

  public RenewalActivity_ViewBinding(RenewalActivity target) {
    // Searches the decor view, which holds the layout given to setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RenewalActivity_ViewBinding(final RenewalActivity target, View source) {
    this.target = target;

    View view;
    // topBar is looked up as a plain View, so no cast is needed; a missing id raises an exception.
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    // Stored so unbind can remove the listener from this exact view.
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RenewalActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.imageBack = null;

    view7f090284.setOnClickListener(null);
    view7f090284 = null;
  }
}
