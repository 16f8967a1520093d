package com.heytap.store.platform.tools

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Listens for connectivity broadcasts while at least one OnNetworkStatusChangedListener is
 * registered, and tells each listener whether the network came up or went away.
 */
class NetworkChangedReceiver private constructor() : BroadcastReceiver() {

    private val listeners = LinkedHashSet<OnNetworkStatusChangedListener>()
    private var receiverRegistered = false

    fun isRegistered(listener: OnNetworkStatusChangedListener): Boolean =
        synchronized(listeners) { listeners.contains(listener) }

    @Suppress("DEPRECATION")
    fun registerListener(listener: OnNetworkStatusChangedListener) {
        ThreadUtils.runOnUiThread {
            synchronized(listeners) { listeners.add(listener) }
            if (!receiverRegistered) {
                ContextGetterUtils.app.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                receiverRegistered = true
            }
        }
    }

    fun unregisterListener(listener: OnNetworkStatusChangedListener) {
        ThreadUtils.runOnUiThread {
            val empty = synchronized(listeners) {
                listeners.remove(listener)
                listeners.isEmpty()
            }
            if (empty && receiverRegistered) {
                ContextGetterUtils.app.unregisterReceiver(this)
                receiverRegistered = false
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        val info = NetworkUtils.simplizeNetworkInfo(context, NetworkUtils.getActiveNetworkInfo())
        val current = synchronized(listeners) { listeners.toList() }
        current.forEach {
            if (info != null && info.isAvailable) it.onConnected(info) else it.onDisconnected()
        }
    }

    companion object {
        private val instance by lazy { NetworkChangedReceiver() }

        @JvmStatic
        fun get(): NetworkChangedReceiver = instance
    }
}
