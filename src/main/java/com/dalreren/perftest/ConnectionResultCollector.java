/*
 * Gathers one ConnectionResult per client key and completes a single TaskCompletion once every key
 * has reported. If any result failed, it completes with an AvailabilityException holding all
 * results; otherwise it completes with the map of labels.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;

import java.util.Set;

public final class ConnectionResultCollector {
    private MutableMap results;
    private MutableMap messages;
    private TaskCompletion callback;
    private int pendingCount;
    private boolean hasError;

    public ConnectionResultCollector(Iterable<ClientKey> keys) {
        this.results = new MutableMap();
        this.messages = new MutableMap();
        this.callback = new TaskCompletion();
        for (ClientKey key : keys) {
            this.results.put(key, null);
        }
        // The count comes from the map, so a key repeated in the input counts once. An empty input
        // leaves the count at 0, and no call to onResult can then complete the callback.
        this.pendingCount = this.results.size();
    }

    public final Set getKeySet() {
        return this.results.keySet();
    }

    public final void onResult(ClientKey clientKey, ConnectionResult connectionResult, @Nullable String label) {
        this.results.put(clientKey, connectionResult);
        this.messages.put(clientKey, label);
        // Each call decrements the count whatever its key, so every key must report exactly once.
        this.pendingCount--;
        if (!connectionResult.isSuccess()) {
            this.hasError = true;
        }
        if (this.pendingCount == 0) {
            if (this.hasError) {
                this.callback.setException(new AvailabilityException(this.results));
            } else {
                this.callback.setResult(this.messages);
            }
        }
    }
}
