package com.dalreren.perftest;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a single globally registered {@link StringSetSource}.
 */
public final class PerfConfigHolder {
    /**
     * The atomic reference ensures that exactly one of several concurrent first registrations
     * wins.
     */
    private static final AtomicReference<StringSetSource> instance = new AtomicReference<>(null);

    /**
     * Returns the registered source, or null if none has been registered.
     */
    @Nullable
    static StringSetSource getInstance() {
        return instance.get();
    }

    // Only the first registration takes effect.
    public static void register(StringSetSource source) {
        // register(null) leaves the holder empty. Once a source is set, nothing can clear or
        // replace it.
        instance.compareAndSet(null, source);
    }
}
