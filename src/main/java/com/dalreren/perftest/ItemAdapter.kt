/*
 * Adapts CircleItem2 entries to CircleJoinedViewHolder rows and hands every holder the view model
 * given at construction. Item-level comparisons drive list diffing.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil

class ItemAdapter(
    private val handler: ThreadsViewModel,
) : BaseAdapter2<CircleItem2, CircleJoinedViewHolder>(0) {

    init {
        // The callback is set at construction, so every list update is diffed with the items' own
        // identity and content checks.
        setDiffCallback(ItemDiffCallback())
    }

    override fun bindItem(holder: CircleJoinedViewHolder, item: CircleItem2) {
        holder.bind(item)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): CircleJoinedViewHolder {
        return CircleJoinedViewHolder(parent, handler)
    }

    /**
     * Both checks go to CircleItem2, and DiffUtil asks for contents only on pairs it already
     * matched as the same item.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<CircleItem2>() {
        override fun areContentsTheSame(
            oldItem: CircleItem2,
            newItem: CircleItem2,
        ): Boolean {
            return oldItem.areContentsTheSame(newItem)
        }

        override fun areItemsTheSame(
            oldItem: CircleItem2,
            newItem: CircleItem2,
        ): Boolean {
            return oldItem.areItemsTheSame(newItem)
        }
    }
}
