/*
 * Builds the item list the moment publisher opens with, with one override per load source: local
 * cache, draft list, JS thread edit, share info, prefill and wallpaper. Most paths turn the load
 * params or a callback result into items plus a topic list. They hand the topics back through
 * handleThreadsExtendCallback, then run processItems and/or updateLoadFlags before returning the
 * items. The draft and JS-edit paths fall back to loadFromDao when their callback gives nothing.
 */
package com.oplus.community.publisher.ui.helper

import com.dalreren.perftest.ArticleDraftDao
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.PublishExtendCallback
import com.dalreren.perftest.ShareItemFactory
import com.dalreren.perftest.ThreadItemsBuilder
import com.dalreren.perftest.ThreadInfoSet
import com.dalreren.perftest.toDraftBody
import com.dalreren.perftest.toPrefillPair
import com.dalreren.perftest.DraftContentUtils
import com.oplus.community.data.ocs.repository.getOrThrow
import com.oplus.community.model.entity.ThreadLoadState
import com.oplus.community.model.entity.applyCircleArticle
import java.io.IOException

/**
 * The constructor's dao is only used by the two loadFromDao fallbacks. The share and wallpaper
 * overrides take their own dao parameter, which shadows it.
 */
class PublisherLoadMomentDataHelper(private val dao: ArticleDraftDao) : PublisherLoadDataHelper() {

    override suspend fun generateItemListForLocalCache(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        val cacheThreadParams = threadLoadType.params
        val (items, topicList) = ThreadItemsBuilder.build(cacheThreadParams)
        // add topic list to sender's extend callback.
        publishExtendCallback.handleThreadsExtendCallback(
            ThreadInfoSet.create(
                topicList = topicList
            )
        )
        // This path and the JS-edit path enable the question flag and skip processItems, unlike
        // the draft and prefill paths.
        updateLoadFlags(isEnableQuestionEnable = true, articleItems = items)
        return items
    }

    override suspend fun generateItemListForDraftList(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        // A null result, or a null from getOrThrow, skips this block and ends in loadFromDao
        // below.
        publishExtendCallback.handleDraftResult()?.getOrThrow()?.let {
            val cacheThreadParams = threadLoadType.params
            setOriginalBody(it.toDraftBody())
            val (draftId, itemPair) = it.toPrefillPair()
            // The draft id from toPrefillPair is written onto the load state's params.
            cacheThreadParams.draftId = draftId
            val (items, topicList) = itemPair
            // add topic list to sender's extend callback.
            publishExtendCallback.handleThreadsExtendCallback(
                ThreadInfoSet.create(
                    topicList = topicList
                )
            )
            processItems(
                items,
                publishExtendCallback
            )
            updateLoadFlags(articleItems = items)
            return items
        }
        return loadFromDao(dao, threadLoadType, publishExtendCallback)
    }

    override suspend fun generateItemListForJsThreadEdit(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        // A null here sends the method to the dao fallback instead of building from params.
        val circleArticle = publishExtendCallback.handleJsThreadResult()?.getOrThrow()
        val cacheThreadParams = threadLoadType.params
        return if (circleArticle != null) {
            // The fetched article is applied to the params first, so ThreadItemsBuilder builds
            // from its content rather than the incoming params.
            cacheThreadParams.applyCircleArticle(circleArticle, "", false)
            val (items, topicList) = ThreadItemsBuilder.build(cacheThreadParams)
            // add topic list to sender's extend callback.
            publishExtendCallback.handleThreadsExtendCallback(
                ThreadInfoSet.create(
                    topicList = topicList
                )
            )
            updateLoadFlags(isEnableQuestionEnable = true, articleItems = items)
            items
        } else {
            // When no article came back, threadId is set to -1 on the params before loadFromDao
            // reads them.
            threadLoadType.params.threadId = -1L
            loadFromDao(dao, threadLoadType, publishExtendCallback)
        }
    }

    override suspend fun generateItemListForShareInfo(
        dao: ArticleDraftDao,
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        // This path builds items only from shareInfoList. It sends no topics and runs neither
        // processItems nor updateLoadFlags.
        return ShareItemFactory.createShareItemList(shareInfoList = threadLoadType.params.shareInfoList)
    }

    override suspend fun generateItemListForPrefill(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        val result = publishExtendCallback.handlePrefillResult()?.getOrThrow()
        if (result != null) {
            val (items, topicList) = DraftContentUtils.buildPostPrefill(result)
            publishExtendCallback.handleThreadsExtendCallback(
                ThreadInfoSet.create(
                    topicList = topicList
                )
            )
            processItems(
                items,
                publishExtendCallback
            )
            updateLoadFlags(articleItems = items)
            return items
        }
        // Unlike the draft and JS-edit paths, a missing prefill result has no dao fallback and
        // fails the load with an IOException.
        throw IOException("Query prefill error.")
    }

    override suspend fun generateItemListForWallpaper(
        dao: ArticleDraftDao,
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        // Topics come straight from the incoming params rather than from a builder.
        publishExtendCallback.handleThreadsExtendCallback(
            ThreadInfoSet.create(
                topicList = threadLoadType.params.topicList
            )
        )
        val circles = threadLoadType.params.circleInfo
        // Only single-image share infos are kept, copied into a new list. A null list stays null
        // and is passed on as is.
        val shareInfoList = threadLoadType.params.shareInfoList?.filterTo(
            ArrayList()
        ) { it.isSingleImage }
        val addWallpaperList = ShareItemFactory.addWallpaperList(
            circles,
            shareInfoList
        )
        processItems(
            addWallpaperList,
            publishExtendCallback
        )
        // No updateLoadFlags call is made here, so the load flags are left untouched on this path.
        return addWallpaperList
    }
}
