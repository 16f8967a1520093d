/*
 * Stores unsigned 64-bit values in a LongArray with no extra allocation. Each read or write
 * reinterprets the same 64 bits, so ULong.MAX_VALUE is held as -1L. The collection methods and the
 * iterator all read that one storage array.
 */
package com.dalreren.perftest

@JvmInline
value class ULongArray
@PublishedApi
internal constructor(
    @PublishedApi
    internal val storage: LongArray
) : Collection<ULong> {

    constructor(size: Int) : this(LongArray(size))

    override val size: Int
        get() = storage.size

    override operator fun iterator(): kotlin.collections.Iterator<ULong> = Iterator(storage)

    // Matching is done on the stored bit pattern, so any ULong finds the signed long with the same
    // bits.
    override fun contains(element: ULong): Boolean {
        return storage.contains(element.toLong())
    }

    // Any element that is not a ULong makes the result false.
    override fun containsAll(elements: Collection<ULong>): Boolean {
        // Callers from Java may pass elements of other types
        return (elements as Collection<*>).all { it is ULong && storage.contains(it.toLong()) }
    }

    override fun isEmpty(): Boolean = storage.isEmpty()

    operator fun get(index: Int): ULong = storage[index].toULong()

    operator fun set(index: Int, value: ULong) {
        storage[index] = value.toLong()
    }

    // The index only advances on a successful next(); reading past the end throws with the index
    // as the message.
    private class Iterator(private val storage: LongArray) : kotlin.collections.Iterator<ULong> {
        private var index = 0
        override fun hasNext(): Boolean = index < storage.size

        override fun next(): ULong =
            if (index < storage.size) storage[index++].toULong() else throw NoSuchElementException(index.toString())
    }
}
