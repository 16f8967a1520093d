/*
 * Tracks whether the device's default network has internet access and what kind of network it is,
 * and notifies registered listeners when that changes. A lazily created ConnectivityManager is
 * wrapped in a callbackFlow whose network callback sends each new state and also writes the shared
 * fields currentState, isAvailable and networkType. startListening collects that flow in the
 * caller's scope, drops repeated states and passes each remaining state to every listener. Until
 * startListening runs and the first callback arrives, isAvailable stays true, networkType stays
 * NONE and new listeners get no replay.
 */
package com.oplus.community.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.dalreren.perftest.AppEnvironment as AccountManager2
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.NetworkStateListener
import com.dalreren.perftest.getNetworkType
import com.oplus.community.analytics.AnalyticsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

object NetworkStateManager {
    /** The object itself, for the callers that reach it as NetworkStateManager.instance. */
    @JvmStatic
    val instance: NetworkStateManager
        get() = this

    /**
     * The collector iterates this list while addCallback may add to it from another thread;
     * copy-on-write keeps the iteration from failing.
     */
    private val callbacks = CopyOnWriteArrayList<NetworkStateListener>()
    /**
     * The system service is looked up on first use, during the first flow collection, so the
     * application must be reachable through AccountManager2 by then.
     */
    private val connectivityManagerLazy =
        lazy { createConnectivityManager() }
    private val connectivityManager: ConnectivityManager
        get() = connectivityManagerLazy.value

    /**
     * Null until the first state is produced; addCallback replays it only once it is set.
     */
    private var currentState: NetworkState? = null
    var networkType: NetworkType = NetworkType.NONE
    /**
     * Reports true before any callback has run.
     */
    var isAvailable: Boolean = true
        private set

    /** The same state, for the callers that ask for it as a call. */
    @JvmName("isNetworkAvailable")
    fun isAvailable(): Boolean = isAvailable

    private fun createConnectivityManager(): ConnectivityManager {
        return (AccountManager2.getInstance().realApplication)
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Each collection registers its own callback and unregisters it when the collection is
     * cancelled.
     */
    private fun createNetworkStateFlow(): Flow<NetworkState> = callbackFlow {
        val connectivityManagerRef = connectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            // trySend does not suspend, so it can be called from the system callback thread.
            private fun updateState(state: NetworkState, available: Boolean) {
                trySend(state)
                currentState = state
                isAvailable = available
            }

            override fun onAvailable(network: Network) {
                try {
                    // Only the network type is refreshed here, and the method returns early if
                    // capabilities are null; availability is decided in onCapabilitiesChanged and
                    // onLost.
                    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return
                    networkType = capabilities.getNetworkType()
                } catch (e: SecurityException) {
                    AnalyticsHelper.recordException(e)
                }
            }

            override fun onCapabilitiesChanged(
                network: Network,
                capabilities: NetworkCapabilities,
            ) {
                // A connected network without the internet capability is reported as LOST.
                if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    updateState(NetworkState.AVAILABLE, true)
                } else {
                    updateState(NetworkState.LOST, false)
                }
                networkType = capabilities.getNetworkType()
            }

            // Updates isAvailable and currentState, so a listener added later is told the
            // network is lost.
            override fun onLost(network: Network) {
                updateState(NetworkState.LOST, false)
            }
        }
        // Registering without the network-state permission throws SecurityException, which leads
        // to the one-time snapshot below.
        try {
            connectivityManagerRef.registerDefaultNetworkCallback(callback)
            // Suspends until the collector is cancelled, then removes the callback.
            awaitClose {
                unregisterCallback(connectivityManagerRef, callback)
            }
        } catch (e: SecurityException) {
            Logger5.d("NetworkStateManager", "Failed to register network callback", e)
            AnalyticsHelper.recordException(e)
            // Without a registered callback, report the state of the active network once
            try {
                // A single reading of the active network; after this branch the state is never
                // updated again.
                val activeNetwork = connectivityManagerRef.activeNetwork
                val capabilities = activeNetwork?.let {
                    connectivityManagerRef.getNetworkCapabilities(it)
                }
                if (capabilities != null && capabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET,
                    )
                ) {
                    NetworkState.AVAILABLE.let {
                        trySend(it)
                        currentState = it
                    }
                    isAvailable = true
                    networkType = capabilities.getNetworkType()
                } else {
                    NetworkState.LOST.let {
                        trySend(it)
                        currentState = it
                    }
                    isAvailable = false
                }
            } catch (e2: SecurityException) {
                Logger5.d("NetworkStateManager", "Failed to get basic network state", e2)
                AnalyticsHelper.recordException(e2)
                NetworkState.LOST.let {
                    trySend(it)
                    currentState = it
                }
                isAvailable = false
            }
            // Keeps the flow open so collection does not end; there is no callback to remove.
            awaitClose { }
        }
    }

    /**
     * A SecurityException while unregistering is logged and not rethrown, so teardown still
     * finishes.
     */
    private fun unregisterCallback(
        connectivityManagerRef: ConnectivityManager,
        callback: ConnectivityManager.NetworkCallback,
    ) {
        try {
            connectivityManagerRef.unregisterNetworkCallback(callback)
            Logger5.d("NetworkStateManager", "unregisterNetworkCallback")
        } catch (e: SecurityException) {
            Logger5.d("NetworkStateManager", "Failed to unregister network callback", e)
        }
    }

    /**
     * Based on the last type seen, so it returns false while the type is still NONE.
     */
    fun isCellular(): Boolean {
        return networkType == NetworkType.CELLULAR
    }

    fun isWifi(): Boolean {
        return networkType == NetworkType.WIFI
    }

    /**
     * The current state is replayed before the listener is added; an exception from the replay is
     * logged and the listener is still added.
     */
    fun addCallback(callback: NetworkStateListener) {
        currentState?.let {
            try {
                callback.onNetworkChanged(it)
            } catch (e: Exception) {
                Logger5.d("NetworkStateManager", null, e)
            }
        }
        callbacks.add(callback)
    }

    /**
     * Each call starts another collection and registers another callback. Repeated states, such as
     * successive AVAILABLE states from capability changes, reach listeners once.
     */
    fun startListening(scope: CoroutineScope) {
        scope.launch {
            createNetworkStateFlow()
                .distinctUntilChanged()
                .collectLatest { state ->
                    callbacks.forEach { it.onNetworkChanged(state) }
                }
        }
    }
}
