/*
 * Proxy handler that forwards onStatusUpdate and onPayloadApplicationComplete to callback,
 * unboxing the Integer and Float arguments; callback must be set first, and every call returns
 * null.
 */
package com.ixlalor.compat.os;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class UpdateEngineNative$2 implements InvocationHandler {
    UpdateEngineCallbackNative callback;

    UpdateEngineNative$2() {
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onStatusUpdate".equals(method.getName())) {
            this.callback.onStatusUpdate(((Integer) args[0]).intValue(), ((Float) args[1]).floatValue());
        }
        // A separate if rather than else-if; since a method has one name, at most one branch runs.
        if ("onPayloadApplicationComplete".equals(method.getName())) {
            this.callback.onPayloadApplicationComplete(((Integer) args[0]).intValue());
        }
        return null;
    }
}
