package com.braritia.birthday.component;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose lines are justified where the platform supports it (API 26 and later).
 */
public class JustifyTextView extends AppCompatTextView {

    /**
     * This is the only constructor, so the view can be created from a layout but not from code
     * without attributes.
     */
    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setJustificationMode exists from API 26. Older devices keep the default ragged line
        // ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
