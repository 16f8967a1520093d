/*
 * Turns thread and comment markup into draft items and display text through PrismBridge. Each
 * parse function returns null for null or empty content. Otherwise it passes the content and
 * attachments to buildContentModels, and the functions differ only in thread type, id matching,
 * clickability and style filtering. parseThreadItems and parseThreadItemsById then pad the items
 * with empty text blocks, through adjustForThreadType, in a way that depends on the thread type.
 * The text helpers wrap content in a div, build a span list and flatten it into plain or spannable
 * text. The object keeps no state between calls.
 */
package com.dalreren.perftest

import android.text.SpannableStringBuilder
import com.oplus.community.data.parse.PrismBridge
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.CommentDTO

/**
 * Helper class for parsing and manipulating thread contents
 */
object ThreadItemFormatter {

    /**
     * Wrap content with div tags if needed
     */
    private fun String.wrapDivIfNeeded(): String =
        if (startsWith("<div>", ignoreCase = true)) this else "<div>$this</div>"

    /**
     * Parse content into blocks and append only the text blocks, passed through [toNbspText].
     */
    private fun wrapAllWithNbsp(content: String, filterStyleState: FilterStyle? = null): SpannableStringBuilder {
        // filterStyleState is passed on exactly as given, null included. Non-text blocks in the
        // result are skipped below, so they add nothing to the built text.
        val blocks = PrismBridge.buildSpanList(
            content = content.wrapDivIfNeeded(),
            isClick = false,
            clickActionMethod = null,
            filterStyleState = filterStyleState
        )
        val builder = SpannableStringBuilder("")
        for (block in blocks) {
            if (block is ContentBlock.TextBlock) {
                // Only the block's plain text is appended, with its spaces turned into no-break
                // spaces, so any spans on the block are not carried over.
                builder.append(toNbspText(block.text))
            }
        }
        return builder
    }

    /**
     * Add an item to [newList], inserting an empty text item before block-like items
     * and a separator text item between adjacent images.
     */
    private fun appendPaddedItem(
        item: BaseDraftItem,
        index: Int,
        size: Int,
        originList: List<BaseDraftItem>,
        newList: MutableList<BaseDraftItem>,
        textType: Int
    ) {
        // An attachment goes in unchanged. When the next original item is also an attachment, a
        // separator text follows it, so the pair A, A becomes A, text, A.
        if (item is AttachmentItem) {
            newList.add(item)
            addTextBetweenImages(index, size, originList, newList)
            return
        }
        // Items other than leading, image and code items are appended as they are, with no padding
        // around them.
        if (item !is ThreadLeadingItem && item !is ImageItemContent && item !is ThreadCodeItem) {
            newList.add(item)
            return
        }
        // A leading, image or code item gets an empty text before it unless the original item
        // before it is a ThreadTextBlock. At index 0 previousIndex returns 0, so the item is
        // compared with itself; it is not text, so it always gets an empty text first.
        val previous = itemAt(previousIndex(index), originList)
        if (previous != null) {
            addEmptyTextIfNeeded(textType, previous, newList)
        }
        newList.add(item)
    }

    private fun addTextBetweenImages(
        index: Int,
        size: Int,
        originList: List<BaseDraftItem>,
        newList: MutableList<BaseDraftItem>
    ) {
        // next == size means the attachment was the last item, and the check also keeps
        // originList[next] inside the list.
        val next = index + 1
        if (next != size && originList[next] is AttachmentItem) {
            // The separator uses text type 2 whatever textType the caller mapped.
            newList.add(ThreadTextBlock.create(textType = 2))
        }
    }

    /**
     * Add an empty text item unless [threadItem] is already a text item
     */
    private fun addEmptyTextIfNeeded(
        textType: Int,
        threadItem: BaseDraftItem?,
        newList: MutableList<BaseDraftItem>
    ) {
        // Only a ThreadTextBlock as the given neighbour stops the insert. Any other item, of any
        // type, causes an empty text of the given textType.
        if (threadItem !is ThreadTextBlock) {
            newList.add(ThreadTextBlock.create(SpannableStringBuilder(""), textType))
        }
    }

