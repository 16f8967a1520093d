/*
 * Prefetches the item just past the visible edge of a lazy list, in the scroll direction, and
 * keeps at most one pending request. onScroll schedules the next index and marks it urgent when
 * the current delta would bring that item into view. onVisibleItemsUpdated cancels a request that
 * no longer sits beside the visible items, and schedules again after the item count changes. The
 * fields are shared across these calls, and a prefetchingIndex of -1 means nothing is pending.
 */
package com.dalreren.perftest

private class LazyListPrefetchStrategy(private val initialNestedPrefetchItemCount: Int) : vi7 {

    private var prefetchingIndex = -1
    private var pendingRequest: mh7.b? = null
    private var scrollingForward = false
    /**
     * Holds the delta from the latest onScroll, even when nothing was prefetched. It stays 0 until
     * the first scroll, and 0 turns off rescheduling in onVisibleItemsUpdated.
     */
    private var lastDelta = 0f
    /**
     * Stays at -1 until the first onVisibleItemsUpdated, so the first layout never counts as a
     * change in item count.
     */
    private var lastTotalItemsCount = -1

    override fun qa9.onNestedPrefetch(firstVisibleItemIndex: Int) {
        // Uses the constructor count until nestedPrefetchItemCount is set to something other than
        // -1. For example, a count of 2 with first visible index 5 precomposes items 5 and 6.
        repeat(if (nestedPrefetchItemCount == -1) {
            initialNestedPrefetchItemCount
        } else {
            nestedPrefetchItemCount
        }) {
            schedulePrecomposition(firstVisibleItemIndex + it)
        }
    }

    override fun ui7.onScroll(
        delta: Float,
        layoutInfo: ii7
    ) {
        if (layoutInfo.visibleItemsInfo.isNotEmpty()) {
            // A negative delta counts as forward, which moves toward higher indices.
            val scrollingForward = delta < 0
            val indexToPrefetch = nextPrefetchIndex(layoutInfo, scrollingForward)
            // Skips indices past either end, such as -1 when scrolling back from item 0, or
            // totalItemsCount when scrolling past the last item.
            if (indexToPrefetch in 0 until layoutInfo.totalItemsCount
            ) {
                // Only a new index creates a request, so repeated scroll steps toward the same
                // item keep the existing pendingRequest.
                if (indexToPrefetch != prefetchingIndex) {
                    // make sure that we cancel any previous prefetching
                    if (this@LazyListPrefetchStrategy.scrollingForward != scrollingForward) {
                        // Cancels the request made for the other direction before the new one
                        // replaces it.
                        cancelPrefetch()
                    }
                    this@LazyListPrefetchStrategy.scrollingForward = scrollingForward
                    prefetchingIndex = indexToPrefetch
                    pendingRequest = schedulePrefetch(indexToPrefetch)
                }

                // When the next item is about to come into view within this scroll step we
                // increase the priority of the prefetch request.
                if (scrollingForward) {
                    val lastItem = layoutInfo.visibleItemsInfo.last()
                    val itemSize = lastItem.size + layoutInfo.mainAxisItemSpacing
                    // Example: the last item at offset 900, with size 200, spacing 0 and viewport
                    // end 1000, gives 100. A delta of -150 then passes 100 < 150 and marks the
                    // request urgent.
                    val distanceToReachNextItem =
                        lastItem.offset + itemSize - layoutInfo.viewportEndOffset
                    if (distanceToReachNextItem < -delta) {
                        pendingRequest?.markAsUrgent()
                    }
                } else {
                    val firstItem = layoutInfo.visibleItemsInfo.first()
                    // Example: a first item at offset -40 with viewport start 0 gives 40. A delta
                    // of 60 then passes 40 < 60.
                    val distanceToReachNextItem =
                        layoutInfo.viewportStartOffset - firstItem.offset
                    if (distanceToReachNextItem < delta) {
                        pendingRequest?.markAsUrgent()
                    }
                }
            }
        }
        // Recorded on every call, even when no items are visible, so onVisibleItemsUpdated knows
        // the last direction.
        lastDelta = delta
    }

    override fun ui7.onVisibleItemsUpdated(
        layoutInfo: ii7
    ) {
        // Runs first, so a request made stale by the new layout is cancelled before any
        // rescheduling.
        cancelStaleRequest(layoutInfo, prefetchingIndex, scrollingForward)
        // When the total item count changed, schedule a prefetch again in the direction of the
        // last scroll.
        val totalItemsCount = layoutInfo.totalItemsCount
        // Reschedules only when there was an earlier layout, a non-zero last scroll, and a real
        // change in count. For example, a count going from 20 to 30 after a negative delta
        // prefetches the item after the last visible one.
        if (lastTotalItemsCount != -1 &&
            lastDelta != 0f &&
            lastTotalItemsCount != totalItemsCount &&
            layoutInfo.visibleItemsInfo.isNotEmpty()
        ) {
            val scrollingForward = lastDelta < 0
            val indexToPrefetch = nextPrefetchIndex(layoutInfo, scrollingForward)
            if (indexToPrefetch in 0 until totalItemsCount
            ) {
                prefetchingIndex = indexToPrefetch
                pendingRequest = schedulePrefetch(indexToPrefetch)
            }
        }
        lastTotalItemsCount = totalItemsCount
    }

    private fun cancelStaleRequest(
        layoutInfo: ii7,
        prefetchingIndex: Int,
        scrollingForward: Boolean
    ) {
        // Cancel a requested prefetch whose index is no longer the next one beside the visible items.
        if (prefetchingIndex != -1) {
            // With no visible items, the request is kept because there is no edge to compare
            // against.
            if (layoutInfo.visibleItemsInfo.isNotEmpty() &&
                prefetchingIndex != nextPrefetchIndex(layoutInfo, scrollingForward)
            ) {
                cancelPrefetch()
            }
        }
    }

    /**
     * Needs a non-empty visibleItemsInfo, because first() and last() throw on an empty list. The
     * result can be -1 or totalItemsCount.
     */
    private fun nextPrefetchIndex(
        layoutInfo: ii7,
        scrollingForward: Boolean
    ): Int {
        return if (scrollingForward) {
            layoutInfo.visibleItemsInfo.last().index + 1
        } else {
            layoutInfo.visibleItemsInfo.first().index - 1
        }
    }

    /**
     * Resets the index first, so the next onScroll schedules afresh. When nothing is pending, this
     * only resets the index.
     */
    private fun cancelPrefetch() {
        prefetchingIndex = -1
        pendingRequest?.cancel()
        pendingRequest = null
    }
}
