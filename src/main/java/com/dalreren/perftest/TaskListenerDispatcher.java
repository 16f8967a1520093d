/*
 * A TaskListener that hands failure handling to a given executor. onFailure wraps this dispatcher
 * and the failed task in a TaskDispatchRunnable and runs it on that executor. Static accessors
 * expose the stored listener and completion sink. onCanceled throws UnsupportedOperationException.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

final class TaskListenerDispatcher implements TaskListener {
    private final Executor executor;
    private final TaskCallback listener;
    private final CompletionSink completionSource;

    public TaskListenerDispatcher(@NonNull Executor executor, @NonNull TaskCallback listener, @NonNull CompletionSink completionSource) {
        this.executor = executor;
        this.listener = listener;
        this.completionSource = completionSource;
    }

    static TaskCallback getListener(TaskListenerDispatcher dispatcher) {
        return dispatcher.listener;
    }

    static CompletionSink getCompletionSource(TaskListenerDispatcher dispatcher) {
        return dispatcher.completionSource;
    }

    @Override
    public final void onCanceled() {
        // Any cancel notification that reaches this dispatcher throws instead of being handled.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onFailure(@NonNull PendingTask task) {
        // The runnable carries this dispatcher, so it can reach the listener and the sink through
        // the static accessors.
        TaskDispatchRunnable runnable = new TaskDispatchRunnable(this, task);
        executor.execute(runnable);
    }
}
