/*
 * Declares registering and unregistering non-null LifecycleCallbacks listeners.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

public interface ListenerRegistry {

    void addListener(@NonNull LifecycleCallbacks listener);

    void removeListener(@NonNull LifecycleCallbacks listener);
}
