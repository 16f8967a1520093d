/*
 * Stand-in for the vendor class com.garberex.appcompat.seekbar.COUIIconSeekBar (the vendor UI
 * library's seek bar with icons, called by real and by shortened member names), built on AndroidX
 * AppCompat's AppCompatSeekBar. Only the members that the code calls.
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

    /** How far one step (a key press or an accessibility action) moves the bar. */
    public int getIncrement() {
        return getKeyProgressIncrement();
    }

    /** What accessibility announces for the bar's progress: its percentage of the bar. */
    public String getProgressContentDescription() {
        int range = getMax() - getMin();
        int percent = range <= 0 ? 0 : Math.round(100f * (getProgress() - getMin()) / range);
        return percent + "%";
    }

    /** setProgress, held within the bar's range (fromUser: whether the user moved it) */
    public void y(int progress, boolean fromUser, boolean animate) {
        setProgress(Math.max(getMin(), Math.min(progress, getMax())), animate);
    }
}
