/*
 * An abstract MutableSet whose size, emptiness and clear all delegate to a wrapped ObjectMap, so
 * subclasses supply only the element operations.
 */
package com.dalreren.perftest

internal abstract class MapBackedSet<K, V, E>(private val map: ObjectMap<K, V>) : MutableSet<E> {
    fun getMap(): ObjectMap<K, V> {
        return map
    }

    override fun clear() {
        map.clear()
    }

    override val size: Int
        get() = map.size

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }
}
