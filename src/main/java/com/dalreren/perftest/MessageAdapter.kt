package com.dalreren.perftest

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.oplus.community.social.viewmodel.SystemMessageViewModel

/**
 * The system message list: one [SystemMessageViewHolder] row per [SystemMessage], whose clicks go to
 * [viewModel]. Rows are told apart by the message id.
 */
class MessageAdapter(private val viewModel: SystemMessageViewModel) :
    ListAdapter<SystemMessage, SystemMessageViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemMessageViewHolder =
        SystemMessageViewHolder(parent, viewModel)

    override fun onBindViewHolder(holder: SystemMessageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SystemMessage>() {
            override fun areItemsTheSame(oldItem: SystemMessage, newItem: SystemMessage): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: SystemMessage, newItem: SystemMessage): Boolean =
                oldItem === newItem
        }
    }
}
