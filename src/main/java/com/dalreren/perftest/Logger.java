/*
 * Process-wide logging front: one Logger instance, guarded by LOCK, read through getLogger. If
 * nothing is installed yet, getLogger installs a LogcatLogger with level 3 at the first call.
 * setLogger only takes effect while no instance exists, so a custom logger must be set before the
 * first getLogger call or it is ignored. createTag builds the "WM-" tags.
 */
package com.dalreren.perftest;

import android.util.Log;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public abstract class Logger {
    // Guards the check and assignment of instance, so only one logger is ever installed.
    private static final Object LOCK = new Object();
    private static final int MAX_TAG_LENGTH = 20;
    private static volatile Logger instance;

    // Writes to android.util.Log. Each method writes only when the configured level is at most its
    // own threshold: 2 verbose, 3 debug, 4 info, 5 warn, 6 error. For example, level 4 keeps info,
    // warn and error and drops debug and verbose.
    public static class LogcatLogger extends Logger {
        private final int level;

        public LogcatLogger(int level) {
            super(level);
            this.level = level;
        }

        @Override
        public void debug(String tag, String message) {
            if (this.level <= 3) {
                Log.d(tag, message);
            }
        }

        @Override
        public void error(String tag, String message) {
            if (this.level <= 6) {
                Log.e(tag, message);
            }
        }

        @Override
        public void info(String tag, String message) {
            if (this.level <= 4) {
                Log.i(tag, message);
            }
        }

        @Override
        public void verbose(String tag, String message) {
            if (this.level <= 2) {
                Log.v(tag, message);
            }
        }

        @Override
        public void warn(String tag, String message) {
            if (this.level <= 5) {
                Log.w(tag, message);
            }
        }

        @Override
        public void warn(String tag, String message, Throwable th) {
            if (this.level <= 5) {
                Log.w(tag, message, th);
            }
        }

        @Override
        public void debug(String tag, String message, Throwable th) {
            if (this.level <= 3) {
                Log.d(tag, message, th);
            }
        }

        @Override
        public void error(String tag, String message, Throwable th) {
            if (this.level <= 6) {
                Log.e(tag, message, th);
            }
        }

        @Override
        public void info(String tag, String message, Throwable th) {
            if (this.level <= 4) {
                Log.i(tag, message, th);
            }
        }
    }

    // The base constructor stores nothing; LogcatLogger keeps its own copy of the level.
    public Logger(int level) {
    }

    public static Logger getLogger() {
        Logger logger;
        synchronized (LOCK) {
            if (instance == null) {
                instance = new LogcatLogger(3);
            }
            logger = instance;
        }
        return logger;
    }

    // A second call, or a call after getLogger has installed the default, leaves the existing
    // logger in place.
    public static void setLogger(Logger logger) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = logger;
            }
        }
    }

    // Cuts the name to its first 20 characters and adds "WM-" in front. For example,
    // "ConstraintTrackingWorker" (24 characters) becomes "WM-ConstraintTrackingWo". Shorter names
    // are kept whole.
    public static String createTag(String str) {
        String strSubstring;
        int length = str.length();
        int i = MAX_TAG_LENGTH;
        if (length >= i) {
            strSubstring = str.substring(0, i);
        } else {
            strSubstring = str;
        }
        // The capacity of 3 extra characters is for the "WM-" prefix.
        StringBuilder sb = new StringBuilder(strSubstring.length() + 3);
        sb.append("WM-");
        sb.append(strSubstring);
        return sb.toString();
    }

    public abstract void debug(String tag, String message);

    public abstract void debug(String tag, String message, Throwable th);

    public abstract void error(String tag, String message);

    public abstract void error(String tag, String message, Throwable th);

    public abstract void info(String tag, String message);

    public abstract void info(String tag, String message, Throwable th);

    public abstract void verbose(String tag, String message);

    public abstract void warn(String tag, String message);

    public abstract void warn(String tag, String message, Throwable th);
}
