/*
 * Stand-in for the vendor class com.ixlalor.lib.widget.OPTabLayout (the vendor widget library's tab
 * layout, with its own Tab and listener, called by shortened member names), built on Material's
 * TabLayout: each Material tab is wrapped in a Tab (kept in its tag); the listener gets the
 * wrappers. Only the members that the code calls.
 */
package com.ixlalor.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

public class OPTabLayout extends TabLayout {

    /** A tab: its text or custom view, and a tag of the caller's. */
    public static class Tab {
        final TabLayout.Tab tab;
        private Object tag;

        Tab(TabLayout.Tab tab) {
            this.tab = tab;
        }

        public Tab setText(@Nullable CharSequence text) {
            tab.setText(text);
            return this;
        }

        /** getCustomView */
        @Nullable
        public View c() {
            return tab.getCustomView();
        }

        /** getPosition */
        public int e() {
            return tab.getPosition();
        }

        /** getTag */
        @Nullable
        public Object f() {
            return tag;
        }

        /** select */
        public void h() {
            tab.select();
        }

        /** setCustomView */
        public Tab i(@Nullable View view) {
            tab.setCustomView(view);
            return this;
        }

        /** setTag */
        public Tab k(@Nullable Object tag) {
            this.tag = tag;
            return this;
        }

        /** setText */
        public Tab l(@Nullable CharSequence text) {
            return setText(text);
        }
    }

    /** a: reselected, b: selected, c: unselected. */
    public interface OnTabSelectedListener {
        void a(Tab tab);

        void b(Tab tab);

        void c(Tab tab);
    }

    private TabLayout.OnTabSelectedListener selectedListener;

    public OPTabLayout(Context context) {
        super(context);
    }

    public OPTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OPTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Tab wrap(TabLayout.Tab tab) {
        if (tab == null) {
            return null;
        }
        if (tab.getTag() instanceof Tab) {
            return (Tab) tab.getTag();
        }
        Tab wrapper = new Tab(tab);
        tab.setTag(wrapper);
        return wrapper;
    }

    /** getTabAt (its callers take the tab as there) */
    public Tab D(int index) {
        return wrap(getTabAt(index));
    }

    /** newTab */
    public Tab F() {
        return wrap(newTab());
    }

    /** removeAllTabs */
    public void G() {
        removeAllTabs();
    }

    /** setScrollPosition */
    public void J(int position, float positionOffset, boolean updateSelectedText) {
        setScrollPosition(position, positionOffset, updateSelectedText);
    }

    /** setTabTextColors */
    public void K(int normalColor, int selectedColor) {
        setTabTextColors(normalColor, selectedColor);
    }

    /** addTab */
    public void s(Tab tab) {
        addTab(tab.tab);
    }

    /** The one listener (a later call replaces it). */
    public void setOnTabSelectedListener(@Nullable OnTabSelectedListener listener) {
        if (selectedListener != null) {
            removeOnTabSelectedListener(selectedListener);
            selectedListener = null;
        }
        if (listener == null) {
            return;
        }
        selectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.b(wrap(tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.c(wrap(tab));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.a(wrap(tab));
            }
        };
        addOnTabSelectedListener(selectedListener);
    }
}
