package com.dalreren.perftest

import com.oplus.community.common.utils.NetworkState

/**
 * Told by NetworkStateManager each time the network comes or goes.
 */
fun interface NetworkStateListener {
    fun onNetworkChanged(state: NetworkState)
}
