/*
 * Joins ScheduledFuture and ListenableFuture into one type for delayed tasks that also accept
 * completion listeners.
 */
package com.dalreren.perftest;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

public interface ListenableScheduledFuture<V> extends ScheduledFuture<V>, ListenableFuture<V> {
    @Override
    void addListener(Runnable listener, Executor executor);
}
