/*
 * Adapts AbstractMap so that subclasses build the entry, key and value views and report the size.
 * Each read of entries, keys or values calls the matching create method again, so no view is
 * cached here.
 */
package com.dalreren.perftest

/**
 * Base map whose entry, key and value views and size are supplied by subclasses.
 */
abstract class BaseSizedMap<K, V> protected constructor() : java.util.AbstractMap<K, V>(), MapMarker {
    final override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = createEntrySet()
    /**
     * The key and value factories return Any? collections, so this cast is unchecked and erased at
     * runtime; a wrong element type only fails when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    final override val keys: MutableSet<K>
        get() = createKeySet() as MutableSet<K>
    abstract override val size: Int
    @Suppress("UNCHECKED_CAST")
    final override val values: MutableCollection<V>
        get() = createValues() as MutableCollection<V>

    abstract fun createEntrySet(): MutableSet<MutableMap.MutableEntry<K, V>>
    abstract fun createKeySet(): MutableSet<Any?>
    abstract fun createValues(): MutableCollection<Any?>
}
