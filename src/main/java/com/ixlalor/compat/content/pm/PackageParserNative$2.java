/*
 * Dynamic-proxy handler that routes hasFeature, getOverlayPaths and getOverlayApks calls, by
 * method name, to a stored CallbackNative, casting each argument to String.
 */
package com.ixlalor.compat.content.pm;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class PackageParserNative$2 implements InvocationHandler {
    PackageParserNative.CallbackNative callback;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("hasFeature".equals(method.getName())) {
            // The primitive result is boxed so it can go back through the Object return of invoke.
            return Boolean.valueOf(this.callback.hasFeature((String) args[0]));
        }
        if ("getOverlayPaths".equals(method.getName())) {
            return this.callback.getOverlayPaths((String) args[0], (String) args[1]);
        }
        // Any other method name returns null without touching the callback.
        if (!"getOverlayApks".equals(method.getName())) {
            return null;
        }
        return this.callback.getOverlayApks((String) args[0]);
    }
}
