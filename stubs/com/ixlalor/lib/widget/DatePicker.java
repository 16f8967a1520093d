/*
 * Stand-in for the vendor class com.ixlalor.lib.widget.DatePicker (the vendor widget library's
 * date picker), built on the platform's DatePicker.
 */
package com.ixlalor.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
