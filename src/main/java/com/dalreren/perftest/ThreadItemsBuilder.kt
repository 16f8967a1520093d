package com.dalreren.perftest

import android.text.SpannableStringBuilder
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.model.entity.toUiModel
import com.oplus.community.publisher.ui.utils.PublisherDataLocalUtils

/**
 * Builds the publisher editor's items and topics from a thread's load params (a published thread
 * opened for editing, a JS thread edit, a moment's cached params), by thread type: 1 article and
 * 4 poll (circle, title, parsed body, and a poll's options and timer), 2 moment (circle, body
 * text, media row). Params that carry a local draft (the editor's state kept across a restart) give
 * that draft's items and topics instead.
 */
object ThreadItemsBuilder {

    fun build(params: ThreadLoadParams): Pair<List<BaseArticleItem>, List<TopicItem>?> {
        params.localDrafts?.let {
            val draft = PublisherDataLocalUtils.toThreadListModel(params.threadType, it)
            return draft.threadItemList to draft.topicList
        }
        val items = mutableListOf<BaseArticleItem>()
        val threadType = params.threadType
        ArticleItemBuilder.addCircle(params.circleInfo, items)
        if (threadType == 2) {
            ArticleItemBuilder.addText(threadType, ThreadItemFormatter.toSpannableText(params.threadContent), items)
            ArticleItemBuilder.addMediaItems(params.attachments?.map { it.toUiModel() }, params.externalMedias, items)
        } else {
            ArticleItemBuilder.addTitle(threadType, params.threadTitle, items)
            // The hidden part follows the marker, so one parse covers both, as for drafts.
            val content = if (!params.threadHiddenContent.isNullOrEmpty()) {
                params.threadContent.orEmpty() + "<hiddenshed>" + params.threadHiddenContent
            } else {
                params.threadContent
            }
            val parsed = ThreadItemFormatter.parseThreadItemsById(
                threadType,
                content,
                params.attachments?.map { it.toUiModel() }
            )
            if (parsed != null) {
                items.addAll(ItemUiModelFactory.createItems(parsed))
            } else {
                ArticleItemBuilder.addText(threadType, SpannableStringBuilder(""), items)
            }
            if (threadType == 4) {
                ArticleItemBuilder.addPollItems(
                    params.isCanEditAllPollInfo,
                    params.pollDuration,
                    params.pollOptions,
                    params.attachments,
                    items
                )
            }
        }
        DraftContentUtils.isChecked = params.aigcType == 1
        return items to params.topicList
    }
}
