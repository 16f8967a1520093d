package com.dalreren.perftest;

import android.util.Log;

/**
 * The logger AppLogger uses until one is set: each level goes to android.util.Log with the first
 * non-null throwable.
 */
public class DefaultLogger implements Logger4 {
    private static Throwable first(Throwable... throwables) {
        if (throwables != null) {
            for (Throwable t : throwables) {
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Override
    public void d(String tag, String message, Throwable... throwables) {
        Log.d(tag, String.valueOf(message), first(throwables));
    }

    @Override
    public void e(String tag, String message, Throwable... throwables) {
        Log.e(tag, String.valueOf(message), first(throwables));
    }

    @Override
    public void i(String tag, String message, Throwable... throwables) {
        Log.i(tag, String.valueOf(message), first(throwables));
    }

    @Override
    public void v(String tag, String message, Throwable... throwables) {
        Log.v(tag, String.valueOf(message), first(throwables));
    }

    @Override
    public void w(String tag, String message, Throwable... throwables) {
        Log.w(tag, String.valueOf(message), first(throwables));
    }
}
