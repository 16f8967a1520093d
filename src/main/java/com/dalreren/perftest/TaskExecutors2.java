/*
 * Supplies shared Executor instances. One runs each command on the calling thread before
 * returning, and two hand commands to BitmapUtils.runAsync and BitmapUtils.runBlocking. Getters
 * expose only the direct and async executors.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class TaskExecutors2 {
    private static final Executor directExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            // Any exception the command throws propagates to whoever called execute.
            command.run();
        }
    };
    private static final Executor asyncExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            BitmapUtils.runAsync(command);
        }
    };
    private static final Executor blockingExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            BitmapUtils.runBlocking(command);
        }
    };

    public static Executor getDirectExecutor(){
        return directExecutor;
    }

    public static Executor getAsyncExecutor(){
        return asyncExecutor;
    }
}
