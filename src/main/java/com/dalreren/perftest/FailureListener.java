package com.dalreren.perftest;

import androidx.annotation.NonNull;

/** Listener for failed tasks. */
public interface FailureListener {
  /**
   * Called if the {@link TaskHandle} fails.
   *
   * @param exception The Exception that is associated with the failure of the {@link TaskHandle}.
   */
  void onFailure(@NonNull Exception exception);
}
