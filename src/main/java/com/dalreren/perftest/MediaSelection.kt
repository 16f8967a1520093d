package com.dalreren.perftest

/** The keys selected in a [SelectionTracker], in the order they were selected. */
class Selection<K> : Iterable<K> {

    private val selected = LinkedHashSet<K>()

    val isEmpty: Boolean
        get() = selected.isEmpty()

    fun size(): Int = selected.size

    fun contains(key: K): Boolean = selected.contains(key)

    fun add(key: K): Boolean = selected.add(key)

    fun remove(key: K): Boolean = selected.remove(key)

    fun addAll(other: Selection<K>) {
        selected.addAll(other.selected)
    }

    fun clear() {
        selected.clear()
    }

    /** Position of [key] in selection order, or -1 when it is not selected. */
    fun indexOf(key: K): Int = selected.indexOf(key)

    /** A copy of the selected keys in selection order. */
    fun keys(): List<K> = selected.toList()

    override fun iterator(): Iterator<K> = selected.iterator()
}
