/*
 * Connects the membership screen's views to fields of a MembershipCenterActivity and sends clicks
 * on thirteen of them to that activity's onClick. The two-argument constructor looks up each view
 * by id under a root view and stores it on the activity. For each clickable view it also keeps a
 * private reference and installs a debouncing listener that passes the clicked view through.
 * unbind reverses all of this: it nulls the activity's fields, removes each listener and drops the
 * stored references. It may run once per instance, and a second call throws.
 */
package com.braritia.birthday.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;
import com.braritia.birthday.R;

public class MembershipCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released, which is what makes a second unbind throw.
   */
  private MembershipCenterActivity target;

  /**
   * Each xxxClick field keeps the exact view whose listener was installed, so unbind can still
   * detach that listener after the activity's own field for the view has been nulled.
   */
  private View imageBackClick;
  private View linActivateNowClick;
  private View linBoxWixiClick;
  private View linBoxZfbClick;
  private View cBoxWixiClick;
  private View cBoxZfbClick;
  private View textProtocolClick;
  private View textPrivacyClick;
  private View myUserHeadClick;
  private View tvUserNameClick;
  private View linRenewBoxClick;
  private View textRenewalClick;
  private View tvVipClick;

  @UiThread
  public MembershipCenterActivity_ViewBinding(MembershipCenterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException naming the field when an id is absent, and
   * castView throws when the view is not of the expected class, so a layout missing any of these
   * ids fails at bind time rather than later with a null field.
   */
  @UiThread
  public MembershipCenterActivity_ViewBinding(final MembershipCenterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the lookup result until the result is cast into the
    // activity field, saved in its xxxClick field and given a listener.
    View view;
    // The top bar is bound as a plain View, with no cast and no listener.
    target.my_topbar = Utils.findRequiredView(source, R.id.my_topbar, "field 'my_topbar'");
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackClick = view;
    // The listener captures the final target parameter, so clicks keep reaching the activity until
    // unbind removes the listener; DebouncingOnClickListener filters rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler and passes the clicked view itself, so any
        // per-view branching has to happen inside the activity's onClick.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linActivateNow, "field 'linActivateNow' and method 'onClick'");
    target.linActivateNow = Utils.castView(view, R.id.linActivateNow, "field 'linActivateNow'", LinearLayout.class);
    linActivateNowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up and cast in one step because the recycler view needs no listener; note that the
    // layout id rechage_rec_view is spelled differently from the field name rechagerecview.
    target.rechagerecview = Utils.findRequiredViewAsType(source, R.id.rechage_rec_view, "field 'rechagerecview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linBoxWixi, "field 'linBoxWixi' and method 'onClick'");
    target.linBoxWixi = Utils.castView(view, R.id.linBoxWixi, "field 'linBoxWixi'", LinearLayout.class);
    linBoxWixiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linBoxZfb, "field 'linBoxZfb' and method 'onClick'");
    target.linBoxZfb = Utils.castView(view, R.id.linBoxZfb, "field 'linBoxZfb'", LinearLayout.class);
    linBoxZfbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two check boxes also use the shared click handler rather than a checked-change listener,
    // so onClick runs after the box has already toggled its checked state.
    view = Utils.findRequiredView(source, R.id.cBoxWixi, "field 'cBoxWixi' and method 'onClick'");
    target.cBoxWixi = Utils.castView(view, R.id.cBoxWixi, "field 'cBoxWixi'", CheckBox.class);
    cBoxWixiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cBoxZfb, "field 'cBoxZfb' and method 'onClick'");
    target.cBoxZfb = Utils.castView(view, R.id.cBoxZfb, "field 'cBoxZfb'", CheckBox.class);
    cBoxZfbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textProtocol, "field 'textProtocol' and method 'onClick'");
    target.textProtocol = Utils.castView(view, R.id.textProtocol, "field 'textProtocol'", TextView.class);
    textProtocolClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textPrivacy, "field 'textPrivacy' and method 'onClick'");
    target.textPrivacy = Utils.castView(view, R.id.textPrivacy, "field 'textPrivacy'", TextView.class);
    textPrivacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These display-only views, down to the flipper, are bound without listeners.
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.textPrice, "field 'textPrice'", TextView.class);
    target.textIdentification = Utils.findRequiredViewAsType(source, R.id.textIdentification, "field 'textIdentification'", TextView.class);
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.my_user_head, "field 'my_user_head' and method 'onClick'");
    target.my_user_head = Utils.castView(view, R.id.my_user_head, "field 'my_user_head'", ImageView.class);
    myUserHeadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name' and method 'onClick'");
    target.tv_user_name = Utils.castView(view, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    tvUserNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_vip_desc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tv_vip_desc'", TextView.class);
    // renewBox gets no listener of its own here; only its surrounding linRenewBox row is wired to
    // onClick.
    target.renewBox = Utils.findRequiredViewAsType(source, R.id.renewBox, "field 'renewBox'", AnimCheckBox.class);
    view = Utils.findRequiredView(source, R.id.linRenewBox, "field 'linRenewBox' and method 'onClick'");
    target.linRenewBox = Utils.castView(view, R.id.linRenewBox, "field 'linRenewBox'", LinearLayout.class);
    linRenewBoxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linRenewal = Utils.findRequiredViewAsType(source, R.id.linRenewal, "field 'linRenewal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textRenewal, "field 'textRenewal' and method 'onClick'");
    target.textRenewal = Utils.castView(view, R.id.textRenewal, "field 'textRenewal'", TextView.class);
    textRenewalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tv_vip' and method 'onClick'");
    target.tv_vip = Utils.castView(view, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    tvVipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local so that its fields can still be cleared after this.target is
    // set to null, which is the guard against a second call.
    MembershipCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // outlives its layout.
    target.my_topbar = null;
    target.imageBack = null;
    target.linActivateNow = null;
    target.rechagerecview = null;
    target.linBoxWixi = null;
    target.linBoxZfb = null;
    target.cBoxWixi = null;
    target.cBoxZfb = null;
    target.textProtocol = null;
    target.textPrivacy = null;
    target.textPrice = null;
    target.textIdentification = null;
    target.flipper = null;
    target.my_user_head = null;
    target.tv_user_name = null;
    target.tv_vip_desc = null;
    target.renewBox = null;
    target.linRenewBox = null;
    target.linRenewal = null;
    target.textRenewal = null;
    target.tv_vip = null;

    // Each listener is removed before its reference is dropped because the anonymous listeners
    // hold the activity; a view kept alive elsewhere would otherwise keep the activity reachable
    // and still forward clicks to it.
    imageBackClick.setOnClickListener(null);
    imageBackClick = null;
    linActivateNowClick.setOnClickListener(null);
    linActivateNowClick = null;
    linBoxWixiClick.setOnClickListener(null);
    linBoxWixiClick = null;
    linBoxZfbClick.setOnClickListener(null);
    linBoxZfbClick = null;
    cBoxWixiClick.setOnClickListener(null);
    cBoxWixiClick = null;
    cBoxZfbClick.setOnClickListener(null);
    cBoxZfbClick = null;
    textProtocolClick.setOnClickListener(null);
    textProtocolClick = null;
    textPrivacyClick.setOnClickListener(null);
    textPrivacyClick = null;
    myUserHeadClick.setOnClickListener(null);
    myUserHeadClick = null;
    tvUserNameClick.setOnClickListener(null);
    tvUserNameClick = null;
    linRenewBoxClick.setOnClickListener(null);
    linRenewBoxClick = null;
    textRenewalClick.setOnClickListener(null);
    textRenewalClick = null;
    tvVipClick.setOnClickListener(null);
    tvVipClick = null;
  }
}
