/*
 * Re-declares Clearable's listener add and remove methods, marking both for main-thread use with
 * non-null listeners.
 */
package com.dalreren.perftest;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface ClearedListenerOwner extends Clearable {
    @Override
    @MainThread
    void addOnClearedListener(@NonNull Clearable.OnClearedListener listener);

    @Override
    @MainThread
    void removeOnClearedListener(@NonNull Clearable.OnClearedListener listener);
}
