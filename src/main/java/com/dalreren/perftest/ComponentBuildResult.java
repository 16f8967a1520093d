/*
 * Re-declares the inherited onStart, onStop and onDestroy callbacks, and nests an interface that
 * receives a connectivity flag.
 */
package com.dalreren.perftest;

public interface ComponentBuildResult extends LifecycleCallbacks {

    @Override
    void onDestroy();

    @Override
    void onStart();

    @Override
    void onStop();

    interface ComponentBuildOptions{
        void onConnectivityChanged(boolean connected);
    }
}
