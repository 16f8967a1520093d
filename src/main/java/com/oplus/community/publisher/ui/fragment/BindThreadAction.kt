/*
 * When invoked, looks up the item's current adapter position, reports it as an inserted media
 * entry, then tells the view model the thread changed.
 */
package com.oplus.community.publisher.ui.fragment

import com.dalreren.perftest.ThreadItem

private class BindThreadAction(
    private val fragment: CommonPostFragment,
    private val item: ThreadItem,
) : () -> Unit {
    override fun invoke() {
        fragment.notifyMediaInserted(fragment.threadAdapter.getPosition(item), item)
        fragment.viewModel.notifyThreadChanged()
    }
}
