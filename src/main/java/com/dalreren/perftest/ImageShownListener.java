package com.dalreren.perftest;

import androidx.annotation.UiThread;

/**
 * Interface for classes that need to know which image is actually shown
 * to the user.
 */
@UiThread
public interface ImageShownListener {
    /**
     * If currently displayed, indicates the thumbnail has been completely shown.
     */
    void onThumbnailShown();

    /**
     * If currently displayed, indicates the main image has been completely shown.
     */
    void onMainImageShown();
}
