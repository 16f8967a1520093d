/*
 * Maps a saved draft DTO two ways: into prefill pairs of draft id, editor items and topics for
 * reopening the editor, and into a DraftBody for sending. The text and poll prefill paths share
 * buildDraftItems, which lays out circle, title and parsed content items. The content path builds
 * circle, text and media items directly. Each prefill path also writes the draft's aigcType into
 * the shared DraftContentUtils.isChecked flag, so the draft mapped last decides its value.
 */
package com.dalreren.perftest

import android.text.SpannableStringBuilder
import com.oplus.community.common.entity.AttachmentBody
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.DraftPollOptionBody
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.PollOption
import com.oplus.community.model.entity.toAttachmentBody
import com.oplus.community.model.entity.toExtendBody
import com.oplus.community.model.entity.toUiModel
import com.oplus.community.publisher.ui.entry.DraftDetailDTO

fun DraftDetailDTO.toPrefillPair(): Pair<Long, Pair<List<BaseArticleItem>, List<TopicItem>?>> {
    val items = buildDraftItems(this)
    val topics = this.topics?.map { it.toTopicItem() }
    return Pair(this.id, Pair(items, topics))
}

fun DraftDetailDTO.toDraftBody(): DraftBody {
    val attachmentList = mutableListOf<AttachmentBody>()
    // Ids used by poll options, whose matching attachments are skipped below. For example, poll
    // ids [5] with attachments 5 and 7 leave only 7 in the list.
    val pollOptionAttachmentIds = this.pollOptions?.map { it.attachmentId }
    this.attachments?.forEach { attachment ->
        if (!pollOptionAttachmentIds.isNullOrEmpty()) {
            if (pollOptionAttachmentIds.contains(attachment.getAttachId())) {
                // already referenced by its poll option
            } else {
                attachment.toAttachmentBody()?.let { attachmentList.add(it) }
            }
        } else {
            attachment.toAttachmentBody()?.let { attachmentList.add(it) }
        }
    }

    // A value of -1 marks an unset id, circle or tab, and it becomes null. A duration of 0 is
    // likewise sent as null.
    val draftId = if (this.id == -1L) null else this.id
    val draftCircleId = if (this.circleId == -1L) null else this.circleId
    val draftCircleTabId = if (this.circleTabId == -1L) null else this.circleTabId
    // An empty list is sent as null rather than as an empty list, and external medias and poll
    // options below follow the same rule.
    val draftAttachments: MutableList<AttachmentBody>? = attachmentList.takeIf { it.isNotEmpty() }
    val draftExternalMedias = this.externalMedias?.takeIf { it.isNotEmpty() }?.map { it.toExtendBody() }
    val draftPollOptions = this.pollOptions?.takeIf { it.isNotEmpty() }?.map { it.toPollOptionBody() }
    val draftDuration = if (this.duration == 0) null else this.duration
    val threadsPosterId = this.threadsCoverInfo?.getAttachId()

    return DraftBody(
        id = draftId,
        articleType = this.articleType,
        title = this.title,
        readPermission = this.readPermission,
        content = this.content,
        hiddenContent = this.hiddenContent,
        circleId = draftCircleId,
        circleTabId = draftCircleTabId,
        attachments = draftAttachments,
        externalMedias = draftExternalMedias,
        pollOptions = draftPollOptions,
        duration = draftDuration,
        customTopics = this.topics,
        posterId = threadsPosterId,
        aigcType = this.aigcType
    )
}

/**
 * Adds the circle, then the title, then the body items. When the combined content is null or
 * empty, a single blank text item is added instead, so the list still holds a text item.
 */
private fun buildDraftItems(draft: DraftDetailDTO): List<BaseArticleItem> {
    val items = mutableListOf<BaseArticleItem>()
    val circleInfo = CircleInfoDTO.createWithFlair(draft.circleId, draft.circleTabId)
    ArticleItemBuilder.addCircle(circleInfo, items)
    ArticleItemBuilder.addTitle(draft.articleType, draft.title, items)

    val hasContent = DraftContentUtils.hasHiddenContent(draft)
    // hidden content follows the marker
    val content = if (hasContent) {
        // Joined with the marker so the formatter parses visible and hidden content as one string.
        // For example, "a" and "b" give a<hiddenshed>b.
        draft.content + "<hiddenshed>" + draft.hiddenContent
    } else {
        draft.content
    }

    if (!content.isNullOrEmpty()) {
        // Attachments are handed to the formatter along with the content. If parsing returns null,
        // no body items are added.
        val attachmentList = draft.attachments?.map { it.toUiModel() }?.toMutableList()
        ThreadItemFormatter.parseThreadItemsById(draft.articleType, content, attachmentList)?.let {
            items.addAll(ItemUiModelFactory.createItems(it))
        }
    } else {
        ArticleItemBuilder.addText(draft.articleType, SpannableStringBuilder(""), items)
    }
    DraftContentUtils.isChecked = draft.aigcType == 1

    return items
}


/**
 * Unlike buildDraftItems, no title is added, and the content goes in as one spannable text item,
 * followed by attachments and external medias as media items.
 */
fun DraftDetailDTO.toContentPrefillPair(): Pair<Long, Pair<List<BaseArticleItem>, List<TopicItem>?>> {
    val items = mutableListOf<BaseArticleItem>()
    var circleInfo = CircleInfoDTO.createWithFlair(this.circleId, this.circleTabId)
    ArticleItemBuilder.addCircle(circleInfo, items)
    ArticleItemBuilder.addText(
        this.articleType,
        ThreadItemFormatter.toSpannableText(this.content),
        items
    )
    ArticleItemBuilder.addMediaItems(this.attachments?.map { it.toUiModel() }, this.externalMedias, items)

    val topics = this.topics?.map { it.toTopicItem() }
    val pair = Pair(items, topics)

    DraftContentUtils.isChecked = this.aigcType == 1

    return Pair(this.id, pair)
}


fun DraftDetailDTO.toPollPrefillPair(): Pair<Long, Pair<List<BaseArticleItem>, List<TopicItem>?>> {
    // Copied to a mutable list so the poll items can be appended after the circle, title and
    // content items.
    val items = buildDraftItems(this).toMutableList()
    ArticleItemBuilder.addPollItems(true, duration, pollOptions, attachments, items)
    val topics = this.topics?.map { it.toTopicItem() }
    return Pair(this.id, Pair(items, topics))
}

fun PollOption.toPollOptionBody(): DraftPollOptionBody {
    return DraftPollOptionBody(id, text, attachmentId, order)
}
