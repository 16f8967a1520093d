/*
 * Keeps values in a growable sparse array indexed directly by key, with size counting filled
 * slots; get returns null for empty or out-of-range indices, and iteration skips null slots.
 */
package com.dalreren.perftest

/**
 * Array-backed implementation of [IndexedMap].
 */
internal class ArrayMapImpl<T : Any> private constructor(private var data: Array<Any?>, initialSize: Int) :
    IndexedMap<T>() {

    override var size: Int = initialSize
        private set

    constructor() : this(arrayOfNulls<Any>(20), 0)

    private fun ensureCapacity(index: Int) {
        // Capacity doubles until the index fits: with capacity 20, index 50 grows it to 40, then
        // 80.
        if (data.size > index) return
        var newSize = data.size
        do {
            newSize *= 2
        } while (newSize <= index)
        data = data.copyOf(newSize)
    }

    override operator fun set(index: Int, value: T) {
        ensureCapacity(index)
        // Only a newly filled slot raises size, so overwriting an index leaves size unchanged.
        if (data[index] == null) ++size
        data[index] = value
    }

    @Suppress("UNCHECKED_CAST") // Type checked when adding to backing array
    override operator fun get(index: Int) = data.getOrNull(index) as T?

    override fun iterator() = object : ComputingIterator<T>() {
        private var index = -1
        override fun computeNext() {
            do {
                if (++index >= data.size) break
            } while (data[index] == null)
            if (index < data.size) setNext(data[index] as T) else done()
        }
    }

    companion object
}
