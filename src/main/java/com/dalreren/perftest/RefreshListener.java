/*
 * Callback taking the non-null Refreshable passed in each onRefresh call.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

public interface RefreshListener {
    void onRefresh(@NonNull Refreshable refreshable);
}
