/*
 * Tells the ScrollHandler base whether a RecyclerView can still scroll along the axis of its
 * LinearLayoutManager.
 */
package com.dalreren.perftest;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewScrollChecker extends ScrollHandler<RecyclerView> {

    public RecyclerViewScrollChecker(RecyclerView view) {
        super(view);
    }

    @Override
    public boolean canScroll(int orientation, int scrollDirection) {
        // Reduces the direction to its negated sign: 120 becomes -1 and asks about the start, -5
        // becomes 1, and 0 stays 0, which View treats as the end side.
        scrollDirection = (int) -Math.signum(scrollDirection);
        if (orientation == RecyclerView.VERTICAL) {
            return view.canScrollVertically(scrollDirection);
        } else {
            return view.canScrollHorizontally(scrollDirection);
        }
    }

    @Override
    public int getOrientation() {
        // A layout manager that isn't a LinearLayoutManager makes this cast throw; a missing one
        // falls back to vertical.
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        if (null != layoutManager) {
            return layoutManager.getOrientation();
        }
        return RecyclerView.VERTICAL;
    }
}
