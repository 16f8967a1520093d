/*
 * Reacts only to successful tasks. onComplete returns early on failure or when no listener was
 * given. Otherwise it hands the task to the executor inside a SuccessNotifier, so that work runs
 * on the executor rather than the completing thread.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/** A {@link TaskCallback} implementation that handles registered listeners. */
final class TaskCompleteListener<ResultT> implements TaskCallback<ResultT> {

  final Object lock = new Object();

  private final Executor executor;

  @Nullable
  final SuccessListener<? super ResultT> listener;

  public TaskCompleteListener(Executor executor, SuccessListener<? super ResultT> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(TaskHandle<ResultT> task) {
    if (!task.isSuccessful()) {
      return;
    }
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }
    executor.execute(new SuccessNotifier(this, task));
  }
}
