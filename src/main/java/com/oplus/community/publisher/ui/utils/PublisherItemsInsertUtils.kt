package com.oplus.community.publisher.ui.utils

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle
import android.text.style.URLSpan
import com.dalreren.perftest.AddLinkDialog
import com.dalreren.perftest.AttachmentItem
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.ImageItemContent
import com.dalreren.perftest.ItemUiModelFactory
import com.dalreren.perftest.PublisherFocusInfoHelper
import com.dalreren.perftest.SpanInsertData
import com.dalreren.perftest.ThemeColors
import com.dalreren.perftest.ThreadCodeItem
import com.dalreren.perftest.ThreadHiddenItem
import com.dalreren.perftest.ThreadLeadingItem
import com.dalreren.perftest.ThreadTextBlock
import com.dalreren.perftest.TitleItem
import com.dalreren.perftest.UserClickSpan
import com.oplus.community.common.entity.SlimUserInfo
import com.dalreren.perftest.Logger
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.model.entity.toUiModel
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.entity.ResultMedia
import com.oplus.richtext.editor.view.ArticleRichEditText

/**
 * Inserts rows into the article editor's row list at the focused position.
 *
 * When the focus is in a text row, that row is split at the cursor: the text before the cursor
 * stays in it, the new rows follow, and the text after the cursor goes into a new text row after
 * them, which then takes the focus (cursor at its start). When the focus is on another row the new
 * rows follow it; with no focus they go to the end. A text row always follows the inserted rows so
 * that typing can go on below them.
 */
object PublisherItemsInsertUtils {

    private const val TAG = "PublisherItemsInsertUtils"

    private fun textRow(threadType: Int, text: CharSequence?, hints: String?): BaseArticleItem =
        ItemUiModelFactory.create(
            ThreadTextBlock.create(
                SpannableStringBuilder(text ?: ""),
                ThreadTextBlock.mapThreadType(threadType),
                hints
            )
        )

    /**
     * Puts [rows] at the focus of [focusHelper] (see the class comment) and moves the focus to the
     * text row after them. Returns the index of the first inserted row.
     */
    private fun insertAtFocus(
        threadType: Int,
        items: MutableList<BaseArticleItem>,
        rows: List<BaseArticleItem>,
        focusHelper: PublisherFocusInfoHelper,
        hints: String? = null,
    ): Int = synchronized(items) {
        val focus = focusHelper.focusInfo
        val index = focus.index
        var insertAt: Int
        var tailText: CharSequence? = null
        var needTail = true
        if (index < 0 || index >= items.size) {
            insertAt = items.size
            // The last row is an empty text row: the new rows go before it and it takes the focus.
            val last = items.lastOrNull()?.draftItem
            if (last is ThreadTextBlock && last.text.isNullOrEmpty()) {
                insertAt = items.size - 1
                needTail = false
            }
        } else {
            val draft = items[index].draftItem
            insertAt = index + 1
            if (draft is ThreadTextBlock) {
                val text = draft.text ?: ""
                val start = focus.start.coerceIn(0, text.length)
                val end = focus.end.coerceIn(start, text.length)
                // The selected text (start..end) is replaced by the inserted rows.
                tailText = text.subSequence(end, text.length)
                draft.text = SpannableStringBuilder(text.subSequence(0, start))
            } else if (draft is TitleItem && index + 1 < items.size) {
                // Nothing goes above the title; the rows go right below it.
                insertAt = index + 1
            }
            val next = items.getOrNull(insertAt)?.draftItem
            if (tailText.isNullOrEmpty() && next is ThreadTextBlock) {
                needTail = false
            }
        }
        items.addAll(insertAt, rows)
        val focusIndex = insertAt + rows.size
        if (needTail) {
            items.add(focusIndex, textRow(threadType, tailText, hints))
        }
        focusHelper.updateFocusInfo(focusIndex, 0, 0)
        insertAt
    }

