package com.dalreren.perftest;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Lazily creates one shared executor.
 */
@gee
public final class BackgroundExecutors {
    @Nullable
    private static Executor executor;

    /**
     * Returns the shared background executor, creating it on first use.
     */
    public static synchronized Executor getExecutor() {
        if (executor == null) {
            executor =
                    lle.Z0("ExoPlayer:BackgroundExecutor");
        }
        return executor;
    }
}
