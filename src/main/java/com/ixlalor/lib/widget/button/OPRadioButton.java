/*
 * A compound button that, compared with OPCompoundButton, has its own default style and reports
 * its own class name to accessibility; toggle can check it but never uncheck it.
 */
package com.ixlalor.lib.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.ixlalor.commonctrl.R;
import com.ixlalor.lib.widget.util.utils;

public class OPRadioButton extends OPCompoundButton {
    public OPRadioButton(Context context) {
        this(context, (AttributeSet) null);
    }

    public OPRadioButton(Context context, AttributeSet attrs) {
        // Without an explicit style attribute it uses attribute id 16842878 as the default.
        this(context, attrs, 16842878);
    }

    public OPRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.Oneplus_DeviceDefault_Widget_Material_CompoundButton_RadioButton);
    }

    /**
     * Every shorter constructor ends here, and defStyleAttr goes through utils.resolveDefStyleAttr
     * first.
     */
    public OPRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, utils.resolveDefStyleAttr(context, defStyleAttr), defStyleRes);
    }

    /**
     * Accessibility services see this class's name in events and node info.
     */
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(OPRadioButton.class.getName());
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(OPRadioButton.class.getName());
    }

    /**
     * toggle acts only while unchecked, so a click on a checked radio button leaves it checked;
     * unchecking has to go through setChecked(false).
     */
    public void toggle() {
        if (!isChecked()) {
            super.toggle();
        }
    }
}
