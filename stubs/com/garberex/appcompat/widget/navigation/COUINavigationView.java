/*
 * Stand-in for the vendor class com.garberex.appcompat.widget.navigation.COUINavigationView (the
 * vendor UI library's bottom navigation bar under its older package name, called by a shortened
 * member name), built on Material's BottomNavigationView and its badges. Only the members that the
 * code calls.
 */
package com.garberex.appcompat.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class COUINavigationView extends BottomNavigationView {

    public COUINavigationView(Context context) {
        super(context);
    }

    public COUINavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUINavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setTipsView: the badge of the item at index; mode 1 shows number (a plain dot when it is 0),
     * mode 2 a plain dot, mode 3 hides the badge.
     */
    public void i(int index, int number, int mode) {
        if (index < 0 || index >= getMenu().size()) {
            return;
        }
        int itemId = getMenu().getItem(index).getItemId();
        if (mode == 3) {
            removeBadge(itemId);
            return;
        }
        BadgeDrawable badge = getOrCreateBadge(itemId);
        badge.setVisible(true);
        if (mode == 1 && number > 0) {
            badge.setNumber(number);
        } else {
            badge.clearNumber();
        }
    }
}
