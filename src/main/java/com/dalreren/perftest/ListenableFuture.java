/*
 * A Future that also takes a Runnable with the Executor to run it.
 */
package com.dalreren.perftest;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable runnable, Executor executor);
}
