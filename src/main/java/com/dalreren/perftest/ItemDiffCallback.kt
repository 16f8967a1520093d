/*
 * DiffUtil callback for MemberItem lists: contents compare by equals, while identity defers to the
 * Data items' own areItemsTheSame and otherwise falls back to equals.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<D : DiffItem> : DiffUtil.ItemCallback<MemberItem<D>>() {
    override fun areContentsTheSame(oldItem: MemberItem<D>, newItem: MemberItem<D>): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: MemberItem<D>, newItem: MemberItem<D>): Boolean = when {
        oldItem is MemberItem.Data && newItem is MemberItem.Data -> oldItem.areItemsTheSame(newItem)
        else -> oldItem == newItem
    }
}
