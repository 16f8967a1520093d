/*
 * Applies the scroll handler contract to a NestedScrollView: it reports vertical orientation and
 * whether the view can move against the sign of dY.
 */
package com.dalreren.perftest;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A class that manages scroll behavior for vertical-oriented scrollable UI components.
 * 竖向滚动控制
 */
public class VerticalScrollHandler extends ScrollHandler<NestedScrollView> {

    public VerticalScrollHandler(NestedScrollView nestedScrollView) {
        super(nestedScrollView);
    }

    /**
     * Returns false whenever dX is 0. Otherwise the negated sign of dY picks the direction: for
     * example, dY = 12 checks canScrollVertically(-1), which is upward.
     */
    @Override
    public boolean canScroll(int dX, int dY) {
        if (dX == 0) return false;
        // signum方法获取一个数的正负号，负数返回-1.0，正数返回1.0，0返回0.0
        return view.canScrollVertically((int) -Math.signum(dY));
    }

    @Override
    public int getOrientation() {
        return RecyclerView.VERTICAL;
    }
}
