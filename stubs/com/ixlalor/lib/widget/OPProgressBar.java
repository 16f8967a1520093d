/*
 * Stand-in for the vendor class com.ixlalor.lib.widget.OPProgressBar (the vendor widget library's
 * progress bar), built on the platform's ProgressBar.
 */
package com.ixlalor.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class OPProgressBar extends ProgressBar {

    public OPProgressBar(Context context) {
        super(context);
    }

    public OPProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OPProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
