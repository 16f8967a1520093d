/*
 * Calls the fragment's onScrollToFocusItem with true and touches nothing else.
 */
package com.oplus.community.publisher.ui.fragment

private class InsertDividerCoroutine(private val fragment: CommonPostFragment) {
    fun execute() {
        fragment.onScrollToFocusItem(true)
    }
}
