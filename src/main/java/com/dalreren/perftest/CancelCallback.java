package com.dalreren.perftest;

/**
 * Notified on cancellation; it receives no arguments and returns nothing.
 */
public interface CancelCallback {

    /**
     * Called when the task is canceled.
     */
    void onCanceled();
}
