package com.dalreren.perftest

import android.view.ViewGroup
import androidx.recyclerview.widget.j

class ItemAdapter(
    private val handler: ThreadsViewModel,
) : BaseAdapter2<CircleItem2, CircleJoinedViewHolder>(0) {

    init {
        setDiffCallback(ItemDiffCallback())
    }

    override fun bindItem(holder: CircleJoinedViewHolder, item: CircleItem2) {
        holder.bind(item)
    }

    /**
     * Every holder shares the same action handler; viewType is ignored.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): CircleJoinedViewHolder {
        return CircleJoinedViewHolder(parent, handler)
    }

    /**
     * a compares contents and b compares identity; both defer to the item's own checks.
     */
    class ItemDiffCallback : j.f<CircleItem2>() {
        override fun a(
            oldItem: CircleItem2,
            newItem: CircleItem2,
        ): Boolean {
            return oldItem.areContentsTheSame(newItem)
        }

        override fun b(
            oldItem: CircleItem2,
            newItem: CircleItem2,
        ): Boolean {
            return oldItem.areItemsTheSame(newItem)
        }
    }
}
