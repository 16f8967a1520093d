package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * A future that is completed through an explicit call to {@link #set}
 * or {@link #setException}.
 *
 * @param <V> The result type.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class SettableFuture<V> extends AbstractResolvableFuture<V> {

    /**
     * Private, so instances come only from create.
     */
    private SettableFuture() { }

    /**
     * Creates a new {@link SettableFuture} instance.
     */
    @NonNull
    public static <V> SettableFuture<V> create() {
        return new SettableFuture<V>();
    }

    @Override
    public boolean set(@Nullable V value) {
        // Returns false when the future is already set, failed or cancelled. The first completion
        // wins.
        return super.set(value);
    }

    @Override
    public boolean setException(@NonNull final Throwable throwable) {
        // Same first-wins rule as set. A later call returns false and is ignored.
        return super.setException(throwable);
    }
}
