/*
 * A live view of a MapBuilder's values: size, contains and clear all go straight to the builder,
 * add always throws, and iteration is delegated to ShardedMap.
 */
package com.dalreren.perftest

internal class BuilderValuesCollection<K, V>(
    private val builder: MapBuilder<K, V>
) : SizedCollection<V>(), MutableCollection<V> {

    override fun add(element: V): Boolean = throw UnsupportedOperationException()
    override fun clear() { builder.clear() }
    override fun contains(element: V): Boolean = builder.containsValue(element)
    override val size: Int get() = builder.size
    override fun iterator(): MutableIterator<V> = ShardedMap(builder)
}
