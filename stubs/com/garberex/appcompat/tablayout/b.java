/*
 * Stand-in for the vendor class com.garberex.appcompat.tablayout.b (COUITab, a tab of the vendor UI
 * library's COUITabLayout, under the shortened names the code calls it and its members by), built
 * on the COUITab stand-in. Only the members that the code calls.
 */
package com.garberex.appcompat.tablayout;

import com.google.android.material.tabs.TabLayout;

public class b extends COUITab {

    b(TabLayout.Tab tab) {
        super(tab);
    }

    /** getPosition */
    public int d() {
        return getPosition();
    }

    /** select */
    public void h() {
        select();
    }

    /** setCustomView from a layout resource */
    public b j(int layoutResId) {
        tab.setCustomView(layoutResId);
        return this;
    }

    /** setText from a string resource */
    public b n(int resId) {
        tab.setText(resId);
        return this;
    }

    /** setText */
    public b o(CharSequence text) {
        setText(text);
        return this;
    }
}
