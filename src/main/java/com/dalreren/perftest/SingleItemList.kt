/*
 * Holds one value at one fixed index as a read-only IndexedValueStore. The size is 1, get matches
 * only that index, the iterator yields the value once, and set always throws.
 */
package com.dalreren.perftest

class SingleItemList<T : Any>(
    val value: T,
    val index: Int
) : IndexedValueStore<T>() {
    override fun getSize(): Int = 1

    override fun get(index: Int): T? = if (index == this.index) value else null

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            private var pending = true
            override fun hasNext() = pending
            override fun next(): T {
                if (!pending) throw NoSuchElementException()
                pending = false
                return value
            }
        }
    }

    override fun set(index: Int, value: T) {
        throw IllegalStateException()
    }
}
