/*
 * Wraps android.util.Log with per-level flags for the "COUI" tag, computed once when the class
 * loads. Each level method logs when any of three conditions holds: logLevel does not exceed that
 * level, the given tag is loggable at that level, or the COUI flag for that level is set. debugIf
 * and errorWithThrowable skip these checks.
 */
package com.dalreren.perftest;

import android.util.Log;

public class CouiLog {
    /**
     * The level numbers are android.util.Log's constants, from 2 for VERBOSE up to 7 for ASSERT.
     */
    public static final boolean ASSERT = isLoggable("COUI", 7);
    public static final boolean DEBUG = isLoggable("COUI", 3);
    public static final boolean DISABLED;
    public static final boolean ERROR = isLoggable("COUI", 6);
    public static final boolean INFO = isLoggable("COUI", 4);
    private static Boolean debugOverride = null;
    /**
     * logLevel is 4 and never changed in this class. As a result, info, warn and error always log,
     * because 4 > 4, 4 > 5 and 4 > 6 are all false. debug and verbose still depend on the tag
     * checks.
     */
    private static int logLevel = 4;
    public static final boolean VERBOSE = isLoggable("COUI", 2);
    public static final boolean WARN = isLoggable("COUI", 5);

    static {
        // DISABLED is assigned in this static block, which runs after the field initializers above
        // it, so every level flag is already set when they are combined.
        DISABLED =
                !VERBOSE
                        && !DEBUG
                        && !INFO
                        && !WARN
                        && !ERROR
                        && !ASSERT;
    }

    public static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static void debug(String tag, String message) {
        // For example, with logLevel 4 a debug call returns early only when neither the given tag
        // nor COUI is loggable at level 3.
        if (logLevel > 3
                && !isLoggable(tag, 3)
                && !DEBUG) {
            return;
        }
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        if (logLevel > 4
                && !isLoggable(tag, 4)
                && !INFO) {
            return;
        }
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        if (logLevel > 5
                && !isLoggable(tag, 5)
                && !WARN) {
            return;
        }
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        if (logLevel > 6
                && !isLoggable(tag, 6)
                && !ERROR) {
            return;
        }
        Log.e(tag, message);
    }

    /**
     * Only cond decides here. logLevel and the tag are never checked.
     */
    public static void debugIf(boolean cond, String tag, String message) {
        if (!cond) {
            return;
        }
        Log.d(tag, message);
    }

    public static void verbose(String tag, String message) {
        if (logLevel > 2 && !isLoggable(tag, 2) && !VERBOSE) {
            return;
        }
        Log.v(tag, message);
    }

    public static void errorWithThrowable(
            String tag, String message, Throwable throwable) {
        // This always logs, with no level check, unlike error.
        Log.e(tag, message, throwable);
    }
}
