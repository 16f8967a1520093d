/*
 * A single no-argument callback that implementers run when notified of an update.
 */
package com.dalreren.perftest;

public interface DrawableUpdateListener {
    void onDrawableUpdate();
}
