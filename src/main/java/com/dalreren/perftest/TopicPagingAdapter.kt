package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.entity.TopicItem

/**
 * Paged list of the topic center's topics; a row opens the topic and its join button starts a
 * post in it, both through the host's [ThreadsViewModel] callbacks.
 */
class TopicPagingAdapter(private val handler: ThreadsViewModel) :
    PagingDataAdapter<TopicItem, TopicPagingAdapter.TopicViewHolder>(topicDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val binding = TopicItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.setViewModel(actions)
        return TopicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // a placeholder (null) item keeps the row empty until its page arrives
        holder.binding.topic = getItem(position)
        holder.binding.executePendingBindings()
    }

    /** The row's binding calls [TopicActions]; they go on to the host. A row has no sort header. */
    private val actions = object : TopicActions {
        override fun viewTopic(topic: TopicItem) = handler.viewTopic(topic)
        override fun joinTopic(topic: TopicItem) = handler.joinTopic(topic)
        override fun onSortClicked(binding: SortHeaderBinding, sortType: ThreadsSortBean) {}
    }

    class TopicViewHolder(val binding: TopicItemBinding2) : RecyclerView.ViewHolder(binding.root)
}
