package com.dalreren.perftest;

import android.content.Context;

/**
 * The device's unique id (DUID) as the system's id service hands it out. A device without that
 * service (as here: it is the vendor's system service, which is not rebuilt) has none, and the
 * id is "".
 */
public final class DuidProvider {
    private static volatile DuidProvider instance;
    private final Context context;

    private DuidProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DuidProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (DuidProvider.class) {
                if (instance == null) {
                    instance = new DuidProvider(context);
                }
            }
        }
        return instance;
    }

    public String getDuid() {
        return "";
    }
}
