/*
 * A compound button that differs from OPCompoundButton only in its default style attribute and
 * style resource, and in the class name it reports to accessibility.
 */
package com.ixlalor.lib.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.ixlalor.commonctrl.R;
import com.ixlalor.lib.widget.util.utils;

public class OPImageCheckBox extends OPCompoundButton {
    public OPImageCheckBox(Context context) {
        this(context, (AttributeSet) null);
    }

    public OPImageCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.OPImageCheckboxStyle);
    }

    public OPImageCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.Oneplus_DeviceDefault_Widget_Material_ImageCompoundButton_CheckBox);
    }

    /**
     * Every shorter constructor ends here, and defStyleAttr goes through utils.resolveDefStyleAttr
     * before it reaches the superclass.
     */
    public OPImageCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, utils.resolveDefStyleAttr(context, defStyleAttr), defStyleRes);
    }

    /**
     * Accessibility services see this class's name in events and node info instead of the
     * superclass's.
     */
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(OPImageCheckBox.class.getName());
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(OPImageCheckBox.class.getName());
    }
}
