/*
 * Hooks the window service's session and is disabled by default. attach captures the current
 * IWindowSession, wraps its binder in a BinderProxy and builds a dynamic proxy whose calls go
 * through handleProxyCall. restore hands the original session to WindowSessionRestorer, and
 * resetBinderOrigin logs and restores from the stored origin, so attach must run before either of
 * them or any proxied call.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.view.IWindowSession;
import android.view.WindowManagerGlobal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class WindowSessionProxy extends ServiceHook<IWindowSession> {
    public WindowSessionProxy() {
        serviceName = Context.WINDOW_SERVICE;
        enabled = false;
    }

    @Override
    protected void attach(Context context) {
        origin = WindowManagerGlobal.getWindowSession();
        binderProxy = new BinderProxy(origin.asBinder());
        proxy = (IWindowSession) Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[]{IWindowSession.class}, this::handleProxyCall);
    }

    @Override
    protected void restore(Context context, Object origin) {
        WindowSessionRestorer.INSTANCE.restore(null, (IWindowSession) origin);
    }
    @Override
    public void resetBinderOrigin(Context context) {
        Logger3.log(TAG, "Reset Binder To Origin.");
        restore(context, origin);
    }

    private Object handleProxyCall(Object proxy, Method method, Object[] objArray) throws Throwable {
        // Exceptions thrown by the target are unwrapped from the reflective InvocationTargetException.
        try {
            // On each call, Stub.asInterface turns binderProxy into an IWindowSession and the
            // method is invoked on it with the same arguments.
            return method.invoke(IWindowSession.Stub.asInterface(binderProxy), objArray);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
