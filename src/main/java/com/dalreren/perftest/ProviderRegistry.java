/*
 * Registry contract that adds, removes and finds RemoteCallHandler2 providers by sub-name and
 * ProviderInfo records by name, and delivers a snapshot string to a SnapshotListener on request.
 */
package com.dalreren.perftest;

public interface ProviderRegistry {

    void registerProvider(RemoteCallHandler2 remoteCallHandler2);

    void unRegisterProvider(RemoteCallHandler2 remoteCallHandler2);

    RemoteCallHandler2 findProvider(String subName);

    ProviderInfo findProviderProviderInfo(String name);

    void registerProviderInfo(ProviderInfo providerInfo);

    void unRegisterProviderInfo(ProviderInfo providerInfo);

    void requestSnapshot(SnapshotListener listener);

    interface SnapshotListener {

        void onRequestSnapshot(String snapShot);
    }
}
