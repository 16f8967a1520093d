/*
 * Connectivity extensions that report whether the active network advertises internet capability,
 * and classify a network's transport as Wi-Fi, cellular or other.
 */
package com.dalreren.perftest

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.oplus.community.common.utils.NetworkType

fun ConnectivityManager.hasInternetAccess(): Boolean {
    val currentNetwork = this.activeNetwork
    val capabilities = this.getNetworkCapabilities(currentNetwork)

    // Null capabilities fail the == true comparison, so the result is false.
    return capabilities?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}

fun NetworkCapabilities.getNetworkType(): NetworkType {
    return when {
        // Wi-Fi is checked first, so a network with both transports reports WIFI.
        this.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
        this.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
        else -> NetworkType.OTHER
    }
}