    /**
     * The result is clamped at 0, so the first item's "previous" is the first item itself.
     */
    private fun previousIndex(currentIndex: Int): Int {
        val index = currentIndex - 1
        return if (index < 0) 0 else index
    }

    private fun itemAt(index: Int, originList: List<BaseDraftItem>): BaseDraftItem? {
        return if (index >= 0 && index <= originList.size) originList[index] else null
    }

    private fun adjustForThreadType(
        threadType: Int,
        originList: List<BaseDraftItem>
    ): MutableList<BaseDraftItem> {
        // Empty input gives a new empty list, and the thread type is never mapped.
        if (originList.isEmpty()) {
            return ArrayList()
        }
        val textType = ThreadTextBlock.mapThreadType(threadType)
        // Type 1 pads leading, image and code items and places separators between adjacent
        // attachments. Type 4 pads only leading and hidden items. Every other type gets an
        // unpadded mutable copy.
        return when (threadType) {
            1 -> padItemsWithText(originList, textType)
            4 -> padBlockItemsWithText(originList, textType)
            else -> originList.toMutableList()
        }
    }

    private fun padItemsWithText(originList: List<BaseDraftItem>, textType: Int): MutableList<BaseDraftItem> {
        val list = ArrayList<BaseDraftItem>()
        val size = originList.size
        originList.forEachIndexed { index, item ->
            appendPaddedItem(item, index, size, originList, list, textType)
        }
        // A trailing empty text is added unless the built list already ends with text. So a lone
        // image item [image] becomes [text, image, text].
        addEmptyTextIfNeeded(textType, list.lastOrNull(), list)
        return list
    }

    private fun padBlockItemsWithText(originList: List<BaseDraftItem>, textType: Int): MutableList<BaseDraftItem> {
        val list = ArrayList<BaseDraftItem>()
        originList.forEachIndexed { index, item ->
            when (item) {
                is ThreadLeadingItem -> {
                    // A leading item gets an empty text before it unless the original item before
                    // it is text. The first item is compared with itself, so it always gets one.
                    val previous = itemAt(previousIndex(index), originList)
                    if (previous != null) {
                        addEmptyTextIfNeeded(textType, previous, list)
                    }
                    list.add(item)
                }
                is ThreadHiddenItem -> {
                    // A hidden item is padded only when it directly follows a leading item. So
                    // [leading, hidden] becomes [text, leading, text, hidden].
                    val previous = itemAt(previousIndex(index), originList)
                    if (previous is ThreadLeadingItem) {
                        addEmptyTextIfNeeded(textType, previous, list)
                    }
                    list.add(item)
                }
                else -> list.add(item)
            }
        }
        val last = list.lastOrNull()
        // In type 4, only a trailing leading item gets an empty text after it. Other last items,
        // including hidden ones, are left as they are.
        if (last is ThreadLeadingItem) {
            addEmptyTextIfNeeded(textType, last, list)
        }
        return list
    }

    /**
     * Parse reply content (thread type 1) into draft items
     */
    fun parseReplyContent(
        content: String?,
        mediasList: List<AttachmentUiModel>?,
        isClickSpan: Boolean,
        actionMethod: ClickActionMethod?
    ): MutableList<BaseDraftItem>? {
        // Always uses thread type 1 and id matching. The caller picks clickability, and the items
        // are returned unpadded.
        return if (content.isNullOrEmpty()) {
            null
        } else {
            PrismBridge.buildContentModels(
                threadType = 1,
                isCompareById = true,
                content = content,
                attachmentList = mediasList.orEmpty(),
                isClick = isClickSpan,
                clickActionMethod = actionMethod,
            ).toMutableList()
        }
    }

