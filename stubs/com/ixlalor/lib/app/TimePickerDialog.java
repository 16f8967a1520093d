/*
 * Stand-in for the vendor class com.ixlalor.lib.app.TimePickerDialog (the vendor widget library's
 * time dialog, whose listener is called by a shortened member name), built on AndroidX AppCompat's
 * AlertDialog holding the TimePicker stand-in: OK tells the listener the picked time.
 */
package com.ixlalor.lib.app;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.ixlalor.lib.widget.TimePicker;

public class TimePickerDialog extends AlertDialog {

    /** Told the time picked. */
    public interface OnTimeSetListener {
        void a(TimePicker view, int hourOfDay, int minute);
    }

    public TimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context);
        TimePicker picker = new TimePicker(getContext());
        picker.setIs24HourView(is24HourView);
        picker.setHour(hourOfDay);
        picker.setMinute(minute);
        setView(picker);
        setButton(BUTTON_POSITIVE, getContext().getText(android.R.string.ok), (dialog, which) -> {
            if (listener != null) {
                picker.clearFocus();
                listener.a(picker, picker.getHour(), picker.getMinute());
            }
        });
        setButton(BUTTON_NEGATIVE, getContext().getText(android.R.string.cancel), (dialog, which) -> cancel());
    }
}
