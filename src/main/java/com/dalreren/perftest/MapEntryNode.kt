/*
 * A mutable map entry handed out by BuilderEntryIterator that keeps its own copy of the value.
 */
package com.dalreren.perftest

private class MapEntryNode<K, V>(
    private val parentIterator: BuilderEntryIterator<K, V>,
    key: K,
    value: V,
) : SimpleEntry<K, V>(key, value),
    MutableMap.MutableEntry<K, V> {

    private var currentValue: V = value

    /**
     * Changes only the local copy and does not notify the iterator.
     */
    fun setValueRaw(newValue: V){
        currentValue = newValue
    }

    override val value: V
        get() = currentValue

    /**
     * Updates the local copy, forwards the key and new value to the iterator, and returns the
     * previous value.
     */
    override fun setValue(newValue: V): V {
        val oldValue = value
        setValueRaw(newValue)
        parentIterator.setValue(key, newValue)
        return oldValue
    }
}
