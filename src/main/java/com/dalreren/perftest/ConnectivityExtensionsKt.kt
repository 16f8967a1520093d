/*
 * Extension that registers a network callback with ConnectivityManager to track the system default
 * network.
 */
package com.dalreren.perftest

import android.net.ConnectivityManager
import android.os.Build

import androidx.annotation.RequiresApi

/**
 * Callers must check the API level themselves, because the wrapped call is only on Android N and
 * above.
 */
@RequiresApi(Build.VERSION_CODES.N)
fun ConnectivityManager.registerDefaultCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    registerDefaultNetworkCallback(networkCallback)
}
