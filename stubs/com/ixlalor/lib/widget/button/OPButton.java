/*
 * Stand-in for the vendor class com.ixlalor.lib.widget.button.OPButton (the vendor widget library's
 * button), built on Material's MaterialButton.
 */
package com.ixlalor.lib.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

public class OPButton extends MaterialButton {

    public OPButton(Context context) {
        super(context);
    }

    public OPButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OPButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
