package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares recent events: the same link is the same event, and equal fields are the same content.
 */
class RecentEventDiffCallback private constructor() : DiffUtil.ItemCallback<RecentEvent>() {
    override fun areItemsTheSame(oldItem: RecentEvent, newItem: RecentEvent): Boolean =
        oldItem.link == newItem.link

    override fun areContentsTheSame(oldItem: RecentEvent, newItem: RecentEvent): Boolean =
        oldItem == newItem

    companion object {
        fun create(): RecentEventDiffCallback = RecentEventDiffCallback()
    }
}
