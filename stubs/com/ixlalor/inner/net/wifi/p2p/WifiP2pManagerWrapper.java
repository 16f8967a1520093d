/*
 * Stand-in for the device framework class com.ixlalor.inner.net.wifi.p2p.WifiP2pManagerWrapper (the device's own framework
 * layer, there only on the maker's devices, where Utils.isSupported() is true). Off the device the
 * compat classes take the plain Android path, so this only gives the types they name. Only the
 * members that the code names.
 */
package com.ixlalor.inner.net.wifi.p2p;

public final class WifiP2pManagerWrapper {

    private WifiP2pManagerWrapper() {
    }

    /** Told the persistent Wi-Fi P2P groups. */
    public interface PersistentGroupInfoListenerWrapper {
    }
}
