/*
 * Topic row holder for the selected-topics list, adding nothing to TopicViewHolder beyond its
 * binding type.
 */
package com.dalreren.perftest

import com.oplus.community.publisher.viewmodel.PublishArticleViewModel

class TopicListSelectedViewHolder(
    private val itemTopicListSelectedBinding: ItemTopicListSelectedBinding,
    viewModel: PublishArticleViewModel,
) : TopicViewHolder(itemTopicListSelectedBinding, viewModel)
