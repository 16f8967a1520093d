/*
 * Adapter for ListEntry rows. The base adapter gets a diff callback that hands both identity and
 * content checks to the entries themselves. Every row holder is built with the same
 * ThreadsViewModel, and binding just passes the entry to the holder.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil

class ItemListAdapter3(private val handler: ThreadsViewModel) : BaseAdapter2<ListEntry, ListEntryViewHolder>(0) {
    init {
        // Set in init, so diffing is configured before any list reaches the base adapter.
        setDiffCallback(object: DiffUtil.ItemCallback<ListEntry>() {
            override fun areContentsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean {
                return oldItem.areContentsTheSame(newItem)
            }

            override fun areItemsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean {
                return oldItem.areItemsTheSame(newItem)
            }

        })
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ListEntryViewHolder {
        // The handler goes to every holder, so rows can call the ThreadsViewModel directly.
        return ListEntryViewHolder(parent, handler)
    }

    override fun bindItem(holder: ListEntryViewHolder, item: ListEntry) {
       holder.bind(item)
    }

}
