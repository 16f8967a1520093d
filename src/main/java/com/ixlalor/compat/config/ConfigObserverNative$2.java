/*
 * Dynamic-proxy handler that passes only updateConfig calls to a stored updater, handing over the
 * first argument as a JSONArray.
 */
package com.ixlalor.compat.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONArray;

class ConfigObserverNative$2 implements InvocationHandler {
    /**
     * Must be set before any updateConfig call reaches the proxy, or invoke throws a
     * NullPointerException.
     */
    ConfigObserverNative.ConfigUpdaterNative configUpdater;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("updateConfig".equals(method.getName())) {
            this.configUpdater.updateConfig((JSONArray) args[0]);
        }
        // Every call returns null, including updateConfig.
        return null;
    }
}
