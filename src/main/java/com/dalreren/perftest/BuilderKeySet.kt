/*
 * Presents a MapBuilder's keys as a live mutable set view: size, lookups, iteration, removal and
 * clearing all go straight to the builder, so changes show on both sides, while adding a key
 * throws.
 */
package com.dalreren.perftest

internal class BuilderKeySet<K, V>(private val builder: MapBuilder<K, V>) : AbstractSizedSet<K>(), MutableSet<K> {

    override val size: Int
        get() = builder.size

    override fun contains(element: K): Boolean = builder.containsKey(element)

    override fun iterator(): MutableIterator<K> = BuilderKeyIterator(builder)

    override fun add(element: K): Boolean = throw UnsupportedOperationException()
    /**
     * Checks for the key first so the result reports whether anything was actually removed.
     */
    override fun remove(element: K): Boolean = if (builder.containsKey(element)) {
        builder.remove(element)
        true
    } else {
        false
    }

    override fun clear() = builder.clear()
}
