/*
 * Turns TopicItem lists into RecyclerView rows backed by a generated binding. The diff callback is
 * set once at construction. Each created row's binding gets the shared listener, and binding a row
 * only passes the item to that binding.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import com.oplus.community.common.entity.TopicItem
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.OnTopicSelectedListener as TopicListener

class TopicListAdapter(private val listener: TopicListener) :
    BaseListAdapter<TopicItem, TopicListAdapter.TopicViewHolder>(0) {

    init {
        setDiffCallback(topicDiffCallback)
    }

    inner class TopicViewHolder(val binding: TopicSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: TopicViewHolder, item: TopicItem) {
        holder.binding.setTopic(item)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        // The listener goes into the binding once, when the holder is created, rather than on
        // every bind, because it is the same for all items.
        val binding = TopicSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            setStatistics(listener)
        }
        return TopicViewHolder(binding)
    }
}
