/*
 * A `Handler` subclass that runs on the looper given to its constructor, optionally with a
 * callback, and also keeps a reference to the main looper.
 */
package com.dalreren.perftest;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler extends Handler {
    private final Looper mainLooper = Looper.getMainLooper();

    public MainLooperHandler(final Looper looper) {
        super(looper);
    }

    public MainLooperHandler(final Looper looper, final Handler.Callback callback) {
        super(looper, callback);
    }
}
