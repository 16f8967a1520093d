package com.dalreren.perftest;

import android.util.Log;

/**
 * A log with a tag (or the default one), at the level the name says.
 */
public final class LogUtil {
    private static final String DEFAULT_TAG = "LogUtil";

    private LogUtil() {
    }

    public static void log(String msg) { Log.d(DEFAULT_TAG, String.valueOf(msg)); }
    public static void log(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void d(String tag, String msg, Throwable e) { Log.d(tag, String.valueOf(msg), e); }
    public static void debug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void i(String tag, Throwable e) { Log.i(tag, String.valueOf(e), e); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void error(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void exception(String tag, Throwable e) { Log.e(tag, String.valueOf(e), e); }
}
