/*
 * Stand-in for the vendor class com.garberex.appcompat.button.COUIButton (the vendor UI library's
 * filled button), built on Material's MaterialButton. Only the members that the code calls.
 */
package com.garberex.appcompat.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

public class COUIButton extends MaterialButton {

    public COUIButton(Context context) {
        super(context);
    }

    public COUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The button's fill color. */
    public void setDrawableColor(int color) {
        setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
