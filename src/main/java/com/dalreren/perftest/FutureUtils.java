/*
 * Blocks until the future completes, calling get again each time the wait is interrupted. In
 * finally it sets the thread's interrupt flag again if any interrupt was caught, so callers still
 * see it, and an ExecutionException from the task propagates unchanged.
 */
package com.dalreren.perftest;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** FutureUtils — 等待 Future 完成，屏蔽中断 */
public final class FutureUtils {
    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
