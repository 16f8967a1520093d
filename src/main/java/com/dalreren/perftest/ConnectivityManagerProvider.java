package com.dalreren.perftest;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Returns the ConnectivityModule result, with requireProvidesNonNull applied so the provider
 * contract holds.
 */
public final class ConnectivityManagerProvider {
    public static ConnectivityManager provideConnectivityManager(Context context) {
        return NullChecks.requireProvidesNonNull(ConnectivityModule.INSTANCE.provideConnectivityManager(context));
    }
}
