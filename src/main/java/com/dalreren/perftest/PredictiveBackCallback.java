package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/** Callback for handling predictive back gesture. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface PredictiveBackCallback {
    /**
     * Indicates the user has begun a back gesture.
     *
     * @param backEvent Details about the touch event.
     */
    void startBackProgress(@NonNull BackEventWrapper backEvent);

    /**
     * Indicates that the current back gesture is progressing.
     *
     * @param backEvent Details about the touch event.
     */
    void updateBackProgress(@NonNull BackEventWrapper backEvent);

    /** Indicates that a back gesture has been committed. */
    void handleBackInvoked();

    /** Indicates that a back gesture has been cancelled. */
    void cancelBackProgress();
}
