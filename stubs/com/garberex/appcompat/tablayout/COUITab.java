/*
 * Stand-in for the vendor class com.garberex.appcompat.tablayout.COUITab (a tab of the vendor UI
 * library's COUITabLayout), built on a Material TabLayout.Tab that it hands on to. Only the members
 * that the code calls.
 */
package com.garberex.appcompat.tablayout;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

public class COUITab {

    final TabLayout.Tab tab;

    COUITab(TabLayout.Tab tab) {
        this.tab = tab;
    }

    @Nullable
    public CharSequence getText() {
        return tab.getText();
    }

    public void setText(@Nullable CharSequence text) {
        tab.setText(text);
    }

    public int getPosition() {
        return tab.getPosition();
    }

    public void select() {
        tab.select();
    }
}
