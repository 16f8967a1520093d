/*
 * Stand-in for the vendor class com.garberex.appcompat.widget.PercentFrameLayout (the vendor UI
 * library's frame layout whose children may be sized in percent), built on a FrameLayout: the
 * tree's COUIPanelPercentFrameLayout extends it and sizes itself; no child here uses percent sizes.
 */
package com.garberex.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
