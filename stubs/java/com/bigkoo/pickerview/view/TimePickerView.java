/*
 * Stand-in for Android-PickerView's TimePickerView: the built picker. The app stores it in
 * variables typed TimePickerView or TimePickerBuilder, so it is a TimePickerBuilder carrying the
 * builder's options; show() (inherited) opens the platform pickers.
 */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

public class TimePickerView extends TimePickerBuilder {

    public TimePickerView(TimePickerBuilder options) {
        super(options);
    }
}
