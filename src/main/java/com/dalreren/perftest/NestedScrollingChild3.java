/*
 * Extends NestedScrollingChild2 by restating its scroll, fling and nesting-state methods and
 * adding one dispatchNestedScroll variant that takes a consumed array and returns nothing. The
 * Override annotations compile only if NestedScrollingChild2 declares the same signatures, so
 * every method except the new one stays part of that parent contract.
 */
package com.dalreren.perftest;

public interface NestedScrollingChild3 extends NestedScrollingChild2 {
   @Override
   boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed);

   @Override
   boolean dispatchNestedPreFling(float velocityX, float velocityY);

   @Override
   boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow);

   @Override
   boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type);

   /**
    * Differs from the overloads below by the trailing consumed array. Since Java overloads cannot
    * differ only by return type, that parameter is what allows the void return.
    */
   void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed);

   @Override
   boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow);

   @Override
   boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type);

   @Override
   boolean hasNestedScrollingParent();

   @Override
   boolean hasNestedScrollingParent(int type);

   @Override
   boolean isNestedScrollingEnabled();

   @Override
   void setNestedScrollingEnabled(boolean enabled);

   @Override
   boolean startNestedScroll(int axes);

   @Override
   boolean startNestedScroll(int axes, int type);

   @Override
   void stopNestedScroll();

   @Override
   void stopNestedScroll(int type);
}
