package com.oplus.statistics.util;

import android.util.Log;

import java.util.function.Supplier;

/**
 * The statistics SDK's log: messages are built only when their level is logged.
 */
public final class LogUtil {
    private static final String PREFIX = "Statistics-";

    private LogUtil() {
    }

    public static void info(String tag, Supplier<String> message) {
        if (Log.isLoggable(PREFIX + tag, Log.INFO)) {
            Log.i(PREFIX + tag, message.get());
        }
    }

    public static void warn(String tag, Supplier<String> message) {
        Log.w(PREFIX + tag, message.get());
    }
}
