/*
 * Stand-in for the vendor class com.ixlalor.lib.widget.OPEditText (the vendor widget library's
 * text field), built on AndroidX AppCompat's AppCompatEditText.
 */
package com.ixlalor.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OPEditText extends AppCompatEditText {

    public OPEditText(Context context) {
        super(context);
    }

    public OPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OPEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
