/*
 * Hooks the process's package manager binder: initService builds a dynamic IPackageManager proxy
 * over the system package manager taken from ActivityThread. Each proxied call goes straight to
 * that origin unless the inherited thread-local marker holds the current thread's name. In that
 * case the one call rebinds the origin, clears the marker and runs through the wrapping
 * BinderProxy. restoreService and resetBinderOrigin undo the overrides on the context and the
 * package reflector.
 */
package com.dalreren.perftest;

import android.app.ActivityThread;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class PackageManagerProxy extends ServiceHook<IPackageManager> {

    private static final String TAG = "PackageManagerProxy";

    /**
     * Looked up once and shared by all instances; a failed lookup is logged, and the lookup is
     * tried again on the next restore.
     */
    private static Class<?> contextImplClass;

    {
        // Instance initializer, so serviceName is set for every instance as soon as the superclass
        // constructor returns.
        serviceName = Context.PACKAGE_MANAGER_SERVICE;
    }

    @Override
    protected void initService(Context context) {
        // Original ApplicationPackageManager
        PackageManager mPackageManager = context.getPackageManager();
        if (mPackageManager != null) {
            origin = ActivityThread.getPackageManager();
            IBinder originBinder = origin.asBinder();
            binder = new BinderProxy(originBinder);
            proxy = (IPackageManager) Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                    new Class[]{IPackageManager.class}, (proxy, method, args) -> {
                        return invokeHook(context, proxy, method, args);
                    });
        }
    }


    private Object invokeHook(Context context, Object o, Method method, Object[] args) throws Throwable {
        // A call on the marked thread rebinds the origin once and goes through the wrapped binder
        try {
            // Thread names are never null, so an unset marker never matches.
            if (TextUtils.equals(threadLocal.get(), Thread.currentThread().getName())) {
                bindOrigin(context, origin);
                // Removing the marker limits the binder route to a single call per marking.
                threadLocal.remove();
                return method.invoke(IPackageManager.Stub.asInterface(binder), args);
            } else {
                return method.invoke(origin, args);
            }
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers get the exception that the package manager
            // threw.
            throw e.getCause() != null ? e.getCause() : e;
        }
    }


    @Override
    protected Object getService(Context context) {
        return context.getPackageManager();
    }

    /**
     * Restores the package manager held by the context and the package reflector.
     *
     * @param context context whose package manager is reset
     * @param service package manager to restore
     */
    @Override
    protected void restoreService(Context context, Object service) {
        if (contextImplClass == null) {
            try {
                contextImplClass = Class.forName("android.app.ContextImpl");
            } catch (Exception e) {
                Logger3.error(TAG, e.toString());
            }
        }
        if (contextImplClass != null && context != null) {
            // A context that is not a ContextImpl is cast to ContextWrapper, so any other type
            // throws ClassCastException.
            if (contextImplClass.isAssignableFrom(context.getClass())) {
                ContextReflector.reflector.overrideWith(context, null);
            } else {
                ContextReflector.reflector.overrideWith(((ContextWrapper) context).getBaseContext(), null);
            }
            PackageReflector.reflector.overrideWith(null, service);
        }
    }

    @Override
    public void resetBinderOrigin(Context context) {
        Logger3.info(TAG, "Reset Binder To Origin.");
        restoreService(context, origin);
        threadLocal.remove();
    }
}
