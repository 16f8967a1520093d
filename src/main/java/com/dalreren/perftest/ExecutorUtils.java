package com.dalreren.perftest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * ExecutorService.close() of Java 19, for executors built on older Java: shuts the executor down and
 * waits until its tasks have finished; an interrupt while waiting cancels the remaining tasks, and
 * the interrupt is kept for the caller.
 */
public final class ExecutorUtils {

    private ExecutorUtils() {
    }

    public static void closeExecutor(ExecutorService executor) {
        boolean terminated = executor.isTerminated();
        if (terminated) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        while (!terminated) {
            try {
                terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
