/*
 * Blocks the calling thread until a latch or a PendingTask finishes, or until a timeout passes.
 * awaitTask counts its latch down from a continuation run on a dedicated executor, so the latch
 * can be released even while the main thread is the one waiting. After waiting, the task's own
 * state decides the outcome.
 */
package com.dalreren.perftest;

import android.os.Looper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskAwaiter {
    private static final ExecutorService CONTINUATION_EXECUTOR = ExecutorFactory.newNamedExecutor("awaitEvenIfOnMainThread task continuation executor");

    // Waits on the latch for the whole timeout even when interrupted, restoring the interrupt flag afterwards.
    public static boolean awaitLatch(CountDownLatch countDownLatch, long timeout, TimeUnit timeUnit) {
        boolean interrupted = false;
        try {
            long remainingNanos = timeUnit.toNanos(timeout);
            // The deadline is fixed once, so after an interrupt the wait resumes only for the time
            // left. Example: a 1 s timeout interrupted at 300 ms waits about 700 ms more.
            long end = System.nanoTime() + remainingNanos;

            while(true) {
                try {
                    boolean completed = countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS);
                    return completed;
                } catch (InterruptedException e) {
                    interrupted = true;
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // Waits a bounded time for the task, shorter on the main thread.
    @Deprecated
    public static <T> T awaitTask(PendingTask<T> task) throws InterruptedException, TimeoutException {
        CountDownLatch done = new CountDownLatch(1);
        // The continuation ignores the task's outcome; it only signals that the task has finished.
        task.continueWith(CONTINUATION_EXECUTOR, (t) -> {
            done.countDown();
            return null;
        });
        if (Looper.getMainLooper() == Looper.myLooper()) {
            done.await(3000L, TimeUnit.MILLISECONDS);
        } else {
            done.await(4000L, TimeUnit.MILLISECONDS);
        }

        // The await result is ignored. A task still incomplete here means the wait ran out, and a
        // finished task that failed has its exception wrapped in IllegalStateException.
        if (task.isSuccessful()) {
            return task.getResult();
        } else if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        } else if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        } else {
            throw new TimeoutException();
        }
    }
}
