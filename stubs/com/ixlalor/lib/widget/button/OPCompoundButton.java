/*
 * Stand-in for the vendor class com.ixlalor.lib.widget.button.OPCompoundButton (the vendor widget
 * library's base of its check box and radio button), built on the platform's CompoundButton: the
 * style given in the constructor draws the button.
 */
package com.ixlalor.lib.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class OPCompoundButton extends CompoundButton {

    public OPCompoundButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
