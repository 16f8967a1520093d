package com.dalreren.perftest

import androidx.annotation.IntRange
import java.util.Arrays

/**
 * A growable list of primitive longs, used to avoid boxing costs.
 */
public class LongList(
    initialCapacity: Int = 16
) : PrimitiveListBase(initialCapacity) {
    public fun add(element: Long): Boolean {
        // Grows before writing so content[size] is always in bounds.
        ensureCapacity(size + 1)
        content[size] = element
        size++
        return true
    }

    /**
     * Adds all the [elements] to this [LongList] at [index].
     *
     * @throws IndexOutOfBoundsException when the [index] is out of [0, size]
     */
    public fun addAll(@IntRange(from = 0) index: Int, elements: LongArray): Boolean {
        // index equal to size is allowed and appends at the end.
        if (index < 0 || index > size) {
            throwIndexOutOfBoundsException("")
        }
        // An empty array leaves the list unchanged and reports false.
        if (elements.isEmpty()) {
            return false
        }
        ensureCapacity(size + elements.size)
        val content = this.content
        // Shifts the tail right by the number of inserted elements to open a gap; appending needs
        // no shift.
        if (index != size) {
            content.copyInto(
                destination = content,
                destinationOffset = index + elements.size,
                startIndex = index,
                endIndex = size
            )
        }
        elements.copyInto(destination = content, destinationOffset = index, endIndex = elements.size)
        size += elements.size
        return true
    }

    /**
     * Stale values stay in the array beyond size and are never read.
     */
    fun clear() {
        // the array is not cleared; it is overwritten as necessary
        size = 0
    }

    /**
     * Ensures that this [LongList] has enough capacity to represent a
     * collection with the specified [capacity]. The additional capacity is only
     * requested if the current buffer does not have enough capacity.
     */
    public fun ensureCapacity(capacity: Int) {
        val oldSize = content.size
        if (oldSize < capacity) {
            // Grows by at least half; with 16 slots, a request for 17 gives 24.
            val newSize = capacity.coerceAtLeast(oldSize * 3 / 2)
            content = content.copyOf(newSize)
        }
    }

    /**
     * Removes element at the given [index]. This operation is O(n) on [size].
     *
     * @throws IndexOutOfBoundsException when the [index] is out of range of this
     * [LongList].
     */
    public fun removeAt(@IntRange(from = 0) index: Int): Long {
        if (index < 0 || index >= size) {
            throwIndexOutOfBoundsException("Index must be between 0 and size")
        }
        val r = content[index]
        // Removing the last element needs no shift.
        if (index != size - 1) {
            val content = content
            content.copyInto(
                destination = content,
                destinationOffset = index,
                startIndex = index + 1,
                endIndex = size
            )
        }
        size--
        return r
    }

    /**
     * Removes a range of elements with the given [start] (inclusive) and [end] (exclusive).
     * This operation is O(n) on [size].
     *
     * @throws IllegalArgumentException when the [end] index is < [start].
     * @throws IndexOutOfBoundsException when [start] or [end] are out of range of this
     * [LongList].
     */
    public fun removeRange(@IntRange(from = 0) start: Int, @IntRange(from = 0) end: Int) {
        // Both bounds may equal size, so removing an empty range at the end is valid.
        if (start < 0 || start > size || end < 0 || end > size) {
            throwIndexOutOfBoundsException("Index must be between 0 and size")
        }
        if (end < start) {
            throwIllegalArgumentException("The end index must be < start index")
        }
        if (end == start) {
            return
        }
        // When end equals size only the size drops; nothing needs moving.
        if (end < size) {
            val content = content
            content.copyInto(
                destination = content,
                destinationOffset = start,
                startIndex = end,
                endIndex = size
            )
        }
        size -= end - start
    }
}
