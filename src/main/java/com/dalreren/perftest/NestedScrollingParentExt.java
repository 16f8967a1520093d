/*
 * Extends a nested scrolling parent contract by redeclaring its callbacks: axis query, fling,
 * pre-fling, pre-scroll, scroll, accept, start and stop. Each callback except the axis query and
 * the two fling callbacks comes in a form with an int type argument and a form without one. The
 * @Override redeclarations add no behaviour, and implementers still supply every method.
 */
package com.dalreren.perftest;

import android.view.View;

public interface NestedScrollingParentExt extends TypedNestedScrollingParent{

    @Override
    int getNestedScrollAxes();

    @Override
    boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed);

    @Override
    boolean onNestedPreFling(View target, float velocityX, float velocityY);

    @Override
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed,
                           int type);

    @Override
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed);

    @Override
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                        int dyUnconsumed, int type);

    @Override
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                        int dyUnconsumed);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed,int dxUnconsumed,int dyUnconsumed,int type,int[] consumed);

    @Override
    void onNestedScrollAccepted(View child, View target, int axes, int type);

    @Override
    void onNestedScrollAccepted(View child, View target, int axes);

    @Override
    boolean onStartNestedScroll(View child, View target, int axes, int type);

    @Override
    boolean onStartNestedScroll(View child, View target, int axes);

    @Override
    void onStopNestedScroll(View target, int type);

    @Override
    void onStopNestedScroll(View target);
}
