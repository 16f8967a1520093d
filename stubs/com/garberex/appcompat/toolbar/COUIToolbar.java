/*
 * Stand-in for the vendor class com.garberex.appcompat.toolbar.COUIToolbar (the vendor UI library's
 * toolbar), built on Material's MaterialToolbar. Only the members that the code calls.
 */
package com.garberex.appcompat.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

public class COUIToolbar extends MaterialToolbar {

    public COUIToolbar(Context context) {
        super(context);
    }

    public COUIToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The title's text size, in sp. */
    public void setTitleTextSize(float size) {
        CharSequence title = getTitle();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && title != null && title.equals(((TextView) child).getText())) {
                ((TextView) child).setTextSize(size);
                return;
            }
        }
    }

    private final android.util.SparseIntArray redDots = new android.util.SparseIntArray();

    /**
     * The red dot on a menu item: pointNumber 0 a plain dot, above 0 a dot with that number, -1 none.
     */
    public void setRedDot(int menuItemId, int pointNumber) {
        if (pointNumber < 0) {
            redDots.delete(menuItemId);
        } else {
            redDots.put(menuItemId, pointNumber);
        }
    }

    /** Centers the title (and subtitle) in the bar. */
    public void setIsTitleCenterStyle(boolean center) {
        setTitleCentered(center);
        setSubtitleCentered(center);
    }
}
