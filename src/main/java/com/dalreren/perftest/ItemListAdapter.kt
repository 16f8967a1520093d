/*
 * Adapts ListItem values into RecyclerView rows held by MessageViewHolder. Each item's layout id
 * serves as its view type, and onCreateViewHolder passes that type to the holder together with the
 * delete and long-image-click callbacks. Binding attaches one shared click listener to the root
 * view, and recycling releases the holder.
 */
package com.dalreren.perftest

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

class ItemListAdapter(
    private val deleteCallback: Invoker<ListItem, Unit>,
    private val handleLongClickImageCallback: Callback3<View, ListItem, Boolean, Unit>?
) : BaseListAdapter<ListItem, MessageViewHolder<out ViewDataBinding>>(0) {

    init {
        // DiffUtil uses this callback to match old and new lists, so updates animate per row
        // instead of redrawing the whole list.
        diffCallback = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                // Rows are matched by data id, so an item whose id changes is treated as a removal
                // plus an insertion rather than an update.
                return oldItem.data.id == newItem.data.id
            }

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                // For matched rows, any difference in data makes DiffUtil rebind that row.
                return oldItem.data == newItem.data
            }
        }
    }

    // Shared click listener set on the root view of every bound item
    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        if (ClickActions.shouldHandle(v)) ClickActions.handle(v)
    }

    override fun getItemViewType(position: Int): Int = getItem(position).itemType.layoutId

    override fun onBindViewHolder(holder: MessageViewHolder<out ViewDataBinding>, item: ListItem) {
        holder.dataBinding?.root?.setOnClickListener(clickListener)
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MessageViewHolder<out ViewDataBinding> {
        return MessageViewHolder<ViewDataBinding>(
            parent,
            viewType,
            deleteCallback,
            handleLongClickImageCallback
        )
    }

    override fun onViewRecycled(holder: MessageViewHolder<out ViewDataBinding>) {
        holder.release()
    }
}
