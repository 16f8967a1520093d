package com.dalreren.perftest

import android.view.ViewGroup

class HomeItemListAdapter : BaseListAdapter<ResolvedItem, HomeItemViewHolder>(0) {

    init {
        // The diff callback is set in init, before the adapter is given any items.
        setDiffCallback(itemDiffCallback)
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the item's own row layout, which HomeItemViewHolder receives to pick its
        // layout.
        return getItem(position).getLayoutRes()
    }

    override fun onBindViewHolder(holder: HomeItemViewHolder, data: ResolvedItem) {
        holder.bind(data)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): HomeItemViewHolder {
        return HomeItemViewHolder(parent, viewType)
    }
}
