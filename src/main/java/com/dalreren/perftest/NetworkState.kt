package com.dalreren.perftest

/**
 * Data class representing the current network state.
 *
 * @property isConnected Whether the network is currently connected.
 * @property isValidated Whether the network connection has been validated.
 * @property isMetered Whether the network is metered.
 * @property isNotRoaming Whether the network is not roaming.
 */
data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean
)
