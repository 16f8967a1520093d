/*
 * Both methods use one Handler, built on the main Looper when the instance is created; cancel
 * removes every pending post of that same Runnable object.
 */
package com.dalreren.perftest;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RestrictTo;

/**
 * Runs and cancels delayed tasks on the main thread.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MainThreadScheduler implements DelayScheduler {
    private final Handler mainHandler = HandlerFactory.create(Looper.getMainLooper());

    @Override
    public void cancel(Runnable action) {
        mainHandler.removeCallbacks(action);
    }

    @Override
    public void scheduleWithDelay(long delayMs, Runnable action) {
        mainHandler.postDelayed(action, delayMs);
    }
}
