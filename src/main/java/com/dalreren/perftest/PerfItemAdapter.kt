/*
 * Shows BannerItem rows in BannerViewHolder views: each holder gets the ThreadsViewModel passed in
 * and binds its own item, and list updates are diffed by a callback that defers both identity and
 * content checks to BannerItem's own methods.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil

/**
 * [BannerItem] 列表的适配器，用 [DiffUtil] 比较条目。
 */
class PerfItemAdapter(
    private val handler: ThreadsViewModel
) : BaseAdapter2<BannerItem, BannerViewHolder>(0) {

    init {
        setDiffCallback(DiffCallback())
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int) =
        BannerViewHolder(parent, handler)

    override fun bindItem(
        holder: BannerViewHolder,
        item: BannerItem
    ) = holder.bind(item)

    class DiffCallback : DiffUtil.ItemCallback<BannerItem>() {
        override fun areContentsTheSame(oldItem: BannerItem, newItem: BannerItem): Boolean =
            oldItem.areContentsTheSame(newItem)


        override fun areItemsTheSame(oldItem: BannerItem, newItem: BannerItem): Boolean =
            oldItem.areItemsTheSame(newItem)

    }
}
