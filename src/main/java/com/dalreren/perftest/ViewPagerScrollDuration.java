/*
 * Replaces a ViewPager2's internal layout manager with a ScrollDurationManger built from duration.
 * It then uses reflection to point ViewPager2 and its page-transformer and scroll-event adapters
 * at the replacement, so that each of them uses the same manager as the RecyclerView.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.provider.ScrollDurationManger;

import java.lang.reflect.Field;

public class ViewPagerScrollDuration {
    public static void applyScrollDuration(ViewPager2 viewPager2, int duration) {
        try {
            // Assumes the first child is the internal RecyclerView. Any other child type throws a
            // ClassCastException, which the catch below does not handle.
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // With no layout manager set, only the overscroll change is applied.
            if (linearLayoutManager != null) {
                ScrollDurationManger scrollDurationManger = new ScrollDurationManger(viewPager2, duration, linearLayoutManager);
                recyclerView.setLayoutManager(scrollDurationManger);

                // setLayoutManager clears the previous manager's link to the RecyclerView, so the
                // private mRecyclerView of the original manager, which the wrapper was built
                // around, is set back.
                Field declaredField = RecyclerView.LayoutManager.class.getDeclaredField("mRecyclerView");
                declaredField.setAccessible(true);
                declaredField.set(linearLayoutManager, recyclerView);

                declaredField = ViewPager2.class.getDeclaredField("mLayoutManager");
                declaredField.setAccessible(true);
                declaredField.set(viewPager2, scrollDurationManger);
                Field declaredField2 = ViewPager2.class.getDeclaredField("mPageTransformerAdapter");
                declaredField2.setAccessible(true);
                Object adapter = declaredField2.get(viewPager2);
                if (adapter != null) {
                    declaredField = adapter.getClass().getDeclaredField("mLayoutManager");
                    declaredField.setAccessible(true);
                    declaredField.set(adapter, scrollDurationManger);
                }
                declaredField2 = ViewPager2.class.getDeclaredField("mScrollEventAdapter");
                declaredField2.setAccessible(true);
                adapter = declaredField2.get(viewPager2);
                if (adapter != null) {
                    declaredField = adapter.getClass().getDeclaredField("mLayoutManager");
                    declaredField.setAccessible(true);
                    declaredField.set(adapter, scrollDurationManger);
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Missing fields or denied access are only printed. Steps already done stay in effect;
            // for example, the RecyclerView keeps the new manager even if a later ViewPager2 field
            // was not updated.
            e.printStackTrace();
        }
    }
}
