package com.dalreren.perftest;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Returns the ConnectivityModule result, with checkProvided applied so the provider contract
 * holds.
 */
public final class ConnectivityManagerProvider implements Provider<ConnectivityManager> {
    public static ConnectivityManager provideConnectivityManager(Context context) {
        return ProvisionChecks.checkProvided(ConnectivityModule.INSTANCE.provideConnectivityManager(context));
    }
}
