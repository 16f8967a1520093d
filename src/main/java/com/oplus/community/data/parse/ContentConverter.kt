package com.oplus.community.data.parse

import android.text.Spanned
import com.dalreren.perftest.AttachmentItem
import com.dalreren.perftest.BaseDraftItem
import com.dalreren.perftest.ContentBlock
import com.dalreren.perftest.ImageItemContent
import com.dalreren.perftest.ListType
import com.dalreren.perftest.ThreadCodeItem
import com.dalreren.perftest.ThreadLeadingItem
import com.dalreren.perftest.ThreadTextBlock
import com.oplus.community.model.entity.AttachmentUiModel

/**
 * The conversions between content blocks (parsed html) and draft items that [PrismBridge] runs,
 * under one name. [styleCache] is the list state carried from one block to the next.
 */
object ContentConverter {

    fun toContentModels(
        blocks: List<ContentBlock>,
        threadType: Int,
        isCompareById: Boolean,
        attachmentList: List<AttachmentUiModel>?,
    ): List<BaseDraftItem> = blocks.toRichTextItems(threadType, isCompareById, attachmentList)

    fun convertSpanned(spanned: Spanned, styleCache: MutableMap<Int, ListType>): List<ContentBlock> =
        spanned.splitParagraphs(styleCache)

    fun convertTextBlock(item: ThreadTextBlock, styleCache: MutableMap<Int, ListType>): List<ContentBlock>? =
        item.toParagraphs(styleCache)

    fun convertAttachment(
        item: AttachmentItem,
        styleCache: MutableMap<Int, ListType>,
        formatType: PrismBridge.FormatType,
    ): ContentBlock? = item.toImageItem(styleCache, formatType)

    fun convertLeading(item: ThreadLeadingItem, styleCache: MutableMap<Int, ListType>): ContentBlock =
        item.toListBlock(styleCache)

    fun convertImageItem(
        item: ImageItemContent,
        styleCache: MutableMap<Int, ListType>,
        formatType: PrismBridge.FormatType,
    ): ContentBlock.MediaBlock? = item.toVideoItem(styleCache, formatType)

    fun convertCodeItem(item: ThreadCodeItem, styleCache: MutableMap<Int, ListType>): ContentBlock.MediaBlock? =
        item.toFileItem(styleCache)
}
