/*
 * Stand-in for the vendor class com.garberex.appcompat.preference.COUISwitchPreference (the vendor
 * UI library's settings row with a switch, called by real and by shortened member names), built on
 * AndroidX Preference's SwitchPreferenceCompat. Only the members that the code calls.
 */
package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreferenceCompat;
public class COUISwitchPreference extends SwitchPreferenceCompat {

    public COUISwitchPreference(Context context) {
        super(context);
    }

    public COUISwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUISwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUISwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** setChecked */
    public void I0(boolean checked) {
        setChecked(checked);
    }

    /** setEnabled */
    public void m0(boolean enabled) {
        setEnabled(enabled);
    }
}
