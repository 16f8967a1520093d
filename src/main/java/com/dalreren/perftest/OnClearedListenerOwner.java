/*
 * Re-declares the add and remove listener methods of ClearableStore, annotating both as calls to
 * be made on the main thread.
 */
package com.dalreren.perftest;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface OnClearedListenerOwner extends ClearableStore {
    @MainThread
    @Override
    void addOnClearedListener(@NonNull OnClearedListener listener);

    @MainThread
    @Override
    void removeOnClearedListener(@NonNull OnClearedListener listener);
}
