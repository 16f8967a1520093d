/*
 * State observer that receives a non-null result through onStateUpdate.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

public interface StateListener extends StateObserver {
    @Override
    void onStateUpdate(@NonNull Object detectResult);
}
