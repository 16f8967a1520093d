package com.oplus.community.publisher.ui.helper

import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.ArticleDraftDao
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.CircleItem
import com.dalreren.perftest.DraftBody
import com.dalreren.perftest.PublishExtendCallback
import com.dalreren.perftest.QueryDraftParams
import com.oplus.community.publisher.ui.utils.PublisherDataLocalUtils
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
     * one, else the editor's rows from the DAO: the signed-in user's kept draft of this thread type
     * when it is to be restored, or the type's default rows, whose circle and topics are those the
     * editor was opened with (a circle's or a topic's page).
     */
    protected suspend fun loadFromDao(
        dao: ArticleDraftDao,
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback
    ): List<BaseArticleItem> {
        val params = threadLoadType.params
        if (params.hasLocalDrafts()) {
            return generateItemListForLocalCache(threadLoadType, publishExtendCallback)
        }
        val ownerId = params.threadUserId.takeIf { it != -1L } ?: AccountManager2.getInstance().getLoginUser()?.id ?: -1L
        val queryDraftParams = QueryDraftParams(ownerId, params.threadType, params.contentHints ?: "", threadLoadType.isLoadLocalDraft())
        var threadInfoSet = PublisherDataLocalUtils.getItemListFromDrafts(dao, queryDraftParams)
        val circleItem = threadInfoSet.threadItemList.firstOrNull { it.draftItem is CircleItem }?.draftItem as? CircleItem
        if (circleItem != null && circleItem.circle == null) {
            circleItem.circle = params.circleInfo
        }
        if (threadInfoSet.topicList == null && params.topicList != null) {
            threadInfoSet = threadInfoSet.copy(topicList = params.topicList?.toMutableList())
        }
        publishExtendCallback.handleThreadsExtendCallback(threadInfoSet)
        processItems(threadInfoSet.threadItemList, publishExtendCallback)
        updateLoadFlags(isEnableQuestionEnable = true, articleItems = threadInfoSet.threadItemList)
        return threadInfoSet.threadItemList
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
            val circleItem = item.draftItem
            if (circleItem is CircleItem) {
                circleItem.circle?.let { circleItem.circle = publishExtendCallback.handleCircle(it) }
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
