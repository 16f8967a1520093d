/*
 * Callback that receives, through onFailure, the Exception behind a failure.
 */
package com.dalreren.perftest;

public interface FailureCallback {
  void onFailure(Exception exception);
}
