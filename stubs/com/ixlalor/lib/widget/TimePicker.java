/*
 * Stand-in for the vendor class com.ixlalor.lib.widget.TimePicker (the vendor widget library's
 * time picker), built on the platform's TimePicker.
 */
package com.ixlalor.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TimePicker extends android.widget.TimePicker {

    public TimePicker(Context context) {
        super(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
