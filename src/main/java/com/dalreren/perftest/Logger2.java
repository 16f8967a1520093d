/*
 * Static logging front end. Apart from setLevel, each public method is a one-line alias that fixes
 * an android.util.Log priority (debug, info, warn or error) and calls write. write filters by the
 * shared level, substitutes a default tag for null, unwraps a Throwable passed as the message and
 * sends the result to Log.println. Aliases at the same priority differ only in name.
 */
package com.dalreren.perftest;

import android.util.Log;

/**
 * The community's log, called statically: a message alone, a tag and a message, or a tag, a message
 * and an error; lines below the level set by setLevel (an android.util.Log priority) are dropped.
 */
public final class Logger2 {
    /**
     * Used whenever a caller passes no tag or a null tag.
     */
    private static final String DEFAULT_TAG = "Community";
    /**
     * Volatile so that a level set on one thread is seen by writers on other threads. The VERBOSE
     * default lets every priority these methods use through.
     */
    private static volatile int level = Log.VERBOSE;

    private Logger2() {
    }

    /**
     * Takes a Log priority constant. For example, setLevel(Log.WARN) drops the d, debug, log,
     * logWithTag, i and info calls, because DEBUG (3) and INFO (4) are below WARN (5).
     */
    public static void setLevel(int priority) {
        level = priority;
    }

    private static void write(int priority, String tag, Object msg, Throwable error) {
        if (priority < level) return;
        // When the message itself is a Throwable and no separate error is given, it becomes the
        // error and its getMessage becomes the text. A null getMessage prints as the word null,
        // followed by the stack trace.
        if (msg instanceof Throwable && error == null) {
            error = (Throwable) msg;
            msg = error.getMessage();
        }
        String text = String.valueOf(msg);
        // The stack trace goes on the line after the message, within the same Log.println entry.
        if (error != null) text = text + '\n' + Log.getStackTraceString(error);
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }

    public static void d(Object msg) { write(Log.DEBUG, null, msg, null); }
    public static void d(String tag, Object msg) { write(Log.DEBUG, tag, msg, null); }
    /**
     * The three-argument forms take a String message, so the Throwable unwrapping in write applies
     * only to the one- and two-argument forms.
     */
    public static void d(String tag, String msg, Throwable error) { write(Log.DEBUG, tag, msg, error); }

    public static void debug(Object msg) { write(Log.DEBUG, null, msg, null); }
    public static void debug(String tag, Object msg) { write(Log.DEBUG, tag, msg, null); }
    public static void debug(String tag, String msg, Throwable error) { write(Log.DEBUG, tag, msg, error); }

    public static void log(Object msg) { write(Log.DEBUG, null, msg, null); }
    public static void log(String tag, Object msg) { write(Log.DEBUG, tag, msg, null); }
    public static void log(String tag, String msg, Throwable error) { write(Log.DEBUG, tag, msg, error); }

    public static void logWithTag(String tag, Object msg) { write(Log.DEBUG, tag, msg, null); }

    public static void i(Object msg) { write(Log.INFO, null, msg, null); }
    public static void i(String tag, Object msg) { write(Log.INFO, tag, msg, null); }
    public static void i(String tag, String msg, Throwable error) { write(Log.INFO, tag, msg, error); }

    public static void info(Object msg) { write(Log.INFO, null, msg, null); }
    public static void info(String tag, Object msg) { write(Log.INFO, tag, msg, null); }
    public static void info(String tag, String msg, Throwable error) { write(Log.INFO, tag, msg, error); }

    public static void w(Object msg) { write(Log.WARN, null, msg, null); }
    public static void w(String tag, Object msg) { write(Log.WARN, tag, msg, null); }
    public static void w(String tag, String msg, Throwable error) { write(Log.WARN, tag, msg, error); }

    public static void warn(Object msg) { write(Log.WARN, null, msg, null); }
    public static void warn(String tag, Object msg) { write(Log.WARN, tag, msg, null); }
    public static void warn(String tag, String msg, Throwable error) { write(Log.WARN, tag, msg, error); }

    public static void e(Object msg) { write(Log.ERROR, null, msg, null); }
    public static void e(String tag, Object msg) { write(Log.ERROR, tag, msg, null); }
    public static void e(String tag, String msg, Throwable error) { write(Log.ERROR, tag, msg, error); }

    public static void error(Object msg) { write(Log.ERROR, null, msg, null); }
    public static void error(String tag, Object msg) { write(Log.ERROR, tag, msg, null); }
    public static void error(String tag, String msg, Throwable error) { write(Log.ERROR, tag, msg, error); }

    /**
     * Has only the three-argument form and, like the other error aliases, logs at Log.ERROR.
     */
    public static void exception(String tag, String msg, Throwable error) { write(Log.ERROR, tag, msg, error); }

    public static void logError(Object msg) { write(Log.ERROR, null, msg, null); }
    public static void logError(String tag, Object msg) { write(Log.ERROR, tag, msg, null); }
    public static void logError(String tag, String msg, Throwable error) { write(Log.ERROR, tag, msg, error); }

    public static void logException(Object msg) { write(Log.ERROR, null, msg, null); }
    public static void logException(String tag, Object msg) { write(Log.ERROR, tag, msg, null); }
    public static void logException(String tag, String msg, Throwable error) { write(Log.ERROR, tag, msg, error); }
}
