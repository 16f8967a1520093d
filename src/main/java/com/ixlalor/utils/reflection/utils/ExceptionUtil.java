package com.ixlalor.utils.reflection.utils;

import android.util.Log;

/** Where the reflection helpers report what they could not do: logged, never thrown. */
public final class ExceptionUtil {

    private static final String TAG = "Reflection";

    private ExceptionUtil() {
    }

    public static void handleException(Throwable e) {
        Log.w(TAG, e.toString());
    }
}