    private fun mediaRow(isYoutubeLink: Boolean, media: ResultMedia): BaseArticleItem? {
        val uri = media.uri
        return when {
            isYoutubeLink || media.mediaType == Microfiche.MediaType.VIDEO_LINK -> ItemUiModelFactory.create(
                ThreadCodeItem.create(
                    LocalAttachmentInfo.createFromUrl(uri.toString()).toUiModel(),
                    FeatureSwitch.videoLinkProvider().getVideoLinkFlag()
                )
            )
            media.mediaType == Microfiche.MediaType.VIDEO -> ItemUiModelFactory.create(
                ImageItemContent.create(AttachmentUiModel.fromUriWithSize(uri, 0, 0))
            )
            media.mediaType == Microfiche.MediaType.IMAGE -> ItemUiModelFactory.create(
                AttachmentItem.create(LocalAttachmentInfo.createForMedia(null, uri, uri, 0, 0).toUiModel())
            )
            else -> null
        }
    }

    /**
     * Inserts the picked media (those [filter] accepts) at the focus, in the order given.
     *
     * @return the inserted image rows (first) and video rows (second), for the caller to size and
     * upload; a YouTube link row is in neither.
     */
    fun insertMedias(
        threadType: Int,
        draftKey: String,
        isYoutubeLink: Boolean,
        mediaInfoList: List<ResultMedia>,
        items: MutableList<BaseArticleItem>,
        focusHelper: PublisherFocusInfoHelper,
        filter: (ResultMedia) -> Boolean,
    ): Pair<ArrayList<BaseArticleItem>, ArrayList<BaseArticleItem>> {
        val images = ArrayList<BaseArticleItem>()
        val videos = ArrayList<BaseArticleItem>()
        val rows = ArrayList<BaseArticleItem>()
        for (media in mediaInfoList) {
            if (!filter(media)) continue
            val row = mediaRow(isYoutubeLink, media) ?: continue
            rows.add(row)
            when (row.draftItem) {
                is AttachmentItem -> images.add(row)
                is ImageItemContent -> videos.add(row)
                else -> {}
            }
        }
        if (rows.isNotEmpty()) {
            insertAtFocus(threadType, items, rows, focusHelper)
        }
        Logger.d(TAG, "insertMedias draft=$draftKey rows=${rows.size} images=${images.size} videos=${videos.size}")
        return Pair(images, videos)
    }

    /** Inserts a divider row at the focus. */
    fun insertDivider(
        threadType: Int,
        draftKey: String,
        items: MutableList<BaseArticleItem>,
        focusHelper: PublisherFocusInfoHelper,
    ) {
        insertAtFocus(threadType, items, listOf(ItemUiModelFactory.create(ThreadLeadingItem.create())), focusHelper)
        Logger.d(TAG, "insertDivider draft=$draftKey")
    }

    /**
     * Inserts the hidden-content row at the focus; a new text row after it shows [contentHints].
     * Returns the inserted row.
     */
    fun insertHiddenContentItem(
        threadType: Int,
        contentHints: String,
        items: MutableList<BaseArticleItem>,
        focusHelper: PublisherFocusInfoHelper,
    ): BaseArticleItem {
        val row = ItemUiModelFactory.create(ThreadHiddenItem())
        insertAtFocus(threadType, items, listOf(row), focusHelper, contentHints)
        return row
    }

