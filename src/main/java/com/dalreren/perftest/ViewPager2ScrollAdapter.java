/*
 * Tells whether the wrapped ViewPager2 can scroll against a drag delta along a given orientation,
 * and reports the pager's own orientation.
 */
package com.dalreren.perftest;

import androidx.viewpager2.widget.ViewPager2;

public class ViewPager2ScrollAdapter extends ScrollHandler<ViewPager2> {

    public ViewPager2ScrollAdapter(ViewPager2 pager) {
        super(pager);
    }

    @Override
    public boolean canScroll(int orientation, int diff) {
        // The direction is opposite to the sign of the delta: diff 30 gives -1, diff -5 gives 1
        // and diff 0 gives 0.
        int direction = (int) -Math.signum(diff);
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            return view.canScrollHorizontally(direction);
        } else {
            return view.canScrollVertically(direction);
        }
    }

    @Override
    public int getOrientation() {
        return view.getOrientation();
    }
}
