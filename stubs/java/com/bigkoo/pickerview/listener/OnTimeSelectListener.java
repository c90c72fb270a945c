/*
 * Stand-in for Android-PickerView's time-picked callback (see TimePickerBuilder).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The picked moment; v is the picker's view, null in this stand-in. */
    void onTimeSelect(Date date, View v);
}
