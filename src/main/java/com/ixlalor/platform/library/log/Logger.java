package com.ixlalor.platform.library.log;

import android.util.Log;

/**
 * The platform library's log.
 */
public final class Logger {
    private static final String TAG = "Forum/Logger";

    private Logger() {
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
