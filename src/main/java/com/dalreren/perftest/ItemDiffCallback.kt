package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<D> : DiffUtil.ItemCallback<ListItem<D>>() {
    override fun areContentsTheSame(oldItem: ListItem<D>, newItem: ListItem<D>): Boolean = oldItem == newItem

    /**
     * Data items use their own identity check; other kinds must be equal to match.
     */
    override fun areItemsTheSame(oldItem: ListItem<D>, newItem: ListItem<D>): Boolean = when {
        oldItem is ListItem.Data && newItem is ListItem.Data -> oldItem.areItemsTheSame(newItem)
        else -> oldItem == newItem
    }
}
