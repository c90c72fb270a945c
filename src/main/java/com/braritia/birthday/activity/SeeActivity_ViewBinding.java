/*
 * Binds the views of a SeeActivity layout to that activity's fields and later releases them,
 * following ButterKnife's Unbinder contract. The constructor looks up each id under a source view
 * and writes the typed view straight into the target's field, so those fields must be non-private
 * members of SeeActivity. unbind clears the same fields and drops the target reference, after
 * which a second call throws. Binding must happen after the activity's content view is set,
 * because every lookup is required.
 */
package com.braritia.birthday.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritia.birthday.R;

public class SeeActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared and is what
   * unbind checks to reject a second call.
   */
  private SeeActivity target;

  /**
   * Convenience form for an activity that searches from the window's decor view, so any id in the
   * activity's whole view tree can be found; called before the content view exists, the first
   * required lookup throws.
   */
  public SeeActivity_ViewBinding(SeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeeActivity_ViewBinding(SeeActivity target, View source) {
    // The target is stored before any lookup; each findRequiredViewAsType throws if its id is
    // absent under source or the view is not of the requested class, so a layout missing one of
    // these ids fails here rather than later with a null field.
    this.target = target;

    target.one_one = Utils.findRequiredViewAsType(source, R.id.one_one, "field 'one_one'", ImageView.class);
    target.one_two = Utils.findRequiredViewAsType(source, R.id.one_two, "field 'one_two'", ImageView.class);
    target.one_three = Utils.findRequiredViewAsType(source, R.id.one_three, "field 'one_three'", ImageView.class);
    target.two_one = Utils.findRequiredViewAsType(source, R.id.two_one, "field 'two_one'", ImageView.class);
    target.two_two = Utils.findRequiredViewAsType(source, R.id.two_two, "field 'two_two'", ImageView.class);
    target.two_three = Utils.findRequiredViewAsType(source, R.id.two_three, "field 'two_three'", ImageView.class);
    target.three_one = Utils.findRequiredViewAsType(source, R.id.three_one, "field 'three_one'", ImageView.class);
    target.three_two = Utils.findRequiredViewAsType(source, R.id.three_two, "field 'three_two'", ImageView.class);
    target.three_three = Utils.findRequiredViewAsType(source, R.id.three_three, "field 'three_three'", ImageView.class);
    target.four_one = Utils.findRequiredViewAsType(source, R.id.four_one, "field 'four_one'", ImageView.class);
    target.four_two = Utils.findRequiredViewAsType(source, R.id.four_two, "field 'four_two'", ImageView.class);
    target.four_three = Utils.findRequiredViewAsType(source, R.id.four_three, "field 'four_three'", ImageView.class);
    target.me_color = Utils.findRequiredViewAsType(source, R.id.me_color, "field 'me_color'", TextView.class);
    target.me_number = Utils.findRequiredViewAsType(source, R.id.me_number, "field 'me_number'", TextView.class);
    target.me_direction = Utils.findRequiredViewAsType(source, R.id.me_direction, "field 'me_direction'", TextView.class);
    target.me_food = Utils.findRequiredViewAsType(source, R.id.me_food, "field 'me_food'", TextView.class);
    target.yi_tv = Utils.findRequiredViewAsType(source, R.id.yi_tv, "field 'yi_tv'", TextView.class);
    target.ji_tv = Utils.findRequiredViewAsType(source, R.id.ji_tv, "field 'ji_tv'", TextView.class);
    target.xingzuo = Utils.findRequiredViewAsType(source, R.id.xingzuo, "field 'xingzuo'", TextView.class);
    target.shengxiao = Utils.findRequiredViewAsType(source, R.id.shengxiao, "field 'shengxiao'", TextView.class);
    target.nongli = Utils.findRequiredViewAsType(source, R.id.nongli, "field 'nongli'", TextView.class);
    target.time_jinian = Utils.findRequiredViewAsType(source, R.id.time_jinian, "field 'time_jinian'", TextView.class);
    target.day_tv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'day_tv'", TextView.class);
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.time_day = Utils.findRequiredViewAsType(source, R.id.time_day, "field 'time_day'", TextView.class);
    target.time_type = Utils.findRequiredViewAsType(source, R.id.time_type, "field 'time_type'", TextView.class);
    target.time_hour = Utils.findRequiredViewAsType(source, R.id.time_hour, "field 'time_hour'", TextView.class);
    // Field and id names differ here: field name1 comes from id name, and phone1 below from id
    // phone; the quoted description uses the field name so an error points at the Java field.
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name, "field 'name1'", TextView.class);
    target.phone1 = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone1'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.daojishi_text = Utils.findRequiredViewAsType(source, R.id.daojishi_text, "field 'daojishi_text'", TextView.class);
    target.biaoti = Utils.findRequiredViewAsType(source, R.id.biaoti, "field 'biaoti'", TextView.class);
    target.text_tv1 = Utils.findRequiredViewAsType(source, R.id.text_tv1, "field 'text_tv1'", TextView.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
  }

  /**
   * Reads the target into a local and nulls the member before clearing fields, so a repeated call
   * hits the null check and throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    SeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, one for one, so the activity no longer holds these
    // views; a field added to the constructor needs a matching line here.
    target.one_one = null;
    target.one_two = null;
    target.one_three = null;
    target.two_one = null;
    target.two_two = null;
    target.two_three = null;
    target.three_one = null;
    target.three_two = null;
    target.three_three = null;
    target.four_one = null;
    target.four_two = null;
    target.four_three = null;
    target.me_color = null;
    target.me_number = null;
    target.me_direction = null;
    target.me_food = null;
    target.yi_tv = null;
    target.ji_tv = null;
    target.xingzuo = null;
    target.shengxiao = null;
    target.nongli = null;
    target.time_jinian = null;
    target.day_tv = null;
    target.type_tv = null;
    target.time_day = null;
    target.time_type = null;
    target.time_hour = null;
    target.name1 = null;
    target.phone1 = null;
    target.note = null;
    target.daojishi_text = null;
    target.biaoti = null;
    target.text_tv1 = null;
    target.image_back = null;
  }
}
