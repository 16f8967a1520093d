package com.dalreren.perftest;

import android.os.Handler;
import android.os.Looper;

/**
 * Builds the handler that a verification's result message is posted to: its messages run the
 * given callback on the given looper.
 */
public class LooperCallback {
    private final Looper looper;
    private final Handler.Callback callback;

    public LooperCallback(Looper looper, Handler.Callback callback) {
        this.looper = looper;
        this.callback = callback;
    }

    public Handler build() {
        return new Handler(looper, callback);
    }
}
