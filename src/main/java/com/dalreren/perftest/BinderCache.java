/*
 * Process-wide cache of IBinder objects keyed by component name, created lazily through
 * double-checked locking on a volatile instance. addBinder stores a binder and links a death
 * recipient that drops the entry again. getBinder returns null for names never added or already
 * dropped.
 */
package com.dalreren.perftest;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class BinderCache {

    private final Map<String, IBinder> binders = new ConcurrentHashMap<>();

    private static volatile BinderCache sInstance;

    public static BinderCache getInstance() {
        if (sInstance == null) {
            synchronized (BinderCache.class) {
                if (sInstance == null) {
                    sInstance = new BinderCache();
                }
            }
        }
        return sInstance;
    }

    public IBinder getBinder(String componentName) {
        return binders.get(componentName);
    }

    public void addBinder(final String componentName, IBinder binder) {
        binders.put(componentName, binder);
        try {
            binder.linkToDeath(() -> {
                // The two-argument remove drops the entry only while it still maps to this binder,
                // so a newer binder stored under the same name survives.
                binders.remove(componentName, binder);
                EponaLogger.d("Epona->BinderCache", "unregister cached binder： " + componentName);
            }, 0);
        } catch (RemoteException e) {
            binders.remove(componentName, binder);
            EponaLogger.i("Epona->BinderCache", e.toString());
        }
    }
}
