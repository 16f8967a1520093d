/*
 * Stand-in for the vendor class com.ixlalor.lib.design.widget.OPPageIndicator (the vendor widget
 * library's page dots), built on the page-dots stand-in of the COUI library
 * (com.garberex.appcompat.indicator.COUIPageIndicator). Only the members that the code calls.
 */
package com.ixlalor.lib.design.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garberex.appcompat.indicator.COUIPageIndicator;

public class OPPageIndicator extends COUIPageIndicator {

    public OPPageIndicator(Context context) {
        super(context);
    }

    public OPPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OPPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumPages(int count) {
        setDotsCount(count);
    }

    public void setLocation(float location) {
        setCurrentPosition((int) location);
    }
}
