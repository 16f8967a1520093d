/*
 * Stand-in for the vendor class com.garberex.appcompat.picker.COUINumberPicker (the vendor UI
 * library's number wheel), built on the platform's NumberPicker.
 */
package com.garberex.appcompat.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class COUINumberPicker extends NumberPicker {

    public COUINumberPicker(Context context) {
        super(context);
    }

    public COUINumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUINumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The vendor wheel draws a rounded card behind the selected row; here a plain light fill. */
    public void setHasBackground(boolean hasBackground) {
        setBackgroundColor(hasBackground ? 0x0D000000 : 0);
    }
}
