package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel

/**
 * The publisher's row of selected topics (above the insert bar or in the rich-text toolbar). Each
 * row binds the topic and the view model, whose removeTopic the row's close button calls.
 */
class TopicsAdapter(
    private val viewModel: PublishArticleViewModel,
) : ListAdapter<TopicItem, TopicListSelectedViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicListSelectedViewHolder {
        val binding = ItemTopicListSelectedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopicListSelectedViewHolder(binding, viewModel)
    }

    override fun onBindViewHolder(holder: TopicListSelectedViewHolder, position: Int) {
        holder.bindTopic(getItem(position))
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TopicItem>() {
            override fun areItemsTheSame(oldItem: TopicItem, newItem: TopicItem): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: TopicItem, newItem: TopicItem): Boolean =
                oldItem == newItem
        }
    }
}
