/*
 * Stand-in for the vendor class com.ixlalor.lib.widget.actionbar.Toolbar (the vendor widget
 * library's toolbar), built on Material's MaterialToolbar. Only the members that the code calls.
 */
package com.ixlalor.lib.widget.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;

public class Toolbar extends MaterialToolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The navigation button (the one showing the navigation icon), or null when there is none. */
    @Nullable
    public View getNavigationView() {
        if (getNavigationIcon() == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == getNavigationIcon()) {
                return child;
            }
        }
        return null;
    }
}
