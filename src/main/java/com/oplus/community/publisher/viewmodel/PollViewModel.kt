/*
 * Loads a poll thread's editor items through PublisherLoadPollDataHelper and passes the loaded
 * body to setOriginalBody and the list to markFirstPollItem. Poll submissions go to the
 * repository's publishPoll for new threads and updatePoll for edits.
 */
package com.oplus.community.publisher.viewmodel

import com.dalreren.perftest.ArticleDraftDao
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.CircleJoinedListRepository
import com.dalreren.perftest.CommunityPublishApi
import com.dalreren.perftest.PollSelectionState
import com.dalreren.perftest.PostParams
import com.dalreren.perftest.PublishExtendCallback
import com.dalreren.perftest.UiState2
import com.oplus.community.model.entity.ThreadLoadState
import com.oplus.community.publisher.ui.helper.PublisherLoadPollDataHelper

/**
 * ViewModel for publishing and updating polls.
 */
class PollViewModel(
    articleDao: ArticleDraftDao,
    publisherRepository: CommunityPublishApi,
    circleJoinedListRepository: CircleJoinedListRepository
) : PublishArticleViewModel(articleDao, publisherRepository, circleJoinedListRepository) {

    override suspend fun loadPublishItems(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        // The helper returns a pair: the item list for the editor and the thread body it was built
        // from.
        val (result,publishThreadBody) = PublisherLoadPollDataHelper(dao).generateItemList(dao, threadLoadType, publishExtendCallback)
        setOriginalBody(publishThreadBody)
        // Runs before returning, so callers receive the list only after markFirstPollItem has
        // processed it.
        markFirstPollItem(result)
        return result
    }

    override suspend fun submitThreadUpdate(postParams: PostParams): UiState2<String> {
        return publisherRepository.updatePoll(postParams)
    }

    override suspend fun submitThread(postParams: PostParams): UiState2<String> {
        return publisherRepository.publishPoll(postParams)
    }

    /**
     * Created once per ViewModel instance, so it lasts as long as the ViewModel does.
     */
    val pollSelection = PollSelectionState()
}
