package com.dalreren.perftest;

import android.annotation.SuppressLint;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Holds only static factory methods and is never instantiated; the serial executor runs submitted
 * tasks one at a time in order.
 */
abstract class ExecutorFactory {
    /**
     * Creates a single-threaded executor wrapped in an {@link ExecutorWrapper}.
     */
    @SuppressLint("ThreadPoolCreation")
    static Executor createSerialExecutor() {
        return new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }
}
