package com.dalreren.perftest

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells whoever registered that the store's region, country or store changed.
 */
object RegionChangeNotifier {

    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    @JvmStatic
    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun notifyRegionChanged() {
        listeners.forEach { it() }
    }
}
