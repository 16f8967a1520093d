package com.dalreren.perftest;

import androidx.annotation.NonNull;

/** Interface that allows you to register a handler to handle the result when it becomes available. */
public interface AvailableNotifier<T> {
  /** Adds a callback to be invoked when the source is available. */
  void whenAvailable(@NonNull ResultHandler<T> listener);

  /**
   * Receives the outcome, wrapped in an AsyncResult, once the source becomes available.
   */
  public interface ResultHandler<T> {
    void handle(AsyncResult<T> asyncResult);
  }
}
