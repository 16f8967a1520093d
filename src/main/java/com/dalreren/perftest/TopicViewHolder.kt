/*
 * Binds one topic row: the layout's topicItem and viewModel variables are set from the item and
 * the shared PublishArticleViewModel, then applied at once.
 */
package com.dalreren.perftest

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel

open class TopicViewHolder(
    private val binding: ViewDataBinding,
    private val publishArticleViewModel: PublishArticleViewModel,
) : RecyclerView.ViewHolder(binding.root) {
    fun bindTopic(topicItem: TopicItem) {
        // setVariable uses the generated BR ids, so the layout must declare both variables for
        // them to take effect.
        binding.setVariable(BR.topicItem, topicItem)
        binding.setVariable(BR.viewModel, publishArticleViewModel)
        binding.executePendingBindings()
    }
}
