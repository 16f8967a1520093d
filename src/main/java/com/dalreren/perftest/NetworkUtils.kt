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

    /**
     * Longest nickname the global settings allow; with no settings or no positive limit the client
     * sets none and leaves the check to the server.
     */
    fun nicknameLengthLimit(settings: GlobalSettings?): Int =
        settings?.nicknameLengthLimit?.takeIf { it > 0 } ?: Int.MAX_VALUE

    /** Longest self-introduction (signature) the global settings allow; as nicknameLengthLimit. */
    fun introduceLengthLimit(settings: GlobalSettings?): Int =
        settings?.introduceLengthLimit?.takeIf { it > 0 } ?: Int.MAX_VALUE

    /** The cached global settings (null before the first fetch). */
    fun getConfig(): GlobalSettings? = globalsetting.GlobalSettingHelper.getGlobalSettingInfo()

    /** Shortest video (ms) the settings allow a post; none set: no lower bound. */
    fun getMinVideoDuration(settings: GlobalSettings?): Long =
        settings?.videoMinDuration?.takeIf { it > 0 } ?: 0L

    /** Longest video (ms) the settings allow a post; none set: no upper bound (the server checks). */
    fun getMaxVideoDuration(settings: GlobalSettings?): Long =
        settings?.videoMaxDuration?.takeIf { it > 0 } ?: Long.MAX_VALUE
}
