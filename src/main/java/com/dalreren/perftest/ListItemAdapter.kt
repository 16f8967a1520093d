/*
 * Binds each item by letting the holder bind it first, then passing the same item to the
 * empty-holder step.
 */
package com.dalreren.perftest

import androidx.lifecycle.LifecycleOwner

class ListItemAdapter(
    handler: ThreadsViewModel,
    owner: LifecycleOwner
) : CircleArticleListAdapter(handler, owner) {

    override fun bind(holder: BaseViewHolder3<*>, item: HomeItemType<*>) {
        holder.bind(item)
        bindEmptyHolder(item, holder)
    }

}
