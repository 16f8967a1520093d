/*
 * Stand-in for the vendor class com.ixlalor.lib.widget.button.OPSwitch (the vendor widget library's
 * switch), built on Material's SwitchMaterial.
 */
package com.ixlalor.lib.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class OPSwitch extends SwitchMaterial {

    public OPSwitch(Context context) {
        super(context);
    }

    public OPSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OPSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
