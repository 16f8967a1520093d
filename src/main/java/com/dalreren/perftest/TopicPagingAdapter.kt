package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.TopicItem

/**
 * Paged list of the topic center's topics; a row opens the topic and its join button starts a
 * post in it, both through the host's [ThreadsViewModel] callbacks.
 */
class TopicPagingAdapter(private val handler: ThreadsViewModel) :
    PagingDataAdapter<TopicItem, TopicPagingAdapter.TopicViewHolder>(topicDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val binding = ItemTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.handler = handler
        return TopicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // a placeholder (null) item keeps the row empty until its page arrives
        holder.binding.topic = getItem(position)
        holder.binding.executePendingBindings()
    }

    class TopicViewHolder(val binding: ItemTopicBinding) : RecyclerView.ViewHolder(binding.root)
}
