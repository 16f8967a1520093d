/*
 * Executor that posts every runnable to a handler built from the main looper, so tasks run later
 * on the main thread, never inline on the caller.
 */
package com.dalreren.perftest;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
    private final Handler mainHandler = new LooperHandler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override // java.util.concurrent.Executor
    public final void execute(@NonNull Runnable runnable) {
        this.mainHandler.post(runnable);
    }
}
