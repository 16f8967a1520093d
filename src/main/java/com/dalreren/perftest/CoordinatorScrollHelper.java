/*
 * Links a coordinator layout's app bars to a refresh host. It turns off nested scrolling on the
 * host's refresh layout, then registers a listener on each app bar child that reports expanded and
 * collapsed states to the callback on every offset change. Views that are not coordinator layouts
 * are left untouched, and any throwable is printed rather than thrown.
 */
package com.dalreren.perftest;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorScrollHelper {

    public static void setupCoordinatorScroll(View view, RefreshHost refreshHost, ScrollCallback callback) {
        try {
            if (!(view instanceof CoordinatorLayout)) {
                return;
            }
            refreshHost.getRefreshLayout().setEnableNestedScroll(false);
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            // Walks children from last to first, and every app bar found gets its own listener.
            for (int i = childCount - 1; i >= 0; i--) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof AppBarLayout) {
                    ((AppBarLayout) childAt).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                            int totalScrollRange = appBarLayout.getTotalScrollRange();
                            // Expanded when the offset is at zero or above; collapsed when the
                            // offset reaches the full range, e.g. range 300 with offset -300 gives
                            // 300 + (-300) = 0.
                            callback.onCoordinatorUpdate(verticalOffset >= 0, totalScrollRange + verticalOffset <= 0);
                        }
                    });
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
