/*
 * Counts the outcomes of a fixed number of tasks and makes one completionSource call when
 * successes, failures and cancellations together reach taskCount. Every callback bumps its counter
 * and checks completion while holding one lock, so the final check sees all counts. The counts
 * only grow, so equality holds at one moment only. A failure outranks a cancellation, and a
 * cancellation outranks success.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutionException;

final class TaskGroupListener<T> implements ResultCallback2<T> {
    private int cancelCount;
    private boolean cancelled;
    private final n9g completionSource;
    private Exception exception;
    private int successCount;
    private final Object lock = new Object();
    private final int taskCount;
    private int failureCount;

    public TaskGroupListener(int taskCount, n9g completionSource) {
        this.taskCount = taskCount;
        this.completionSource = completionSource;
    }

    private final void checkCompletion() {
        if (successCount + failureCount + cancelCount == taskCount) {
            if (exception != null) {
                // Example: with taskCount 3, one success, one cancellation and one failure give
                // the message "1 out of 3 underlying tasks failed".
                completionSource.q(new ExecutionException(failureCount + " out of " + taskCount + " underlying tasks failed", exception));
            } else if (cancelled) {
                completionSource.s();
            } else {
                completionSource.r(null);
            }
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (lock) {
            cancelCount++;
            cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(@NonNull Exception error) {
        synchronized (lock) {
            failureCount++;
            // Only the most recent failure's exception is kept as the cause.
            exception = error;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(T result) {
        synchronized (lock) {
            successCount++;
            checkCompletion();
        }
    }
}
