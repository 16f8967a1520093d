/*
 * Fetches a string array from the system activity manager by invoking ActivityManager's getService
 * through reflection and calling getAggregateNext on the returned interface. Any failure, such as
 * a missing class or method, is logged and yields null, so callers must handle null.
 */
package com.ixlalor.sdk.utils;

import android.app.IActivityManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class OpConnor {
    private static final String TAG = "OpConnor";
    private static final boolean DBG = Build.DEBUG_ONEPLUS;

    private static final String AM_CLASS = "android.app.ActivityManager";

    public static String[] getAggregateNext() {
        try {
            Class<?> clazz = Class.forName(AM_CLASS);
            Method getServiceMethod = clazz.getDeclaredMethod("getService");
            IActivityManager am = (IActivityManager) getServiceMethod.invoke(null);
            return am.getAggregateNext();
        } catch (Throwable e) {
            Log.e(TAG, "Error " + e);
            if (DBG) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
