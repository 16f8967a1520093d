/*
 * Exposes two lookups: a credential-protected storage context built by a ContextWrapper helper
 * from the given Context, and the fixed service name "statusbar". Both are returned as Object.
 */
package com.dalreren.perftest;

import android.content.Context;

import com.color.inner.content.ContextWrapper;

public class ContextStorageHelper {
    public static Object createCredentialProtectedContext(Context context) {
        return ContextWrapper.createCredentialProtectedStorageContext(context);
    }

    public static Object getStatusBarServiceName() {
        return "statusbar";
    }
}
