/*
 * Stand-in for the vendor class com.ixlalor.lib.app.DatePickerDialog (the vendor widget library's
 * date dialog, whose listener is called by a shortened member name), built on AndroidX AppCompat's
 * AlertDialog holding the DatePicker stand-in: OK tells the listener the picked date.
 */
package com.ixlalor.lib.app;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.ixlalor.lib.widget.DatePicker;

public class DatePickerDialog extends AlertDialog {

    /** Told the date picked (monthOfYear counts from 0). */
    public interface OnDateSetListener {
        void a(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    public DatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context);
        DatePicker picker = new DatePicker(getContext());
        picker.updateDate(year, monthOfYear, dayOfMonth);
        setView(picker);
        setButton(BUTTON_POSITIVE, getContext().getText(android.R.string.ok), (dialog, which) -> {
            if (listener != null) {
                picker.clearFocus();
                listener.a(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, getContext().getText(android.R.string.cancel), (dialog, which) -> cancel());
    }
}
