package com.dalreren.perftest

/**
 * An immutable map that can be modified by building a new immutable map with its mutable counterpart.
 */
interface PersistentMapBase<K, V> : ExtendedMap<K, V> {
    override val keys: StableSet<K>
    override val values: StableCollection<V>
    override val entries: StableSet<Map.Entry<K, V>>

    /**
     * Modifying calls return a new map and leave the receiver unchanged.
     */
    fun put(key: K, value: V): PersistentMapBase<K, V>

    fun remove(key: K): PersistentMapBase<K, V>

    fun remove(key: K, value: V): PersistentMapBase<K, V>

    /**
     * Put all the entries from the specified [m] into the map.
     */
    fun putAll(m: Map<out K, V>): PersistentMapBase<K, V>

    /**
     * Returns an empty immutable map.
     */
    fun clear(): PersistentMapBase<K, V>

    /**
     * The builder gathers several changes at once, and build() turns them into a new immutable
     * map.
     */
    fun builder(): Builder<K, V>

    interface Builder<K, V>: Map<K,V>, MapMarker {
        fun build(): PersistentMapBase<K, V>
    }
}
