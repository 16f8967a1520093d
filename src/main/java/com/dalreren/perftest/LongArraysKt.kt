package com.dalreren.perftest

/**
 * Expects this array sorted ascending; otherwise the result is meaningless.
 */
internal fun LongArray.binarySearch(id: Long): Int {
    var low = 0
    var high = size - 1

    while (low <= high) {
        // Unsigned shift keeps the midpoint non-negative even if low + high exceeds Int.MAX_VALUE.
        val mid = (low + high).ushr(1) // safe from overflows
        val midLong = get(mid)

        if (id > midLong)
            low = mid + 1
        else if (id < midLong)
            high = mid - 1
        else
            return mid // id found
    }

    // Encodes the insertion point as -(low + 1), so a miss is always negative; for [10, 20] and id
    // 15 this gives -2, and insertAt(1, 15) keeps the order.
    return -(low + 1)  // id not found
}

internal inline fun Int.toLong(): Long {
    return this.toLong()
}

/**
 * Add an element to this list.
 * @param index [Int] from 0 to the size of the [LongArray].
 * @param id [Long] to be inserted at the given index.
 */
internal fun LongArray.insertAt(index: Int, id: Long): LongArray {
    val size = this.size
    val arr = LongArray (size + 1)
    copyInto(arr, 0, 0, index)
    // The tail shifts one slot right, leaving index free for the new id.
    copyInto(arr, index+1, index, size)
    arr[index] = id
    return arr
}

internal inline fun newLongArray(capacity: Int): LongArray {
    return LongArray(capacity)
}

/**
 * Remove an element from this list.
 * @param index [Int] from 0 to the size of the [LongArray] - 1.
 * @return the new [LongArray] without the element, or `null` if it would be empty.
 */
@Suppress("LocalVariableName")
internal fun LongArray.removeAt(index: Int): LongArray? {
    val _size = this.size
    val newSize = _size - 1
    // A single-element array yields null instead of an empty array, so callers must handle null.
    if (newSize == 0)
        return null // empty list

    val arr = LongArray (newSize)
    if (index>0) // Copy "from side"
        copyInto(arr, 0, 0, index)
    if (index<newSize) // Copy "to side"
        copyInto(arr, index, index+1, _size)
    return arr
}
