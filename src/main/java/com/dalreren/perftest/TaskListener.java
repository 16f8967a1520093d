package com.dalreren.perftest;

import androidx.annotation.NonNull;

/** Response listener for a Task. */
interface TaskListener<TResult> {
    /**
     * Receives failure and cancellation of the given task.
     */
    void onFailure2(@NonNull TaskHandle task);

    void onCanceled2();
}