    /**
     * Inserts [data] as a span at the cursor of [editText] (when it has none, into the focused text
     * row at the focus), and moves the cursor after it.
     */
    private fun insertSpan(
        items: MutableList<BaseArticleItem>,
        data: SpanInsertData,
        span: CharacterStyle?,
        editText: ArticleRichEditText?,
        focusHelper: PublisherFocusInfoHelper,
        moveCursor: Boolean,
    ) {
        if (editText != null) {
            val editable = editText.text ?: return
            val cursor = replaceWithSpan(editable, editText.selectionStart, editText.selectionEnd, data, span)
            if (moveCursor) {
                editText.setSelection(cursor)
                editText.requestFocus()
            }
            focusHelper.updateFocusInfo(cursor, cursor)
            return
        }
        val focus = focusHelper.focusInfo
        val draft = items.getOrNull(focus.index)?.draftItem as? ThreadTextBlock ?: return
        val editable = SpannableStringBuilder(draft.text ?: "")
        val cursor = replaceWithSpan(editable, focus.start, focus.end, data, span)
        draft.text = editable
        focusHelper.updateFocusInfo(cursor, cursor)
    }

    /**
     * Puts [data] as a span ([ThemeColors.insertSpannedText]) in place of [start]..[end] of
     * [editable] (both kept within it), and returns the cursor after it.
     */
    fun replaceWithSpan(editable: Editable, start: Int, end: Int, data: SpanInsertData, span: CharacterStyle?): Int {
        val from = start.coerceIn(0, editable.length)
        val to = end.coerceIn(from, editable.length)
        if (to > from) editable.delete(from, to)
        val before = editable.length
        ThemeColors.insertSpannedText(data, editable, from, span)
        return from + editable.length - before
    }

    /** Inserts [link] (its title, linked to its url) at the cursor. */
    fun insertLink(
        items: MutableList<BaseArticleItem>,
        link: AddLinkDialog,
        editText: ArticleRichEditText?,
        focusHelper: PublisherFocusInfoHelper,
    ) {
        insertSpan(items, link, URLSpan(link.url), editText, focusHelper, true)
    }

    /**
     * Inserts a mention of [user] ("@name", a span holding the user's id, which the post's html
     * writes as a mention) at the cursor. With [isFocusSuppressed] the edit text is not given the
     * focus.
     */
    fun insertUser(
        items: MutableList<BaseArticleItem>,
        user: SlimUserInfo,
        editText: ArticleRichEditText?,
        focusHelper: PublisherFocusInfoHelper,
        isFocusSuppressed: Boolean,
    ) {
        insertSpan(items, user, UserClickSpan(user.name, user.id), editText, focusHelper, !isFocusSuppressed)
    }

    /**
     * Inserts [newItems] before the trailing empty text row of [target] (at the end when there is
     * none, then, for an article, adds a text row with [contentHints], as ArticleListStore keeps
     * one), hands each row with an attachment to [uploadAttachment], and refreshes.
     */
    fun insertItems(
        threadType: Int,
        contentHints: String,
        target: MutableList<BaseArticleItem>,
        newItems: List<BaseArticleItem>,
        uploadAttachment: (BaseArticleItem) -> Unit,
        refresh: () -> Unit,
    ) {
        if (newItems.isEmpty()) return
        val last = target.lastOrNull()?.draftItem
        if (last is ThreadTextBlock && last.text.isNullOrEmpty()) {
            target.addAll(target.size - 1, newItems)
        } else {
            target.addAll(newItems)
            if (threadType == 1 && newItems.last().draftItem !is ThreadTextBlock) {
                target.add(textRow(threadType, "", contentHints))
            }
        }
        newItems.filter { it.draftItem.attachmentModel() != null }.forEach(uploadAttachment)
        refresh()
    }

    /**
     * Replaces the rows of [target] by [newItems], hands each row to [uploadAttachment] (which
     * starts the upload of rows holding a local attachment) and refreshes.
     */
    fun <T> setData(
        threadType: Int,
        contentHints: String,
        target: MutableList<T>,
        newItems: List<T>,
        uploadAttachment: (T) -> Unit,
        refresh: () -> Unit,
    ) {
        target.clear()
        target.addAll(newItems)
        Logger.d(TAG, "setData type=$threadType rows=${newItems.size} hints=${contentHints.isNotEmpty()}")
        newItems.forEach(uploadAttachment)
        refresh()
    }
}
