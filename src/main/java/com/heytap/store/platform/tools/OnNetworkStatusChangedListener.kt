/*
 * Callback contract for being told when the network connects or disconnects.
 */
package com.heytap.store.platform.tools

interface OnNetworkStatusChangedListener {
    fun onConnected(networkInfo: SimpleNetworkInfo)

    fun onDisconnected()
}
