/*
 * Empty final implementation of PersistentGroupInfoListenerWrapper with only a package-private
 * no-argument constructor.
 */
package com.ixlalor.compat.net.wifi.p2p;

import com.ixlalor.inner.net.wifi.p2p.WifiP2pManagerWrapper;

final class WifiP2pManagerNative$1 implements WifiP2pManagerWrapper.PersistentGroupInfoListenerWrapper {
    WifiP2pManagerNative$1() {
    }
}
