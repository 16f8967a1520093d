package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

/**
 * One recent event of the search page; the binding draws the event and sends its click, with the
 * row's position, to the view model.
 */
class TrendingViewHolder(val binding: TrendingItemBindingBase) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: RecentEvent, position: Int) {
        binding.item = item
        binding.index = position
        binding.executePendingBindings()
    }
}
