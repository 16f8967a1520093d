/*
 * Iterates over map entries stored in data as key and value in adjacent slots.
 */
package com.dalreren.perftest

internal class MapEntryIterator<K, V> : Segment<K, V, Map.Entry<K, V>>() {
    override fun next(): Map.Entry<K, V> {
        assertCondition(hasNextEntry())
        // Each entry uses two slots: from index 4, the key is data[4], the value is data[5], and
        // index becomes 6.
        index += 2
        @Suppress("UNCHECKED_CAST")
        return SimpleEntry(data[index - 2] as K? as K, data[index - 1] as V? as V)
    }
}
