package com.dalreren.perftest

/**
 * The host's platform bridge (reporting, push, risk control...) that the store SDK calls.
 */
object HostRegistry {

    @Volatile
    private var hostBridge: PlatformBridge = NoOpHostBridge()

    @JvmStatic
    fun setHostBridge(bridge: PlatformBridge) {
        hostBridge = bridge
    }

    @JvmStatic
    fun getHostBridge(): PlatformBridge = hostBridge
}
