/*
 * Proxy handler that forwards onPersistentGroupInfoAvailable to listener, wrapping args[0] in a
 * new WifiP2pGroupListNative; other method names do nothing, and every call returns null.
 */
package com.ixlalor.compat.net.wifi.p2p;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class WifiP2pManagerNative$2 implements InvocationHandler {
    WifiP2pManagerNative.PersistentGroupInfoListenerNative listener;

    WifiP2pManagerNative$2() {
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onPersistentGroupInfoAvailable".equals(method.getName())) {
            // listener must be assigned before the proxy is used.
            this.listener.onPersistentGroupInfoAvailable(new WifiP2pGroupListNative(args[0]));
        }
        return null;
    }
}
