package com.dalreren.perftest

/**
 * A screen whose list moves with the soft keyboard (the chat): it tells the insets animation which item is at the
 * bottom, how much room lies under it, and scrolls to the end when asked.
 */
interface BottomPaddingHost {
    /** Adapter position of the last visible item; null when the list shows none. */
    val bottomViewPosition: Int?

    /**
     * First: free space under the item at [position] (null when it has no view); second: the gap between the
     * list's container and the list's bottom edge.
     */
    fun getViewBottomPadding(position: Int): Pair<Int?, Int>

    fun scrollToBottom()
}
