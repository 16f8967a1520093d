package com.oplus.community.publisher.ui.helper

import com.dalreren.perftest.ArticleDraftDao
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.CircleItem
import com.dalreren.perftest.DraftBody
import com.dalreren.perftest.PublishExtendCallback
import com.oplus.community.model.entity.ThreadLoadState

/**
 * Base of the publisher's load helpers (article, moment, poll): picks the load path from the entry
 * of the [ThreadLoadState]'s params, and hands back the built items with the original [DraftBody]
 * of a loaded draft (null when the items did not come from a draft). A path a helper does not
 * override gives the empty list.
 */
abstract class PublisherLoadDataHelper {

    private var originalBody: DraftBody? = null

    /** Set by the last load: question editing allowed (thread or JS-thread edit). */
    var isEnableQuestionEnable: Boolean = false
        private set

    /** Set by the last load: the draft or published thread's info may be edited. */
    var isCanEditDraftOrPublishInfo: Boolean = false
        private set

    /** Set by the last load: every poll field (options, duration) may be edited. */
    var isCanEditAllPollInfo: Boolean = false
        private set

    suspend fun generateItemList(
        dao: ArticleDraftDao,
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): Pair<MutableList<BaseArticleItem>, DraftBody?> {
        originalBody = null
        val params = threadLoadType.params
        // A local draft the user chose to restore wins over the entry the editor was opened from.
        val items = when {
            threadLoadType.isLoadLocalDraft() && params.hasLocalDrafts() ->
                generateItemListForLocalCache(threadLoadType, publishExtendCallback)
            params.isDrafts() -> generateItemListForDraftList(threadLoadType, publishExtendCallback)
            params.isThreadDetail() -> generateItemListForThreads(threadLoadType, publishExtendCallback)
            params.entryType == ENTRY_JS_THREAD ->
                generateItemListForJsThreadEdit(threadLoadType, publishExtendCallback)
            params.entryType == ENTRY_PREFILL -> generateItemListForPrefill(threadLoadType, publishExtendCallback)
            params.entryType == ENTRY_ALBUM_SHARE ->
                generateItemListForShareInfo(dao, threadLoadType, publishExtendCallback)
            params.entryType == ENTRY_WALLPAPER ->
                generateItemListForWallpaper(dao, threadLoadType, publishExtendCallback)
            else -> loadFromDao(dao, threadLoadType, publishExtendCallback)
        }
        return Pair(items.toMutableList(), originalBody)
    }

    protected open suspend fun generateItemListForLocalCache(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> = generateEmptyItemList(threadLoadType, publishExtendCallback)

    protected open suspend fun generateItemListForDraftList(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> = generateEmptyItemList(threadLoadType, publishExtendCallback)

    protected open suspend fun generateItemListForThreads(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> = generateEmptyItemList(threadLoadType, publishExtendCallback)

    protected open suspend fun generateItemListForJsThreadEdit(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> = generateEmptyItemList(threadLoadType, publishExtendCallback)

    protected open suspend fun generateItemListForPrefill(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> = generateEmptyItemList(threadLoadType, publishExtendCallback)

    protected open suspend fun generateItemListForShareInfo(
        dao: ArticleDraftDao,
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> = generateEmptyItemList(threadLoadType, publishExtendCallback)

    protected open suspend fun generateItemListForWallpaper(
        dao: ArticleDraftDao,
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> = generateEmptyItemList(threadLoadType, publishExtendCallback)

    protected open suspend fun generateEmptyItemList(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> = ArrayList()

    /**
     * The fallback when a path yields nothing: the local draft attached to the params if there is
     * one, else the empty list.
     */
    protected suspend fun loadFromDao(
        dao: ArticleDraftDao,
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> = if (threadLoadType.params.hasLocalDrafts()) {
        generateItemListForLocalCache(threadLoadType, publishExtendCallback)
    } else {
        generateEmptyItemList(threadLoadType, publishExtendCallback)
    }

    /** Keeps the body of the draft the items were built from, handed back by [generateItemList]. */
    protected fun setOriginalBody(body: DraftBody?) {
        originalBody = body
    }

    /** Lets the sender resolve each circle of the loaded items (the draft's copy may be stale). */
    protected suspend fun processItems(
        items: List<BaseArticleItem>,
        publishExtendCallback: PublishExtendCallback
    ) {
        items.forEach { item ->
            if (item is CircleItem) {
                item.circle?.let { item.circle = publishExtendCallback.handleCircle(it) }
            }
        }
    }

    protected fun updateLoadFlags(
        isEnableQuestionEnable: Boolean = false,
        isCanEditDraftOrPublishInfo: Boolean = false,
        isCanEditAllPollInfo: Boolean = false,
        articleItems: List<BaseArticleItem>
    ) {
        this.isEnableQuestionEnable = isEnableQuestionEnable
        this.isCanEditDraftOrPublishInfo = isCanEditDraftOrPublishInfo
        this.isCanEditAllPollInfo = isCanEditAllPollInfo
    }

    private companion object {
        const val ENTRY_ALBUM_SHARE = 3
        const val ENTRY_JS_THREAD = 7
        const val ENTRY_PREFILL = 8
        const val ENTRY_WALLPAPER = 9
    }
}
