/*
 * Proxy handler that passes onCountryDetected calls to listener, wrapping the raw country argument
 * in a CountryNative; every call returns null.
 */
package com.ixlalor.compat.location;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class CountryDetectorNative$2 implements InvocationHandler {
    CountryListenerNative listener;

    CountryDetectorNative$2() {
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onCountryDetected".equals(method.getName())) {
            // listener must be set before the proxy is called, or this line throws
            // NullPointerException.
            this.listener.onCountryDetected(new CountryNative(args[0]));
        }
        return null;
    }
}
