/*
 * Loads trending topics, replaces the view model's trendingTopics with the page's list on success,
 * emits the result, then marks trending ready.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.TopicItem

suspend fun LiveDataScope<UiState2<PageData<TopicItem>>>.trendingTopicBlock(viewModel: ExploreViewModel) {
    viewModel.exploreRepository.queryTrendingTopicList().apply {
        if (this.isSuccess()) {
            val successData = this.getSuccessData()
            val currentList = successData?.list
            // The list is cleared before the null check, so a success with no list leaves
            // trendingTopics empty.
            viewModel.trendingTopics.clear()
            currentList?.let {
                viewModel.trendingTopics.addAll(it)
            }
        }
        emit(this)
    }
    // This is set even when the query fails.
    viewModel.setTrendingReady(true)
}
