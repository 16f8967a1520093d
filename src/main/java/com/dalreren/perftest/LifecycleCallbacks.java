package com.dalreren.perftest;

/**
 * Lifecycle callbacks.
 */
public interface LifecycleCallbacks {
    /**
     * Called on start.
     */
    void onStart();

    /**
     * Called on stop.
     */
    void onStop();

    /**
     * Called on destroy.
     */
    void onDestroy();
}