    /**
     * Parse content into draft items with click spans enabled
     */
    fun parseClickableContent(
        threadType: Int,
        content: String?,
        mediasList: MutableList<AttachmentUiModel>?,
        clickActionMethod: ClickActionMethod?
    ): MutableList<BaseDraftItem>? {
        // Spans are always clickable and attachments are matched by id. No padding is applied.
        return if (content.isNullOrEmpty()) {
            null
        } else {
            PrismBridge.buildContentModels(
                threadType = threadType,
                isCompareById = true,
                content = content,
                attachmentList = mediasList.orEmpty(),
                isClick = true,
                clickActionMethod = clickActionMethod,
            ).toMutableList()
        }
    }

    /**
     * Parse content into draft items and adjust them for the thread type
     */
    fun parseThreadItems(
        threadType: Int,
        content: String?,
        attachmentInfoList: MutableList<AttachmentUiModel>?
    ): MutableList<BaseDraftItem>? {
        return if (content.isNullOrEmpty()) {
            null
        } else {
            // isCompareById is false here, and that is the only difference from
            // parseThreadItemsById.
            val rawItems = PrismBridge.buildContentModels(
                threadType = threadType,
                isCompareById = false,
                content = content,
                attachmentList = attachmentInfoList.orEmpty(),
                isClick = false,
                clickActionMethod = null,
            )
            adjustForThreadType(
                threadType,
                rawItems,
            )
        }
    }

    fun parseMediaItemsLegacy(
        threadType: Int,
        content: String?,
        mediasList: List<AttachmentUiModel>?
    ): MutableList<BaseDraftItem>? {
        return if (content.isNullOrEmpty()) {
            null
        } else {
            // Like a non-clickable, id-matched parse, but styles are filtered with
            // FilterStyle.Filtered. The result is not padded.
            PrismBridge.buildContentModels(
                threadType = threadType,
                isCompareById = true,
                content = content,
                attachmentList = mediasList.orEmpty(),
                isClick = false,
                clickActionMethod = null,
                filterStyleState = FilterStyle.Filtered,
            ).toMutableList()
        }
    }

    /**
     * Format items with filtering options
     */
    fun parseItemsWithOptions(
        threadType: Int,
        isCompareById: Boolean,
        content: String?,
        mediasList: List<AttachmentUiModel>?,
        isClick: Boolean,
        clickActionMethod: ClickActionMethod?,
        isAddLineBreakForDivFlag: Boolean
    ): MutableList<BaseDraftItem>? {
        // Thread type, id matching and clickability all come from the caller. The items are
        // returned without padding.
        return if (content.isNullOrEmpty()) null else {
            PrismBridge.buildContentModels(
                threadType = threadType,
                isCompareById = isCompareById,
                content = content,
                attachmentList = mediasList.orEmpty(),
                isClick = isClick,
                clickActionMethod = clickActionMethod
            ).toMutableList()
        }
    }

    fun parseQuoteThreadItems(
        threadType: Int,
        content: String?,
        attachmentInfoList: List<AttachmentUiModel>?
    ): MutableList<BaseDraftItem>? {
        // Delegates to parseThreadItemsById without changing any argument.
        return parseThreadItemsById(threadType, content, attachmentInfoList)
    }

    /**
     * Same as [parseThreadItems], but attachments are matched by id
     */
    fun parseThreadItemsById(
        threadType: Int,
        content: String?,
        attachmentInfoList: List<AttachmentUiModel>?
    ): MutableList<BaseDraftItem>? {
        return if (content.isNullOrEmpty()) {
            null
        } else {
            val rawItems = PrismBridge.buildContentModels(
                threadType = threadType,
                isCompareById = true,
                content = content,
                attachmentList = attachmentInfoList.orEmpty(),
                isClick = false,
                clickActionMethod = null,
            )
            adjustForThreadType(
                threadType,
                rawItems,
            )
        }
    }

