/*
 * Stand-in for the vendor class com.garberex.appcompat.widget.COUIPageIndicator (the page dots
 * under the vendor UI library's older package name, called by shortened member names), built on the
 * com.garberex.appcompat.indicator.COUIPageIndicator stand-in. Only the members that the code
 * calls.
 */
package com.garberex.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class COUIPageIndicator extends com.garberex.appcompat.indicator.COUIPageIndicator {

    public COUIPageIndicator(Context context) {
        super(context);
    }

    public COUIPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** onPageScrollStateChanged */
    public void v(int state) {
        onPageScrollStateChanged(state);
    }

    /** onPageScrolled */
    public void w(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /** onPageSelected */
    public void x(int position) {
        onPageSelected(position);
    }
}
