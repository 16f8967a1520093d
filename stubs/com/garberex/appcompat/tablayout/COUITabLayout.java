/*
 * Stand-in for the vendor class com.garberex.appcompat.tablayout.COUITabLayout (the vendor UI
 * library's tab layout, called by real and by shortened member names), built on Material's
 * TabLayout: its tabs are wrapped in the tab stand-in b (kept in the Material tab's tag), its
 * listeners (c) get those wrappers. Only the members that the code calls.
 */
package com.garberex.appcompat.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

public class COUITabLayout extends TabLayout {

    /** Told when a tab is selected, unselected or selected again. */
    public interface c {
        void onTabSelected(b tab);

        void onTabUnselected(b tab);

        void onTabReselected(b tab);
    }

    private boolean updateIndicatorPosition = true;

    public COUITabLayout(Context context) {
        super(context);
    }

    public COUITabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUITabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The wrapper of a Material tab of this layout. */
    b wrap(TabLayout.Tab tab) {
        if (tab == null) {
            return null;
        }
        if (tab.getTag() instanceof b) {
            return (b) tab.getTag();
        }
        b wrapper = new b(tab);
        tab.setTag(wrapper);
        return wrapper;
    }

    /** newTab */
    public b X() {
        return wrap(newTab());
    }

    /** addTab */
    public void A(b tab) {
        addTab(tab.tab);
    }

    /** addTab, selected or not */
    public void C(b tab, boolean setSelected) {
        addTab(tab.tab, setSelected);
    }

    /** getTabAt */
    @Nullable
    public b V(int index) {
        return wrap(getTabAt(index));
    }

    /** removeAllTabs */
    public void Z() {
        removeAllTabs();
    }

    /** selectTab */
    public void d0(@Nullable b tab) {
        selectTab(tab == null ? null : tab.tab);
    }

    /** selectTab, moving the indicator or not */
    public void e0(@Nullable b tab, boolean updateIndicator) {
        selectTab(tab == null ? null : tab.tab, updateIndicator);
    }

    /** setScrollPosition; the indicator follows only while setUpdateindicatorposition(true) holds */
    public void h0(int position, float positionOffset, boolean updateSelectedTabView) {
        setScrollPosition(position, positionOffset, updateSelectedTabView, updateIndicatorPosition);
    }

    /** setScrollPosition */
    public void i0(int position, float positionOffset, boolean updateSelectedTabView, boolean updateIndicatorPosition) {
        setScrollPosition(position, positionOffset, updateSelectedTabView, updateIndicatorPosition);
    }

    /** Whether scroll positions set through h0 move the indicator. */
    public void setUpdateindicatorposition(boolean update) {
        updateIndicatorPosition = update;
    }

    /** addOnTabSelectedListener */
    public void z(c listener) {
        addOnTabSelectedListener(listener);
    }

    public void addOnTabSelectedListener(final c listener) {
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                listener.onTabSelected(wrap(tab));
            }

            @Override
            public void onTabUnselected(Tab tab) {
                listener.onTabUnselected(wrap(tab));
            }

            @Override
            public void onTabReselected(Tab tab) {
                listener.onTabReselected(wrap(tab));
            }
        });
    }
}