    /**
     * Filter new attachments not already in the content
     */
    fun filterNewAttachments(
        data: CommentDTO,
        attachmentList: List<AttachmentInfoDTO>?
    ): List<AttachmentInfoDTO>? {
        // Collect the image blocks already referenced by the post body
        val newAttachmentInfo = mutableListOf<ContentBlock.ImageBlock>()

        // If the comment has no quotable or no post body, nothing is collected, and every given
        // attachment is kept.
        data.getQuotable()?.postBody?.let { postBody ->
            val filterItems = PrismBridge.buildSpanList(
                content = postBody,
                isClick = false,
                clickActionMethod = null,
                filterStyleState = FilterStyle.Filtered,
            )

            val attaches = filterItems.filterIsInstance<ContentBlock.ImageBlock>()

            if (attaches.isNotEmpty()) {
                newAttachmentInfo.addAll(attaches)
            }
        }

        // A null list gives null. Order is kept, and an attachment is dropped when any collected
        // image block's matchesAttachId accepts its id, with a null id checked as -1. For example,
        // ids 5 and 7 with a body image matching 5 leave only 7.
        return attachmentList?.let {
            val filtered = mutableListOf<AttachmentInfoDTO>()
            for (attachmentInfo in it) {
                val filterItem = newAttachmentInfo.firstOrNull {
                    it.matchesAttachId(attachmentInfo.getAttachId() ?: -1L)
                }
                if (filterItem == null) {
                    filtered.add(attachmentInfo)
                }
            }
            filtered
        }
    }

    private fun toPlainContent(content: String?): String {
        // Null or empty content skips parsing. Otherwise the span list of the div-wrapped content,
        // with styles filtered, is flattened by RichText.plainTextOf.
        return if (content.isNullOrEmpty()) "" else
            RichText.plainTextOf(PrismBridge.buildSpanList(
                content = content.wrapDivIfNeeded(),
                isClick = false,
                clickActionMethod = null,
                filterStyleState = FilterStyle.Filtered,
            ))
    }

    fun toSpannableText(content: String?): SpannableStringBuilder {
        // Null or empty content gives a new empty builder. Any other content goes through
        // wrapAllWithNbsp with no style filter.
        return if (content.isNullOrEmpty()) SpannableStringBuilder("") else
            wrapAllWithNbsp(content)
    }

    fun mergeToSpannable(mergeContent: String): SpannableStringBuilder {
        // Unlike toSpannableText, this always parses, even when the content is empty.
        return wrapAllWithNbsp(mergeContent)
    }

    /** Spaces of a text block kept as no-break spaces, so they are not collapsed or wrapped. */
    private fun toNbspText(text: String): String = text.replace(' ', '\u00A0')

    /**
     * These three share toPlainContent. trimmedPlainText also accepts null and trims the result.
     */
    fun toPlainNickname(nickname: String): String = toPlainContent(nickname)
    fun toPlainString(content: String): String = toPlainContent(content)
    fun trimmedPlainText(content: String?): String = toPlainContent(content).trim()
    /**
     * FilterStyle.Excluded is used here, while toSpannableText passes no filter.
     */
    fun toStyledText(content: String): CharSequence = wrapAllWithNbsp(content, FilterStyle.Excluded)
    /** With a [clickActionMethod], the text keeps its spans, and a tap on a mentioned user goes to it. */
    @JvmOverloads
    fun toSpannableWithoutBreaks(content: String, clickActionMethod: ClickActionMethod? = null): SpannableStringBuilder {
        // Both literal and HTML-escaped br tags are removed before the div wrapper is added, so no
        // line break reaches the parser.
        val blocks = PrismBridge.buildSpanList(
            content = content
                .replace("&lt;br&gt;", "")
                .replace("<br>", "")
                .wrapDivIfNeeded(),
            isClick = clickActionMethod != null,
            clickActionMethod = clickActionMethod,
            filterStyleState = FilterStyle.Filtered,
        )
        val builder = SpannableStringBuilder("")
        for (block in blocks) {
            if (block is ContentBlock.TextBlock) {
                builder.append(if (clickActionMethod != null) block.spannedText else block.text)
                continue
            }
            // Non-text blocks are turned into text with the application context from
            // AccountManager2, so here they appear in the output, unlike in wrapAllWithNbsp.
            builder.append(block.toText(AccountManager2.getInstance().realApplication))
        }
        return builder
    }

}
