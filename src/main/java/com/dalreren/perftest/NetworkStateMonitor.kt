/*
 * Watches the system default network and relays each gain or loss to registered listeners on the
 * main thread. register() creates a NetworkCallback and hands it to ConnectivityManager. That
 * callback posts each onAvailable or onLost through a main-looper Handler, which then walks the
 * shared listeners list. unregister() hands the callback back, empties the list and clears the
 * stored reference, so a later register() starts again from scratch.
 */
package com.dalreren.perftest

import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.annotation.RequiresApi

/**
 * 网络变化监听
 */
class NetworkStateMonitor(private val context: Context) {
    /**
     * A non-null value marks the monitor as registered, and register() and unregister() both check
     * it.
     */
    private var networkCallback: NetworkCallback? = null
    private var callbackHolder: ConnectivityReceiver? = null

    /**
     * Callers add listeners directly. The list is cleared on unregister, so listeners have to be
     * added again after any new registration.
     */
    val listeners: MutableList<NetworkListener> = mutableListOf()

    interface NetworkListener {
        fun onNetworkAvailable()

        fun onNetworkUnavailable()
    }

    /**
     * Does nothing while no callback is stored, so calling it twice or before register is
     * harmless.
     */
    fun unregister() {
        (networkCallback ?: return).let {
            (context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)
                .unregisterNetworkCallback(it)
            listeners.clear()
            networkCallback = null
            callbackHolder = null
        }
    }

    /**
     * Calling this more than once has no extra effect, because the stored callback blocks a second
     * system registration.
     */
    fun register() {
        if (networkCallback != null) return
        registerCallback(context)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun registerCallback(context: Context) {
        // Posting to the main looper means listeners never run on the connectivity callback
        // thread.
        val callback = object : NetworkCallback() {
            private val handler: Handler = Handler(Looper.getMainLooper())
            override fun onAvailable(network: Network) {
                handler.post { notifyAvailable(this@NetworkStateMonitor) }
            }

            override fun onLost(network: Network) {
                handler.post { notifyUnavailable(this@NetworkStateMonitor) }
            }

            private fun notifyAvailable(networkStateMonitor: NetworkStateMonitor) {
                networkStateMonitor.listeners.forEach {
                    it.onNetworkAvailable()
                }
            }

            private fun notifyUnavailable(networkStateMonitor: NetworkStateMonitor) {
                networkStateMonitor.listeners.forEach {
                    it.onNetworkUnavailable()
                }
            }
        }
        networkCallback = callback
        (context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)
            .registerDefaultNetworkCallback(callback)

    }

}
