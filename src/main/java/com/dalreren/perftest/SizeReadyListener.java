package com.dalreren.perftest;

/**
 * Reports the measured size once the target has been laid out.
 */
public interface SizeReadyListener {

    /**
     * Called when the size is ready.
     *
     * @param width  the width in pixels
     * @param height the height in pixels
     */
    void onSizeReady(int width, int height);
}
