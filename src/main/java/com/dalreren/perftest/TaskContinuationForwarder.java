/*
 * Adapts a task's success, failure and cancellation callbacks onto completionSource. On completion
 * it schedules a TaskContinuationRunnable on the given executor, so the continuation runs there
 * and not on the thread reporting completion.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/** Forwards task outcomes to a completion source and dispatches completed tasks on an executor. */
final class TaskContinuationForwarder<TResult, TContinuationResult>
    implements SuccessListener<TContinuationResult>, FailureListener, CancelListener, TaskListener {

    private final Executor executor;
    private final TaskContinuation task;
    private final n9g completionSource;

    public TaskContinuationForwarder(@NonNull Executor executor,@NonNull TaskContinuation task,@NonNull n9g completionSource) {
        this.executor = executor;
        this.task = task;
        this.completionSource = completionSource;
    }

    /**
     * Gives code in this package the private continuation without an instance getter.
     */
    static TaskContinuation getTask(TaskContinuationForwarder forwarder){
        return forwarder.task;
    }

  @Override
  public final void onCanceled() {
    completionSource.s();
  }

  @Override
  public final void onFailure(@NonNull Exception e) {
    completionSource.q(e);
  }

  @Override
  public final void onSuccess(TContinuationResult tContinuationResult) {
    completionSource.r(tContinuationResult);
  }

  @Override
  public final void cancel() {
    // Cancelling through this forwarder is not supported and always throws.
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onComplete(@NonNull ked task) {
      executor.execute(new TaskContinuationRunnable(this,task));
  }
}
