/*
 * Declares PersistentGroupInfoListenerNative, which receives persistent group lists already
 * wrapped as WifiP2pGroupListNative.
 */
package com.ixlalor.compat.net.wifi.p2p;

/**
 * class {@link WifiP2pManager}
 */
public class WifiP2pManagerNative {
    public interface PersistentGroupInfoListenerNative {
        void onPersistentGroupInfoAvailable(WifiP2pGroupListNative groups);
    }
}
