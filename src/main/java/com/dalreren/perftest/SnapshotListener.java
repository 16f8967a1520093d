/*
 * Callback for remote snapshots and for local ones given a ProviderRegistry.
 */
package com.dalreren.perftest;

public interface SnapshotListener {

    void remoteSnapshot();

    void localSnapshot(ProviderRegistry providerRegistry);
}
