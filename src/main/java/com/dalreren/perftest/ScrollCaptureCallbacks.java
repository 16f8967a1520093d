package com.dalreren.perftest;

import android.view.ScrollCaptureCallback;

/**
 * Conversion helper for the {@link ScrollCaptureCallback} interface.
 */
public final class ScrollCaptureCallbacks {

    /**
     * Unchecked cast; any object not implementing ScrollCaptureCallback throws ClassCastException.
     */
    public static ScrollCaptureCallback asScrollCaptureCallback(Object obj) {
        return (ScrollCaptureCallback) obj;
    }
}
