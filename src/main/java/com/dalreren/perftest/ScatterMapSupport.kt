/*
 * Capacity arithmetic for scatter maps, plus a shared empty map and a factory.
 */
package com.dalreren.perftest

import androidx.collection.ScatterMap

object ScatterMapSupport {
    fun growthCapacity(capacity: Int): Int {
        // Example: 15 gives 15 + 14/7 = 17, and 7 is special-cased to 8.
        return if (capacity == 7) 8 else capacity + (capacity - 1) / 7
    }

    fun highestOneBitMask(n: Int): Int {
        val mask = (-1).ushr(n.countLeadingZeros())
        // For 5 the mask is 7. The guard matters because a shift by 32 shifts nothing, so 0 and
        // negative n would otherwise give -1.
        return if (n > 0) mask else 0
    }
    val sentinelBits: LongArray = longArrayOf(-9187201950435737345L, -1L)
    private val EMPTY_MAP = MutableScatterMap<Any, Any>(0)
    @Suppress("UNCHECKED_CAST")
    fun <K : Any, V : Any> emptyScatterMap(): ScatterMap<K, V> = EMPTY_MAP as ScatterMap<K, V>
    /**
     * Example: 15 gives 14, and 7 gives 6.
     */
    fun maxLoadForCapacity(capacity: Int): Int = if (capacity == 7) 6 else capacity - (capacity / 8)
    fun <K : Any, V : Any> newScatterMap(): MutableScatterMap<K, V> = MutableScatterMap()
    /**
     * Example: 0 gives 6, and 7 gives 15.
     */
    fun nextCapacityUp(capacity: Int) = if (capacity == 0) 6 else capacity * 2 + 1
}
