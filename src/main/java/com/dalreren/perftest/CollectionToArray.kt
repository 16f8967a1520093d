/*
 * Copies a collection into a new array by walking its iterator, using the reported size only as a
 * first capacity. The array grows by about half when more elements arrive than expected, and is
 * trimmed when fewer arrive. The two-argument form fills the caller's array when it is large
 * enough and marks the end of the contents with a null; otherwise it allocates a new array of the
 * same component type.
 */
package com.dalreren.perftest

@Deprecated("This function will be made internal in a future release")
public fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY

    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY

    var result = arrayOfNulls<Any>(size)
    var i = 0

    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // Grows by about 1.5x, so i = 10 gives 31 ushr 1 = 15. ushr reads a wrapped product as
            // unsigned, which holds up to about 1.43 billion elements; beyond that newCapacity is
            // not above i and the cap of Int.MAX_VALUE - 2 is used.
            val newCapacity = (i * 3 + 1).ushr(1)
            result = result.copyOf(if (newCapacity > i) newCapacity else {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                Int.MAX_VALUE - 2
            })
        }
        else {
            // Fewer elements came than size reported, so the array is cut to the i filled slots.
            if (!iterator.hasNext()) return result.copyOf(i)
        }
    }
}

private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

@Deprecated("This function will be made internal in a future release")
public fun toArray(collection: Collection<*>, a: Array<Any?>): Array<Any?> {
    val size = collection.size

    if (size == 0) {
        // An empty collection still writes null at index 0 of a non-empty caller array.
        if (a.size > 0) a[0] = null
        return a
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (a.size > 0) a[0] = null
        return a
    }

    var result: Array<Any?> = if (size <= a.size) a else java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<Any?>
    var i = 0

    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            var newCapacity = (i * 3 + 1).ushr(1)
            if (newCapacity <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newCapacity = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newCapacity)
        } else {
            if (!iterator.hasNext()) {
                // A null after the last element marks the end in the caller's own array; a newly
                // allocated array is trimmed instead.
                if (result === a) {
                    a[i] = null
                    return a
                } else {
                    return result.copyOf(i)
                }
            }
        }
    }
}
