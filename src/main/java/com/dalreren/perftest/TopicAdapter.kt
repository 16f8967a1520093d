/*
 * Paging adapter for topic items; holders inflate a data-binding layout whose view model is the
 * shared action handler, and binding sets the item.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.TopicItem

class TopicAdapter(private val handler: TopicActions) :
    PagingDataAdapter<TopicItem, TopicAdapter.TopicViewHolder>(topicComparator) {

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // Null items, such as placeholders, leave the holder showing its previous topic.
        val item = getItem(position) ?: return
        holder.binding.topic = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val binding = TopicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set once at creation since the same handler serves every item.
        binding.viewModel = handler
        return TopicViewHolder(binding)
    }

    inner class TopicViewHolder(
        val binding: TopicItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

}
