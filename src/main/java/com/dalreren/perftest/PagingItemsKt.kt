/*
 * Maps a position in paged items, which include leading placeholders, to a loaded item, or to null
 * for a placeholder.
 */
package com.dalreren.perftest

import androidx.annotation.IntRange

fun <T> PagedItems<T>.getItem(index: Int): T? {
    return getItemChecked(index)
}

private fun <T> PagedItems<T>.getItemChecked(@IntRange(from = 0) index: Int): T? {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("Index: $index, Size: $size")
    }
    // For example, with 5 placeholders before, index 7 maps to data index 2.
    val dataIndex = index - placeholdersBefore
    if (dataIndex < 0 || dataIndex >= dataCount) return null

    return getItem(dataIndex)
}
