/*
 * Narrows StateObserver's onStateUpdate to take a non-null Object.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

public interface StateUpdateListener extends StateObserver {
    @Override
    void onStateUpdate(@NonNull Object param);
}
