/*
 * A read-only list view that pads the given items with null placeholders before and after them.
 */
package com.dalreren.perftest

import androidx.annotation.IntRange

class ItemSnapshotList<T : Any>(
    @IntRange(from = 0) private val placeholdersBefore: Int,
    @IntRange(from = 0) private val placeholdersAfter: Int,
    private val items: List<T?>,
) : AbstractList<T?>() {
    override val size: Int
        get() = placeholdersBefore + items.size + placeholdersAfter

    override fun get(index: Int): T? {
        // Example: 2 before, 3 items and 1 after give size 6. Indices 0–1 and 5 are null, 2–4 map
        // to items[0..2], and 6 or a negative index throws.
        return when (index) {
            in 0 until placeholdersBefore -> null
            in placeholdersBefore until placeholdersBefore + items.size ->
                items[index - placeholdersBefore]

            in placeholdersBefore + items.size until size -> null
            else -> throw IndexOutOfBoundsException(
                "Illegal attempt to access index $index in ItemSnapshotList of size $size"
            )
        }
    }
}
