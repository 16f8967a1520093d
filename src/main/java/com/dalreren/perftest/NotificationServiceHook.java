/*
 * Puts a dynamic proxy in front of the notification manager's binder interface so its calls can be
 * observed in-process. installHook captures the original service, wraps its binder in a
 * BinderProxy and builds the proxy. The proxy's handler normally forwards each call to the
 * original service. When the calling thread's name matches the one stored in
 * mThreadNameNotifyListenerChanged, it first reports a listener change and clears that marker. It
 * then sends the call through the proxied binder instead.
 */
package com.dalreren.perftest;

import android.app.INotificationManager;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * NotificationService 的ServiceHook, 得以实现对Notification的相关监听
 *
 */
public class NotificationServiceHook extends ServiceHook<INotificationManager> {

    public NotificationServiceHook() {
        mServiceName = Context.NOTIFICATION_SERVICE;
    }

    @Override
    protected void installHook(Context context) {
        mOriginService = NotificationManager.getService();

        mProxyBinder = new BinderProxy(mOriginService.asBinder());

        mProxyService = (INotificationManager) Proxy.newProxyInstance(
                Thread.currentThread().getContextClassLoader(),
                new Class[]{INotificationManager.class},
                (proxy, method, args) -> handleInvocation(context, proxy, method, args));
    }

    @Override
    protected void onListenerChanged(Context context, Object listener) {
        NotificationCache.INSTANCE.update(null, listener);
    }

    private Object handleInvocation(Context context, Object proxy, Method method, Object[] args) throws Throwable {
        try {
            if (TextUtils.equals(mThreadNameNotifyListenerChanged.get(), Thread.currentThread().getName())) {
                notifyListenerChanged(context, mOriginService);
                mThreadNameNotifyListenerChanged.remove();
                return method.invoke(INotificationManager.Stub.asInterface(mProxyBinder), args);
            }
            return method.invoke(mOriginService, args);
        } catch (InvocationTargetException e) {
            // Rethrows the underlying cause so callers see the service's own exception instead of
            // the reflection wrapper.
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
