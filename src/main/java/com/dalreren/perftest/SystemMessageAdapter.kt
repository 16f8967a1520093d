/*
 * Shows the message items in a RecyclerView. Each row's binding is inflated in onCreateViewHolder
 * and wrapped in a holder, and onBindViewHolder passes the shared view model and the item at that
 * position to the holder.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.data.viewmodel.CommonViewModel

/**
 * The system message list adapter.
 */
class SystemMessageAdapter(private val viewModel: CommonViewModel) :
    RecyclerView.Adapter<SystemMessageViewHolder>() {

    /**
     * The message list.
     */
    val data: List<MessageItem> = mutableListOf()

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: SystemMessageViewHolder, position: Int) {
        // getOrNull gives null instead of throwing when the position is outside data, so bind has
        // to accept a null item.
        holder.bind(viewModel, data.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemMessageViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = SystemMessageItemBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return SystemMessageViewHolder(binding)
    }
}
