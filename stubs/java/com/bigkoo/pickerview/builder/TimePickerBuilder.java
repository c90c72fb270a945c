/*
 * Stand-in for Android-PickerView's TimePickerBuilder: collects the options the app chains;
 * build() gives a TimePickerView, a subclass (the app holds the built picker in variables of
 * either type), and show() opens the platform DatePickerDialog when setType asks for
 * year/month/day and then (or only) the TimePickerDialog when it asks for hour/minute, and hands
 * the picked java.util.Date to the listener. Fields the type leaves out keep the current moment's
 * value (seconds and milliseconds are 0 unless seconds are asked for). Only setType, the button
 * texts and outside-cancel change behaviour; the other setters are looks and ignored.
 */
package com.bigkoo.pickerview.builder;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    protected final Context context;
    protected final OnTimeSelectListener listener;
    /**
     * All six fields by default here; Android-PickerView defaults to year, month and day.
     */
    protected boolean[] type = new boolean[]{true, true, true, true, true, true};
    protected String cancelText = "取消";
    protected String submitText = "确认";
    protected boolean outSideCancelable = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Copies another builder's options (used by TimePickerView). */
    protected TimePickerBuilder(TimePickerBuilder options) {
        this(options.context, options.listener);
        type = options.type;
        cancelText = options.cancelText;
        submitText = options.submitText;
        outSideCancelable = options.outSideCancelable;
    }

    /** Which of year, month, day, hour, minute, second the user picks. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }

    public void show() {
        Calendar calendar = Calendar.getInstance();
        if (!type[5]) {
            calendar.set(Calendar.SECOND, 0);
        }
        calendar.set(Calendar.MILLISECOND, 0);
        if (type[0] || type[1] || type[2]) {
            showDate(calendar);
        } else {
            showTime(calendar);
        }
    }

    private void showDate(final Calendar calendar) {
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            // A kept day that the picked month lacks (31 with February) is the month's last day.
            int keptDay = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            if (type[0]) {
                calendar.set(Calendar.YEAR, year);
            }
            if (type[1]) {
                calendar.set(Calendar.MONTH, month);
            }
            calendar.set(Calendar.DAY_OF_MONTH, type[2] ? dayOfMonth
                    : Math.min(keptDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (type[3] || type[4]) {
                showTime(calendar);
            } else {
                // The view argument is null here; the library passes the clicked view.
                listener.onTimeSelect(calendar.getTime(), null);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        open(dialog, dialog);
    }

    private void showTime(final Calendar calendar) {
        TimePickerDialog dialog = new TimePickerDialog(context, (view, hourOfDay, minute) -> {
            if (type[3]) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            }
            if (type[4]) {
                calendar.set(Calendar.MINUTE, minute);
            }
            listener.onTimeSelect(calendar.getTime(), null);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        open(dialog, dialog);
    }

    /** The platform dialogs handle their own buttons: positive delivers, negative cancels. */
    private void open(AlertDialog dialog, DialogInterface.OnClickListener buttons) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, buttons);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, buttons);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }
}

