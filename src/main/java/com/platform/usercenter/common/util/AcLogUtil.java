package com.platform.usercenter.common.util;

import android.util.Log;

/**
 * The account SDK's log: every line goes to logcat under the "AcSdk." prefix. i_ignore writes the
 * entry-point lines, s the lines that may carry sensitive data (debug level only).
 */
public final class AcLogUtil {
    private static final String PREFIX = "AcSdk.";

    private AcLogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void i_ignore(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void s(String tag, String msg) {
        if (Log.isLoggable(PREFIX, Log.DEBUG)) {
            Log.d(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable error) {
        Log.e(PREFIX + tag, String.valueOf(msg), error);
    }

    public static void e(String tag, Throwable error) {
        Log.e(PREFIX + tag, String.valueOf(error), error);
    }
}
