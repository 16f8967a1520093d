/*
 * Forwards proxied onWindowStateChange calls to the observer field, passing a new Bundle copied
 * from the first argument. Other method names are ignored, and every call returns null. The
 * observer must be set before a matching call arrives.
 */
package com.ixlalor.compat.view;

import android.os.Bundle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class IOpWindowStateInvocationHandler implements InvocationHandler {
    IOpWindowManagerNative.IOpWindowStateObserverNative observer;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onWindowStateChange".equals(method.getName())) {
            this.observer.onWindowStateChanged(new Bundle((Bundle) args[0]));
        }
        return null;
    }
}
