/*
 * Stand-in for the vendor class com.garberex.appcompat.toolbar.COUIToolbar (the vendor UI library's
 * toolbar), built on Material's MaterialToolbar. Only the members that the code calls.
 */
package com.garberex.appcompat.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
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
     * The items that get one are in the overflow, whose button shows a plain red dot while any has one.
     */
    public void setRedDot(int menuItemId, int pointNumber) {
        if (pointNumber < 0) {
            redDots.delete(menuItemId);
        } else {
            redDots.put(menuItemId, pointNumber);
        }
        Drawable icon = getOverflowIcon();
        Drawable plain = icon instanceof RedDotIcon ? ((RedDotIcon) icon).getDrawable(0) : icon;
        if (plain != null) {
            setOverflowIcon(redDots.size() > 0 ? new RedDotIcon(plain, (int) (6 * getResources().getDisplayMetrics().density)) : plain);
        }
    }

    /** An icon with a plain red dot at its top end; a tint or colour filter reaches the icon only. */
    private static final class RedDotIcon extends LayerDrawable {
        RedDotIcon(Drawable icon, int size) {
            super(new Drawable[]{icon, new GradientDrawable()});
            GradientDrawable dot = (GradientDrawable) getDrawable(1);
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            setLayerSize(1, size, size);
            setLayerGravity(1, Gravity.TOP | Gravity.END);
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
            getDrawable(0).setColorFilter(filter);
        }

        @Override
        public void setTintList(ColorStateList tint) {
            getDrawable(0).setTintList(tint);
        }

        @Override
        public void setTintBlendMode(BlendMode mode) {
            getDrawable(0).setTintBlendMode(mode);
        }
    }

    /** Centers the title (and subtitle) in the bar. */
    public void setIsTitleCenterStyle(boolean center) {
        setTitleCentered(center);
        setSubtitleCentered(center);
    }
}
