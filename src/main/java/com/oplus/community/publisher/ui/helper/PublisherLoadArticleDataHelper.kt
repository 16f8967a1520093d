/*
 * Builds the article publisher's item list for four load modes: prefill, draft, plain thread
 * parameters and JS thread edit. Each mode gets its data from the PublishExtendCallback or from
 * the thread params and turns it into a pair of article items and topics. The topics, plus cover
 * info where the mode has it, go back through handleThreadsExtendCallback before the load flags
 * are set from the items. In the callback-driven modes, a non-success result throws; a missing
 * result throws IOException for prefill and falls back to the draft DAO otherwise.
 */
package com.oplus.community.publisher.ui.helper

import com.dalreren.perftest.ArticleDraftDao
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.DraftContentUtils
import com.dalreren.perftest.PublishExtendCallback
import com.dalreren.perftest.ThreadItemsBuilder
import com.dalreren.perftest.ThreadInfoSet
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.toDraftBody
import com.dalreren.perftest.toPrefillPair
import com.oplus.community.model.entity.ThreadLoadState
import com.oplus.community.model.entity.applyCircleArticle
import com.oplus.community.publisher.ui.entry.ThreadsCoverInfo
import java.io.IOException
import java.util.NoSuchElementException

/**
 * PublisherLoadArticleDataHelper loads the publisher item list for article threads
 */
class PublisherLoadArticleDataHelper(
    private val dao: ArticleDraftDao
) : PublisherLoadDataHelper() {

    override suspend fun generateItemListForPrefill(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        // Stays null unless the callback returns Success with non-null data, which is what the
        // final IOException check relies on.
        var resultItems: List<BaseArticleItem>? = null

        publishExtendCallback.handlePrefillResult()?.let { prefillResult ->
            if (prefillResult is UiState2.Success) {
                prefillResult.data?.let { prefillData ->
                    val (items, threads) = DraftContentUtils.prefillToPair(prefillData)
                    publishExtendCallback.handleThreadsExtendCallback(
                        ThreadInfoSet.create(
                            topicList = threads
                        )
                    )
                    resultItems = items
                    // Only the prefill and draft modes run processItems; the thread and JS edit
                    // modes return built items without it.
                    processItems(items, publishExtendCallback)
                    updateLoadFlags(articleItems = items)
                }
            } else {
                // Any state other than Success fails the load: an Error rethrows its own
                // exception, and any other state becomes NoSuchElementException.
                throw (prefillResult as? UiState2.Error)?.exception ?: NoSuchElementException("Not success.")
            }
        }

        // A null prefill result, or Success with null data, ends here; unlike the draft and JS
        // edit modes there is no DAO fallback.
        return resultItems ?: throw IOException("Query prefill error.")
    }

    override suspend fun generateItemListForDraftList(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        var resultItems: List<BaseArticleItem>? = null
        publishExtendCallback.handleDraftResult()?.let { draftResult ->
            if (draftResult is UiState2.Success) {
                draftResult.data?.let { draftData ->
                    setOriginalBody(draftData.toDraftBody())
                    val (draftId, draftBuildResult) = draftData.toPrefillPair()
                    // Writes the draft's id into the caller's load state, so this call changes the
                    // ThreadLoadState it was given.
                    threadLoadType.params.draftId = draftId
                    publishExtendCallback.handleThreadsExtendCallback(
                        ThreadInfoSet.create(
                            topicList = draftBuildResult.second,
                            threadsCoverInfo = ThreadsCoverInfo.fromAttachmentInfo(draftData.threadsCoverInfo)
                        )
                    )
                    resultItems = draftBuildResult.first
                    processItems(draftBuildResult.first, publishExtendCallback)
                    updateLoadFlags(articleItems = draftBuildResult.first)
                }
            } else {
                throw (draftResult as? UiState2.Error)?.exception ?: NoSuchElementException("Not success.")
            }
        }
        // When the callback gave no draft result or Success carried no data, items come from the
        // DAO using the same load state.
        return resultItems ?: loadFromDao(dao, threadLoadType, publishExtendCallback)
    }

    override suspend fun generateItemListForThreads(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        val params = threadLoadType.params
        // Builds items and topics straight from the params, with no callback result to check, so
        // this mode never throws a state error itself.
        val builtResult = ThreadItemsBuilder.build(params)
        publishExtendCallback.handleThreadsExtendCallback(
            ThreadInfoSet.create(
                topicList = builtResult.second,
                threadsCoverInfo = ThreadsCoverInfo.fromAttachmentInfo(params.threadsCoverInfo)
            )
        )
        // Passes true as the first flag, as the JS edit mode does, while the prefill and draft
        // modes leave that argument at its default.
        updateLoadFlags(true, articleItems = builtResult.first)
        return builtResult.first
    }

    override suspend fun generateItemListForJsThreadEdit(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        val params = threadLoadType.params
        var resultItems: List<BaseArticleItem>? = null
        publishExtendCallback.handleJsThreadResult()?.let { jsResult ->
            if (jsResult is UiState2.Success) {
                jsResult.data?.let { jsData ->
                    params.applyCircleArticle(jsData, "", false)
                    val builtResult = ThreadItemsBuilder.build(params)
                    publishExtendCallback.handleThreadsExtendCallback(
                        ThreadInfoSet.create(
                            topicList = builtResult.second
                        )
                    )
                    resultItems = builtResult.first
                    updateLoadFlags(true, articleItems = builtResult.first)
                }
            } else {
                throw (jsResult as? UiState2.Error)?.exception ?: NoSuchElementException("Not success.")
            }
        }
        // The fallback sets params.threadId to -1 inside also(), which returns the same load
        // state, so loadFromDao receives params with that id already cleared.
        return resultItems ?: loadFromDao(dao, threadLoadType.also { params.threadId = -1 }, publishExtendCallback)
    }
}
