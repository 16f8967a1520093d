package io.galvafen.library.util.log;

import android.util.Log;

/**
 * Writes to logcat under its tag.
 */
public class Logger {
    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public void debug(Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public void info(Object message) {
        Log.i(tag, String.valueOf(message));
    }

    public void error(Object message) {
        Log.e(tag, String.valueOf(message));
    }

    public void error(Object message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
