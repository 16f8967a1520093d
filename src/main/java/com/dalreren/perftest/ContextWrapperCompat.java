package com.dalreren.perftest;

import android.content.Context;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;

/**
 * The credential-protected storage context of a context, for Android versions before the vendor
 * wrapper offers it.
 */
public final class ContextWrapperCompat {
    private ContextWrapperCompat() {
    }

    public static Context createCredentialProtectedStorageContext(Context context) throws UnSupportedApiVersionException {
        try {
            return context.createCredentialProtectedStorageContext();
        } catch (RuntimeException e) {
            throw new UnSupportedApiVersionException(String.valueOf(e));
        }
    }
}
