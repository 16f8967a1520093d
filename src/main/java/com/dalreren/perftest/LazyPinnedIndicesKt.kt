/*
 * Lists the item indices to keep composed: pinned items that resolve to a valid index outside the
 * beyond-bounds range, followed by every index in that range. For example, pinned indices 2 and 10
 * with a range of 5 to 20 and 8 items give 2, 5, 6, 7.
 */
package com.dalreren.perftest

internal fun LazyItemProvider.getPinnedIndices(
    pinnedItemList: LazyPinnedItemList,
    beyondBoundsInfo: LazyBeyondBoundsInfo
): List<Int> {
    val hasBeyondBounds = beyondBoundsInfo.hasBeyondBounds
    if (!hasBeyondBounds && pinnedItemList.isEmpty()) {
        return emptyList()
    }
    val lazyIndex = mutableListOf<Int>()
    // The end is capped at the last item so that the range never goes past itemCount.
    val beyondBoundsRange = if (hasBeyondBounds) {
        IntRange(
            beyondBoundsInfo.start,
            minOf(beyondBoundsInfo.end, itemCount - 1)
        )
    } else {
        IntRange.EMPTY
    }
    for (i in 0 until pinnedItemList.size) {
        val itemIndex = pinnedItemList[i]
        val index = findIndexByKey(itemIndex.key, itemIndex.index)
        // Skipping indices inside the range avoids listing them twice, because the loop below adds
        // the whole range.
        if (index !in beyondBoundsRange && index in 0 until itemCount) {
            lazyIndex.add(index)
        }
    }
    for (i in beyondBoundsRange) {
        lazyIndex.add(i)
    }
    return lazyIndex
}
