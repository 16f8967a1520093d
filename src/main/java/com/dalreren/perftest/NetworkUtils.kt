package com.dalreren.perftest

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** The device's active network, and whether it reaches the internet. */
object NetworkUtils {

    private fun connectivityManager(): ConnectivityManager? =
        AccountManager2.getInstance().realContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    fun activeNetwork(): Network? = connectivityManager()?.activeNetwork

    fun isConnected(network: Network?): Boolean {
        network ?: return false
        val capabilities = connectivityManager()?.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
