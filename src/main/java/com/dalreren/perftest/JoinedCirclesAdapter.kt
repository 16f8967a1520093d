package com.dalreren.perftest

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil

/**
 * The "my circles" page's joined-circles row, above the sort bar and the threads: one
 * [CircleItem2] row (the joined circles and the add button), bound through [CircleJoinedViewHolder]
 * with the screen's [handler].
 */
class JoinedCirclesAdapter(
    private val handler: ThreadsViewModel,
) : BaseAdapter2<CircleItem2, BaseViewHolder3<*>>(0) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<CircleItem2>() {
            override fun areItemsTheSame(oldItem: CircleItem2, newItem: CircleItem2): Boolean =
                oldItem.uiType == newItem.uiType

            override fun areContentsTheSame(oldItem: CircleItem2, newItem: CircleItem2): Boolean =
                oldItem == newItem
        })
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder3<*> =
        CircleJoinedViewHolder(parent, handler)

    override fun bindItem(holder: BaseViewHolder3<*>, item: CircleItem2) {
        holder.bind(item)
    }
}
