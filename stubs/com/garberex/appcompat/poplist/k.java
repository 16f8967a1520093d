/*
 * Stand-in for the vendor class com.garberex.appcompat.poplist.k (PopupListItem, an entry of the
 * vendor UI library's popup list, under the shortened names the code calls it and its members by):
 * an icon, a title, and whether it is checkable, checked and enabled. Only the members that the
 * code calls.
 */
package com.garberex.appcompat.poplist;

import android.graphics.drawable.Drawable;

public class k {

    private final Drawable icon;
    private final String title;
    private boolean checkable;
    private boolean checked;
    private final boolean enabled;

    public k(Drawable icon, String title, boolean checkable, boolean enabled) {
        this(icon, title, checkable, false, enabled);
    }

    public k(Drawable icon, String title, boolean checkable, boolean checked, boolean enabled) {
        this.icon = icon;
        this.title = title;
        this.checkable = checkable;
        this.checked = checked;
        this.enabled = enabled;
    }

    Drawable getIcon() {
        return icon;
    }

    boolean isCheckable() {
        return checkable;
    }

    boolean isEnabled() {
        return enabled;
    }

    /** getTitle */
    public String s() {
        return title;
    }

    /** isChecked */
    public boolean x() {
        return checked;
    }

    /** setCheckable */
    public void z(boolean checkable) {
        this.checkable = checkable;
    }

    /** setChecked */
    public void A(boolean checked) {
        this.checked = checked;
    }
}
