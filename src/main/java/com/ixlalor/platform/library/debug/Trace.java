package com.ixlalor.platform.library.debug;

import android.util.Log;

/**
 * The forum's trace log.
 */
public final class Trace {
    private static final String TAG = "Forum/Trace";

    private Trace() {
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
