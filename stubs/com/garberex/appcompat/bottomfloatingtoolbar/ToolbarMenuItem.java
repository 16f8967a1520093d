/*
 * Stand-in for the vendor class com.garberex.appcompat.bottomfloatingtoolbar.ToolbarMenuItem (one
 * item of a floating toolbar's menu), on the platform's MenuItem: its action view is the custom
 * view. Only the members that the code calls.
 */
package com.garberex.appcompat.bottomfloatingtoolbar;

import android.view.MenuItem;
import android.view.View;

public class ToolbarMenuItem {

    private final MenuItem menuItem;

    public ToolbarMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public View getCustomView() {
        return menuItem.getActionView();
    }

    public int getGroupId() {
        return menuItem.getGroupId();
    }
}
