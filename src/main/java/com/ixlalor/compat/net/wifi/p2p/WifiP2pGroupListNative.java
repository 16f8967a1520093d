/*
 * Keeps the argument only when it is an android.net.wifi.p2p.WifiP2pGroupList instance; null or
 * any other object leaves nativeGroupList null, and the constructor is package-private.
 */
package com.ixlalor.compat.net.wifi.p2p;

import com.ixlalor.utils.reflection.ClassReflection;

/**
 * class {@link android.net.wifi.p2p.WifiP2pGroupList}
 */
public class WifiP2pGroupListNative {
    private Object nativeGroupList;

    WifiP2pGroupListNative(Object groupList) {
        if (ClassReflection.forName("android.net.wifi.p2p.WifiP2pGroupList").isInstance(groupList)) {
            this.nativeGroupList = groupList;
        }
    }
}
