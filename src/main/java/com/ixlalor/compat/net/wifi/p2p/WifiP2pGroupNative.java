package com.ixlalor.compat.net.wifi.p2p;

/**
 * class {@link WifiP2pGroup}
 */
public class WifiP2pGroupNative {
}
