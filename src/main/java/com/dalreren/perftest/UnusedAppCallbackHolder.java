/*
 * Stores an unused-app-restrictions backport callback in a private field, set by a constructor
 * restricted to library-internal use.
 */
package com.dalreren.perftest;

import androidx.annotation.RestrictTo;
import androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback;

/**
 * Holds an {@link IUnusedAppRestrictionsBackportCallback} object.
 */
public class UnusedAppCallbackHolder {
    private IUnusedAppRestrictionsBackportCallback callback;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public UnusedAppCallbackHolder(IUnusedAppRestrictionsBackportCallback callback) {
        this.callback = callback;
    }
}
