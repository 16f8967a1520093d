/*
 * Binary-searches intervals sorted by startIndex for the one holding itemIndex, that is, the last
 * interval whose start is at most itemIndex.
 */
package com.dalreren.perftest

/**
 * 在按起始下标排列的区间中二分查找 itemIndex 所在区间的下标。
 *
 * @param intervals 要查询的区间列表
 * @param itemIndex 要查找的条目下标
 * @return itemIndex 所在区间在 intervals 中的下标
 */
fun <T> findItemIndex(intervals: GrowableArray<IntervalCollection.Entry<T>>, itemIndex: Int): Int =
    binarySearchItems(intervals, itemIndex)

private fun <T> binarySearchItems(itemIntervals: GrowableArray<IntervalCollection.Entry<T>>, itemIndex: Int): Int {
    var leftEdge = 0
    var rightEdge = itemIntervals.size() - 1
    while (leftEdge < rightEdge) {
        val middleIndex = leftEdge + (rightEdge - leftEdge) / 2
        val startIndex = itemIntervals.content[middleIndex].startIndex
        if (startIndex == itemIndex) {
            return middleIndex
        }

        if (startIndex >= itemIndex) {
            rightEdge = middleIndex - 1
        } else {
            leftEdge = middleIndex + 1
            // Returns middleIndex when itemIndex lies before the next interval's start; for
            // example, with starts 0, 5 and 10 and itemIndex 7, middle 1 starts at 5 and the next
            // at 10, so the result is 1.
            if (itemIndex < itemIntervals.content[leftEdge].startIndex) {
                return middleIndex
            }
        }
    }
    return leftEdge
}
