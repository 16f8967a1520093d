package com.dalreren.perftest;

import androidx.annotation.RestrictTo;

/**
 * Provides information about a Carousel layout.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface CarouselLayoutInfo {
    /**
     * Returns the count of the items in the layout.
     */
    int getItemCount();

    /**
     * Returns the carousel alignment of this layout.
     */
    int getCarouselAlignment();


    /**
     * Returns whether the layout is currently horizontal or not.
     */
    boolean isHorizontal();

    /**
     * Returns the container width.
     */
    int getContainerWidth();

    /**
     * Returns the container height.
     */
    int getContainerHeight();
}
