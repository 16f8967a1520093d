/*
 * Stand-in for the vendor class com.garberex.appcompat.chip.ChipDrawable (the vendor chip's
 * drawable, which reports the size that the chip takes in its group), built on AndroidX AppCompat's
 * DrawableWrapperCompat around the Material chip's drawable: getLocation writes the chip's measured
 * width and height. Only the members that the code calls.
 */
package com.garberex.appcompat.chip;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

public class ChipDrawable extends DrawableWrapperCompat {

    private final View chip;

    ChipDrawable(Drawable drawable, View chip) {
        super(drawable);
        this.chip = chip;
    }

    /** Writes the chip's width into location[0] and its height into location[1]. */
    public void getLocation(int[] location) {
        location[0] = chip.getMeasuredWidth();
        location[1] = chip.getMeasuredHeight();
    }
}
