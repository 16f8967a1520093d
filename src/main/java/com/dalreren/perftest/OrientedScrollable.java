package com.dalreren.perftest;

/**
 * A scrollable with orientation interface.
 */
public interface OrientedScrollable {

    /**
     * Returns the orientation of the scrollable.
     *
     * @return The orientation of the scrollable.
     */
    int getOrientation();

    /**
     * @return check if the scrollable is able to be scrolled by the given delta.
     */
    boolean canScroll(int deltaX, int deltaY);

}
