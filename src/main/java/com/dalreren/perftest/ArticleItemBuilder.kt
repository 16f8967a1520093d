package com.dalreren.perftest

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.ExternalMedia
import com.oplus.community.model.entity.PollOption
import com.oplus.community.model.entity.toUiModel

/**
 * Builds the publisher editor's rows for a new or restored thread: the circle row, the title
 * (articles and polls), the body text, a moment's media and a poll's options. Thread types: 1
 * article, 2 moment, 4 poll.
 */
object ArticleItemBuilder {

    /** A new poll starts with two empty options. */
    private const val DEFAULT_POLL_OPTION_COUNT = 2

    fun addCircle(circle: CircleInfoDTO?, list: MutableList<BaseArticleItem>) {
        list.add(ItemUiModelFactory.create(CircleItem.create(circle)))
    }

    /**
     * The title is single-line for articles and multi-line for polls; a null title gives an empty
     * one.
     */
    fun addTitle(threadType: Int, title: String?, list: MutableList<BaseArticleItem>) {
        val item = TitleItem.create(SpannableStringBuilder(title ?: ""), TitleItem.resolveInputType(threadType))
        list.add(ItemUiModelFactory.create(item))
    }

    fun addTitleItem(threadType: Int, title: String?, list: MutableList<BaseArticleItem>) =
        addTitle(threadType, title, list)

    /** The body text, typed for the thread type. */
    fun addText(threadType: Int, text: Spanned?, list: MutableList<BaseArticleItem>) {
        val item = ThreadTextBlock.create(text ?: SpannableStringBuilder(""), ThreadTextBlock.mapThreadType(threadType))
        list.add(ItemUiModelFactory.create(item))
    }

    fun addContentItem(threadType: Int, text: Spanned?, list: MutableList<BaseArticleItem>) =
        addText(threadType, text, list)

    /**
     * A moment's media row: its images in one picture row, or its first attachment when that is a
     * video, then its first external media when that is a YouTube video. With neither, an empty
     * picture row is added so the moment always has a place to pick images.
     */
    fun addMediaItems(
        attachments: List<AttachmentUiModel>?,
        externalMedias: List<ExternalMedia>?,
        list: MutableList<BaseArticleItem>,
    ) {
        val youtubeMedia = externalMedias?.firstOrNull()?.takeIf { it.isYoutubeVideo }
        if (!attachments.isNullOrEmpty()) {
            val first = attachments[0]
            val item = if (first.localAttachmentInfo.isLocalMedia()) {
                TextItemContent.create(attachments)
            } else {
                ImageItemContent.create(first)
            }
            list.add(ItemUiModelFactory.create(item))
        } else if (youtubeMedia != null) {
            list.add(ItemUiModelFactory.create(ThreadCodeItem.create(youtubeMedia.toUiModel(), youtubeMedia.source)))
        } else {
            list.add(ItemUiModelFactory.create(TextItemContent.create()))
        }
    }

    fun addAttachment(
        attachments: List<AttachmentUiModel>?,
        externalMedias: List<ExternalMedia>?,
        list: MutableList<BaseArticleItem>,
    ) = addMediaItems(attachments, externalMedias, list)

    /** A poll's empty options, the "add option" row and the poll's timer. */
    fun addDefaultPollItems(list: MutableList<BaseArticleItem>) {
        repeat(DEFAULT_POLL_OPTION_COUNT) { index ->
            val option = ReplyDraftItem.create().apply {
                this.index = index + 1
                isFirst = index == 0
            }
            list.add(ItemUiModelFactory.create(option))
        }
        list.add(ItemUiModelFactory.create(PollAddItem.create()))
        list.add(ItemUiModelFactory.create(PollEditConfig.create()))
    }

    /** A new article: circle, empty title, empty body. */
    fun defaultType1Items(): List<BaseArticleItem> = mutableListOf<BaseArticleItem>().apply {
        addCircle(null, this)
        addTitle(1, null, this)
        addText(1, null, this)
    }

    /**
     * A saved poll's options, each with its text and the attachment whose id it names, in the
     * options' order; then the "add option" row and the timer with the poll's duration. Options
     * that may not be edited are locked, and the timer then marks a re-edit. With no saved options
     * the poll gets its default empty ones.
     */
    fun addPollItems(
        isCanEditAllPollInfo: Boolean,
        duration: Int,
        pollOptions: List<PollOption>?,
        attachments: List<AttachmentInfoDTO>?,
        list: MutableList<BaseArticleItem>,
    ) {
        if (pollOptions.isNullOrEmpty()) {
            addDefaultPollItems(list)
            return
        }
        pollOptions.sortedBy { it.order }.forEachIndexed { index, option ->
            val attachment = option.attachmentId?.let { id -> attachments?.firstOrNull { it.getAttachId() == id } }
            val item = ReplyDraftItem.create(
                text = SpannableStringBuilder(option.text ?: ""),
                attachmentUiModel = attachment?.toUiModel(),
                id = option.id,
            ).apply {
                this.index = index + 1
                isFirst = index == 0
                isLocked = !isCanEditAllPollInfo
            }
            list.add(ItemUiModelFactory.create(item))
        }
        list.add(ItemUiModelFactory.create(PollAddItem.create()))
        list.add(ItemUiModelFactory.create(PollEditConfig.create(!isCanEditAllPollInfo, duration)))
    }

    /** A new moment: circle, empty body, empty picture row. */
    fun defaultType2Items(): List<BaseArticleItem> = mutableListOf<BaseArticleItem>().apply {
        addCircle(null, this)
        addText(2, null, this)
        addMediaItems(null, null, this)
    }

    /** A new poll: circle, empty title, empty body, then the poll's default rows. */
    fun defaultType4Items(): List<BaseArticleItem> = mutableListOf<BaseArticleItem>().apply {
        addCircle(null, this)
        addTitle(4, null, this)
        addText(4, null, this)
        addDefaultPollItems(this)
    }
}
