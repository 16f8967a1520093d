/*
 * Wraps one n9g source so producers can complete a task with a result or an exception, while
 * consumers read it through getTask. Every completion method delegates to that source.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskCompletion<TResult> {
    private final n9g<TResult> source = new n9g<>();

    public TaskCompletion() {
    }

    public TaskCompletion(@NonNull ne1 registry) {
        // Also registers a TaskCompletionCallback for this object with the given registry.
        registry.setDataSource(new TaskCompletionCallback(this));
    }


    static n9g getSource(TaskCompletion taskCompletion) {
        return taskCompletion.source;
    }

    @NonNull
    public ked<TResult> getTask() {
        return source;
    }

    public void setException(@NonNull Exception exception) {
        source.setException(exception);
    }


    public void setResult(@Nullable TResult result) {
        source.setResult(result);
    }


    public boolean trySetException(@NonNull Exception exception) {
        return source.trySetException(exception);
    }

    public boolean trySetResult(@Nullable TResult result) {
        return source.trySetResult(result);
    }
}
