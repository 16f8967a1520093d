/*
 * Stand-in for the vendor class com.garberex.appcompat.checkbox.COUICheckBox (the vendor UI
 * library's check box), built on Material's MaterialCheckBox.
 */
package com.garberex.appcompat.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.checkbox.MaterialCheckBox;

public class COUICheckBox extends MaterialCheckBox {

    public COUICheckBox(Context context) {
        super(context);
    }

    public COUICheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUICheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Told when the box's state changes (by the user or in code): the box and its new state. */
    public interface OnStateChangeListener {
        void onStateChanged(COUICheckBox checkBox, int state);
    }

    /** Replaces the state listener; null removes it. */
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        clearOnCheckedStateChangedListeners();
        if (listener != null) {
            addOnCheckedStateChangedListener((checkBox, state) -> listener.onStateChanged(this, state));
        }
    }
}
