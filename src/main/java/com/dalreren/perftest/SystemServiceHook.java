/*
 * Defines a hook that tells whether it handles a given field name and can supply, clean up or
 * reset a system service for a context.
 */
package com.dalreren.perftest;

import android.content.Context;

public interface SystemServiceHook {

    boolean canHandle(String fieldName);

    void cleanSystemService(Context context);

    Object getSystemService(Context context);

    void resetBinderOrigin(Context context);
}
