/*
 * Stand-in for the vendor class com.garberex.appcompat.seekbar.COUIIconSeekBar (the vendor UI library's
 * seek bar with icons), built on AndroidX AppCompat's AppCompatSeekBar.
 */
package com.garberex.appcompat.seekbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class COUIIconSeekBar extends AppCompatSeekBar {

    public COUIIconSeekBar(Context context) {
        super(context);
    }

    public COUIIconSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIIconSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
