package com.dalreren.perftest;

/**
 * Callback invoked when an operation is cancelled.
 */
public interface CancelListener {
    void onCanceled();
}
