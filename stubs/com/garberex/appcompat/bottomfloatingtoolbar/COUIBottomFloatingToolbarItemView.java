/*
 * Stand-in for the vendor class
 * com.garberex.appcompat.bottomfloatingtoolbar.COUIBottomFloatingToolbarItemView (one item of a
 * floating toolbar's menu: icon over title), built on AndroidX AppCompat's AppCompatTextView with
 * the icon as its top drawable. Only the members that the code calls.
 */
package com.garberex.appcompat.bottomfloatingtoolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;

public class COUIBottomFloatingToolbarItemView extends AppCompatTextView {

    private int groupId = -1;

    public COUIBottomFloatingToolbarItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setIcon(Drawable icon) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, icon, null, null);
    }

    public void setTitle(CharSequence title) {
        setText(title);
        setContentDescription(title);
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }

    /** Shows the item's icon and title under its id, enabled as the item is. */
    public void bindMenuItem(ToolbarMenuItem item) {
        MenuItem menuItem = item.getMenuItem();
        setId(menuItem.getItemId());
        setGroupId(menuItem.getGroupId());
        setIcon(menuItem.getIcon());
        setTitle(menuItem.getTitle());
        setEnabled(menuItem.isEnabled());
    }
}
