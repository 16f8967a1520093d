/*
 * Stand-in for the vendor class com.garberex.appcompat.progressbar.COUICircleProgressBar (the
 * vendor UI library's circular progress view), built on Material's CircularProgressIndicator.
 */
package com.garberex.appcompat.progressbar;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public class COUICircleProgressBar extends CircularProgressIndicator {

    public COUICircleProgressBar(Context context) {
        super(context);
    }

    public COUICircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUICircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
