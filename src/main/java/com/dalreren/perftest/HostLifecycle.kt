package com.dalreren.perftest

import com.heytap.store.platform.tools.LogUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the store's network initializers told of host changes: when the region (and so the API
 * host) changes, each registered listener hears it.
 */
object HostLifecycle {

    class Listener(val initializer: NetworkInitializer) {
        /** The API host the initializer's services use changed with the region. */
        fun onHostChanged() {
            LogUtils.d("HostLifecycle", "host changed for ${initializer.javaClass.simpleName}")
        }
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    init {
        RegionChangeNotifier.addListener { listeners.forEach { it.onHostChanged() } }
    }

    @JvmStatic
    fun register(listener: Listener) {
        listeners.add(listener)
    }
}
