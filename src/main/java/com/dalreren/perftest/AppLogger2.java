package com.dalreren.perftest;

import android.util.Log;

/**
 * The account pages' log: a message alone, a tag and a message, or an error; every line goes to
 * logcat under the "UC." prefix.
 */
public final class AppLogger2 {
    private static final String PREFIX = "UC.";
    private static final String DEFAULT_TAG = "UserCenter";

    private AppLogger2() {
    }

    private static void write(char level, String tag, Object msg, Throwable error) {
        String t = PREFIX + (tag == null ? DEFAULT_TAG : tag);
        String m = String.valueOf(msg);
        switch (level) {
            case 'v': Log.v(t, m, error); break;
            case 'd': Log.d(t, m, error); break;
            case 'i': Log.i(t, m, error); break;
            case 'w': Log.w(t, m, error); break;
            default: Log.e(t, m, error); break;
        }
    }

    public static void d(Object msg) { write('d', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void d(String tag, Object msg) { write('d', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void d(String tag, String msg, Throwable error) { write('d', tag, msg, error); }

    public static void debug(Object msg) { write('d', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void debug(String tag, Object msg) { write('d', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void debug(String tag, String msg, Throwable error) { write('d', tag, msg, error); }

    public static void e(Object msg) { write('e', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void e(String tag, Object msg) { write('e', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void e(String tag, String msg, Throwable error) { write('e', tag, msg, error); }

    public static void error(Object msg) { write('e', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void error(String tag, Object msg) { write('e', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void error(String tag, String msg, Throwable error) { write('e', tag, msg, error); }

    public static void i(Object msg) { write('i', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void i(String tag, Object msg) { write('i', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void i(String tag, String msg, Throwable error) { write('i', tag, msg, error); }

    public static void info(Object msg) { write('i', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void info(String tag, Object msg) { write('i', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void info(String tag, String msg, Throwable error) { write('i', tag, msg, error); }

    public static void log(Object msg) { write('d', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void log(String tag, Object msg) { write('d', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void log(String tag, String msg, Throwable error) { write('d', tag, msg, error); }

    public static void logError(Object msg) { write('e', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void logError(String tag, Object msg) { write('e', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void logError(String tag, String msg, Throwable error) { write('e', tag, msg, error); }

    public static void logException(Object msg) { write('e', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void logException(String tag, Object msg) { write('e', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void logException(String tag, String msg, Throwable error) { write('e', tag, msg, error); }

    public static void logMessage(Object msg) { write('i', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void logMessage(String tag, Object msg) { write('i', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void logMessage(String tag, String msg, Throwable error) { write('i', tag, msg, error); }

    public static void logWarning(Object msg) { write('w', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void logWarning(String tag, Object msg) { write('w', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void logWarning(String tag, String msg, Throwable error) { write('w', tag, msg, error); }

    public static void logWithTag(Object msg) { write('d', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void logWithTag(String tag, Object msg) { write('d', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void logWithTag(String tag, String msg, Throwable error) { write('d', tag, msg, error); }

    public static void verbose(Object msg) { write('v', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void verbose(String tag, Object msg) { write('v', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void verbose(String tag, String msg, Throwable error) { write('v', tag, msg, error); }

    public static void w(Object msg) { write('w', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void w(String tag, Object msg) { write('w', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void w(String tag, String msg, Throwable error) { write('w', tag, msg, error); }

    public static void warn(Object msg) { write('w', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void warn(String tag, Object msg) { write('w', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void warn(String tag, String msg, Throwable error) { write('w', tag, msg, error); }

    public static void r(Object msg) { write('i', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void r(String tag, Object msg) { write('i', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void r(String tag, String msg, Throwable error) { write('i', tag, msg, error); }

    public static void h(Object msg) { write('i', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void h(String tag, Object msg) { write('i', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void h(String tag, String msg, Throwable error) { write('i', tag, msg, error); }

    public static void g(Object msg) { write('e', null, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void g(String tag, Object msg) { write('e', tag, msg instanceof Throwable ? ((Throwable) msg).getMessage() : msg, msg instanceof Throwable ? (Throwable) msg : null); }
    public static void g(String tag, String msg, Throwable error) { write('e', tag, msg, error); }
}
