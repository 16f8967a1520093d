/*
 * Builds the starting item list for the poll publisher in each load mode: an existing thread, a
 * saved draft, a thread edit delivered from JS, or an empty start. Each loading path turns its
 * source into a pair of article items and topics, passes the topics to
 * handleThreadsExtendCallback, records edit permissions with updateLoadFlags and returns the
 * items. The draft and JS paths first read a result from the callback; an error result is
 * rethrown, while a null result or null data falls back to loadFromDao. These paths also write
 * into the shared params (draftId, threadId, applied article), so code that reads the params later
 * sees those changes.
 */
package com.oplus.community.publisher.ui.helper

import com.dalreren.perftest.ArticleDraftDao
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.ThreadInfoSet
import com.dalreren.perftest.PublishExtendCallback
import com.dalreren.perftest.ThreadItemsBuilder
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.toPrefillPair
import com.dalreren.perftest.toDraftBody
import com.oplus.community.model.entity.ThreadLoadState
import com.oplus.community.model.entity.applyCircleArticle
import com.oplus.community.publisher.ui.entry.ThreadsCoverInfo
import java.util.NoSuchElementException

/**
 * [PublisherLoadDataHelper] for poll posts: builds the item list from threads,
 * JS thread edits and drafts, falling back to the local data when nothing is loaded.
 *
 * @property dao Data access object for the local publisher data
 */
class PublisherLoadPollDataHelper(
    private val dao: ArticleDraftDao
) : PublisherLoadDataHelper() {

    override suspend fun generateItemListForThreads(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        // The same params object feeds both the builder and the cover info, so the returned items
        // and the cover describe the same thread.
        val threadLoadParams = threadLoadType.params
        val articleItems = ThreadItemsBuilder.build(threadLoadParams)
        publishExtendCallback.handleThreadsExtendCallback(
            ThreadInfoSet.create(
                topicList = articleItems.second,
                threadsCoverInfo = ThreadsCoverInfo.fromAttachmentInfo(threadLoadParams.threadsCoverInfo)
            )
        )
        // also returns the built list unchanged after the flags are recorded against it.
        return articleItems.first.also {
            updateLoadFlags(
                isEnableQuestionEnable = true,
                isCanEditDraftOrPublishInfo = true,
                isCanEditAllPollInfo = threadLoadParams.isCanEditAllPollInfo,
                articleItems = it
            )
        }
    }

    override suspend fun generateItemListForDraftList(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        // Stays null unless the draft result carries data; a null here selects the DAO fallback at
        // the end.
        var itemList: List<BaseArticleItem>? = null
        val result = publishExtendCallback.handleDraftResult()
        if (result != null) {
            // Only a successful result is accepted; an error result rethrows its cause
            val draftDetail = when (result) {
                is UiState2.Success -> result.data
                is UiState2.Error -> throw result.exception
                else -> throw NoSuchElementException("Not success.")
            }
            if (draftDetail != null) {
                val threadLoadParams = threadLoadType.params
                // The draft body is stored through the base class before the draft is unpacked
                // into items.
                setOriginalBody(draftDetail.toDraftBody())
                val draftPair = draftDetail.toPrefillPair()
                // The prefill pair holds the draft id first, then a pair of items and topic list;
                // the id is written back into the shared params.
                threadLoadParams.draftId = draftPair.first
                publishExtendCallback.handleThreadsExtendCallback(
                    ThreadInfoSet.create(
                        topicList = draftPair.second.second,
                        threadsCoverInfo = ThreadsCoverInfo.fromAttachmentInfo(draftDetail.threadsCoverInfo)
                    )
                )
                val articleItems = draftPair.second.first
                // processItems runs on the draft items before they become the result.
                processItems(articleItems, publishExtendCallback)
                itemList = articleItems
                // Draft loads always allow editing all poll info, and, unlike the two thread
                // paths, do not pass isEnableQuestionEnable.
                updateLoadFlags(
                    isCanEditDraftOrPublishInfo = true,
                    isCanEditAllPollInfo = true,
                    articleItems = articleItems
                )
            }
        }
        // For example, a Success whose data is null leaves itemList null, so the items come from
        // the DAO instead.
        return itemList ?: loadFromDao(dao, threadLoadType, publishExtendCallback)
    }

    override suspend fun generateItemListForJsThreadEdit(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        val result = publishExtendCallback.handleJsThreadResult()
        val threadLoadParams = threadLoadType.params
        if (result != null) {
            // Only a successful result is accepted; an error result rethrows its cause
            val jsArticle = when (result) {
                is UiState2.Success -> result.data
                is UiState2.Error -> throw result.exception
                else -> throw NoSuchElementException("Not success.")
            }
            if (jsArticle != null) {
                // Merges the JS article into params with an empty default circle name and poll
                // editing turned off; the builder below then reads these updated params.
                threadLoadParams.applyCircleArticle(
                    defaultCircleName = "",
                    circleArticle = jsArticle,
                    isCanEditAllPollInfo = false
                )
                val articleItems = ThreadItemsBuilder.build(threadLoadParams)
                // Only topics are passed here; no cover info is given, unlike the other two paths.
                publishExtendCallback.handleThreadsExtendCallback(
                    ThreadInfoSet.create(topicList = articleItems.second)
                )
                return articleItems.first.also {
                    updateLoadFlags(
                        isEnableQuestionEnable = true,
                        isCanEditDraftOrPublishInfo = true,
                        isCanEditAllPollInfo = threadLoadParams.isCanEditAllPollInfo,
                        articleItems = it
                    )
                }
            }
        }
        // Reached only when no JS article was applied; the thread id is reset to -1 before loading
        // from the DAO.
        threadLoadType.params.threadId = -1L
        return loadFromDao(dao, threadLoadType, publishExtendCallback)
    }

    override suspend fun generateEmptyItemList(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        // The empty mode returns a fresh empty list and leaves the callback and load flags
        // untouched.
        return ArrayList()
    }
}
