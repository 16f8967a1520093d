/*
 * Forwards reflective proxy calls to a RemovalCallbackNative by matching the method name; callback
 * must be assigned before the proxy is first invoked, and every call returns null.
 */
package com.ixlalor.compat.hardware.fingerprint;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class FingerprintManagerNative$2 implements InvocationHandler {
    FingerprintManagerNative.RemovalCallbackNative callback;

    FingerprintManagerNative$2() {
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onRemovalError".equals(method.getName())) {
            // Expects args as (fingerprint, Integer code, CharSequence text); args[0] is wrapped
            // in a new FingerprintNative on each call.
            this.callback.onRemovalError(new FingerprintNative(args[0]), ((Integer) args[1]).intValue(), (CharSequence) args[2]);
        } else if ("onRemovalSucceeded".equals(method.getName())) {
            this.callback.onRemovalSucceeded(new FingerprintNative(args[0]), ((Integer) args[1]).intValue());
        }
        return null;
    }
}
