/*
 * Handles a click on a task item: it first opens the item's link through UriParamParser with the
 * stored context, then reports the source id and item name to the onClick callback.
 */
package com.oplus.reward.ui.components

import android.content.Context
import com.dalreren.perftest.ItemSource
import com.dalreren.perftest.TaskInfo as TaskItem
import com.dalreren.perftest.UriParamParser

private class ItemClickAction(
    private val context: Context,
    private val item: TaskItem,
    private val onClick: (String, String) -> Unit,
    private val source: ItemSource
) : () -> Unit {
    override fun invoke() {
        UriParamParser.openLink(this.context, this.item.link())
        this.onClick.invoke(this.source.id(), this.item.name())
    }
}
