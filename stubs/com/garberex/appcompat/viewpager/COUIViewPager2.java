/*
 * Stand-in for the vendor class com.garberex.appcompat.viewpager.COUIViewPager2 (the vendor UI
 * library's pager, a ViewPager2 fork, called by real and by shortened member names), built as a
 * FrameLayout around an AndroidX ViewPager2 (final, so it cannot be extended); the members hand on
 * to it. Only the members that the code calls.
 */
package com.garberex.appcompat.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class COUIViewPager2 extends FrameLayout {

    private final ViewPager2 viewPager;
    private boolean tabScrolling;

    public COUIViewPager2(Context context) {
        this(context, null);
    }

    public COUIViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUIViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    tabScrolling = false;
                }
            }
        });
    }

    /** The wrapped pager (for the tab layout mediators' stand-ins). */
    public ViewPager2 getViewPager2() {
        return viewPager;
    }

    /** The pager's RecyclerView (the vendor pager's child 0). */
    public RecyclerView getRecyclerView() {
        return (RecyclerView) viewPager.getChildAt(0);
    }

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return viewPager.getAdapter();
    }

    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    /** setCurrentItem */
    public void m(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    /** setCurrentItem */
    public void n(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public void unregisterOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.unregisterOnPageChangeCallback(callback);
    }

    /** registerOnPageChangeCallback */
    public void i(ViewPager2.OnPageChangeCallback callback) {
        registerOnPageChangeCallback(callback);
    }

    /** registerOnPageChangeCallback */
    public void k(ViewPager2.OnPageChangeCallback callback) {
        registerOnPageChangeCallback(callback);
    }

    public boolean isUserInputEnabled() {
        return viewPager.isUserInputEnabled();
    }

    public void setUserInputEnabled(boolean enabled) {
        viewPager.setUserInputEnabled(enabled);
    }

    public int getOffscreenPageLimit() {
        return viewPager.getOffscreenPageLimit();
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public int getOrientation() {
        return viewPager.getOrientation();
    }

    public void setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
    }

    public boolean isFakeDragging() {
        return viewPager.isFakeDragging();
    }

    /**
     * isFakeDragging; also true while a scroll that a tab click started ({@link #d()}) runs, so
     * that page-scroll listeners leave the tabs alone until it settles.
     */
    public boolean g() {
        return viewPager.isFakeDragging() || tabScrolling;
    }

    /** isFakeDragging, as {@link #g()} */
    public boolean f() {
        return g();
    }

    /** Marks the scroll about to start as one that a tab click started; it ends when the pager settles. */
    public void d() {
        tabScrolling = true;
    }
}
