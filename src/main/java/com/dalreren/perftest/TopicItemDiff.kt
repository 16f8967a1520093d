/*
 * Diff rules for topic lists: items with equal ids are treated as the same row, which is rebound
 * only when the objects are unequal.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil
import com.oplus.community.common.entity.TopicItem

val topicDiffCallback: DiffUtil.ItemCallback<TopicItem> = object :
    DiffUtil.ItemCallback<TopicItem>() {
    override fun areItemsTheSame(oldItem: TopicItem, newItem: TopicItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TopicItem, newItem: TopicItem): Boolean {
        return oldItem == newItem
    }
}
