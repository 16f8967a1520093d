package com.dalreren.perftest;

import android.os.Handler;
import android.os.Looper;

/** The one handler of the main thread, for work posted from page callbacks. */
public final class MainHandlerProvider {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private MainHandlerProvider() {
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }
}
