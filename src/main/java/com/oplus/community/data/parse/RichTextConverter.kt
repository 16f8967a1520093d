/*
 * Converts between the editor's draft items and content blocks. Spanned text is cut into paragraph
 * blocks and line-break blocks, and draft list, image, video and code items become blocks;
 * toTextItem and toRichTextItems turn blocks back into draft items. All list information goes
 * through resolveStyles, which reads and rewrites a caller-owned styleCache keyed by list level.
 * Consecutive list items share list and item objects only when one cache is passed through the
 * blocks in document order. Attachment blocks hold an uploaded attach id for DELIVER and WEB_DRAFT
 * and a local display URI for PREVIEW and LOCAL_DRAFT, and isCompareById picks which one dataValue
 * is matched as when reading back.
 */
package com.oplus.community.data.parse

import android.net.Uri
import android.text.Spanned
import android.text.SpannedString
import com.dalreren.perftest.AttachmentItem
import com.dalreren.perftest.BaseDraftItem
import com.dalreren.perftest.BulletSpan
import com.dalreren.perftest.ContentBlock
import com.dalreren.perftest.ContentBlock.HiddenContentPrompt
import com.dalreren.perftest.ContentBlock.ImageBlock
import com.dalreren.perftest.ContentBlock.MediaBlock
import com.dalreren.perftest.ContentBlock.TextBlock
import com.dalreren.perftest.HiddenContentPromptItem
import com.dalreren.perftest.ImageItemContent
import com.dalreren.perftest.ListType
import com.dalreren.perftest.Logger
import com.dalreren.perftest.NumberSpan
import com.dalreren.perftest.Style
import com.dalreren.perftest.ThreadCodeItem
import com.dalreren.perftest.ThreadLeadingItem
import com.dalreren.perftest.ThreadTextBlock
import com.dalreren.perftest.applyEmoticonSpans
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.model.entity.toUiModel

// 匹配段落及其后连续的换行符
private val trailingNewlinesRegex = Regex("(.*[^\\n])\\n+")
/**
 * Matches either a run of CRLF pairs or a run of any mix of CR and LF; the CRLF branch is tried
 * first, so for "\r\n\n" the first match is only "\r\n".
 */
private val lineBreakRegex = Regex("(\\r\\n)+|[\\n\\r]+")

/**
 * Ordered NumberSpan entries are collected before unordered BulletSpan entries, whatever their
 * positions in the text, and each becomes one list-kind/list-item pair in the result.
 */
fun Spanned.getListItemStyles(styleCache: MutableMap<Int, ListType>): List<Style> {
    // A span without style info counts as level 1; bullets carry number 0 because only ordered
    // items are numbered.
    val orderedSpans = getSpans(0, length, NumberSpan::class.java)
        .map { BaseDraftItem.LiInfo(it.style?.listLevel ?: 1, true, it.number, it.shown) }
    val unorderedSpans = getSpans(0, length, BulletSpan::class.java)
        .map { BaseDraftItem.LiInfo(it.gapInfo?.listLevel ?: 1, false, 0, it.visible) }
    return resolveStyles(styleCache, orderedSpans + unorderedSpans)
}

fun Spanned.splitAtFirstLineBreak(styleCache: MutableMap<Int, ListType>): Pair<TextBlock, TextBlock>? {
    // Text with no CR or LF cannot be split, so null tells the caller to keep it as one block.
    if (!contains("\r\n") && !contains("\n") && !contains("\r")) {
        return null
    }
    // toString keeps the same length as the Spanned, so the match range can index the spans
    // directly; only the first break run is used.
    lineBreakRegex.findAll(toString()).firstOrNull()?.let {
        return try {
            // The part before the break keeps its spans and list styles, while the break run
            // becomes a plain block with no styles.
            val text = SpannedString.valueOf(subSequence(0, it.range.first))
            TextBlock.create(text.toString(), text, text.getListItemStyles(styleCache)) to
                TextBlock.create(it.value, SpannedString.valueOf(it.value), arrayListOf())
        } catch (e: Exception) {
            // Any failure is logged and turned into null, so the caller falls back to a single
            // unsplit block.
            Logger.d("", "error", e)
            null
        }
    }
    return null
}

/**
 * Cache keys come in pairs per level: 2*level holds the OrderedList or UnorderedList and 2*level-1
 * holds the ListItem. For an ordered level-2 item numbered 3, key 4 holds OrderedList(level 2) and
 * key 3 holds ListItem(number 3).
 */
private fun resolveStyles(
    styleCache: MutableMap<Int, ListType>,
    liInfos: List<BaseDraftItem.LiInfo>,
): List<ListType> {
    // Pruning first means a block with no list info clears the whole cache, so the next list
    // starts fresh.
    removeUnmatchedStyles(styleCache, liInfos)
    return buildList {
        liInfos.forEach { tempLi ->
            val style = styleCache.getOrPut(tempLi.listLevel * 2) {
                if (tempLi.isOrdered) {
                    ListType.OrderedList().apply { setListLevel(tempLi.listLevel) }
                } else {
                    ListType.UnorderedList().apply { setListLevel(tempLi.listLevel) }
                }
            }
            // A shown item starts a new list entry, so the cached ListItem is dropped and rebuilt
            // with this item's number; a hidden one reuses the previous ListItem as a
            // continuation.
            if (tempLi.isShown) {
                styleCache.remove(tempLi.listLevel * 2 - 1)
            }
            val li = styleCache.getOrPut(tempLi.listLevel * 2 - 1) {
                ListType.ListItem(listKind = (style as? ListType.ListKind<*>), number = tempLi.number)
            }
            add(style)
            add(li)
        }
    }
}

/**
 * Removes every cache entry whose level has no LiInfo in the current block, or whose type
 * conflicts with the first LiInfo found at that level.
 */
private fun removeUnmatchedStyles(styleCache: MutableMap<Int, ListType>, liLevels: List<BaseDraftItem.LiInfo>) {
    val iterator = styleCache.iterator()
    while (iterator.hasNext()) {
        val entry = iterator.next()
        // Integer division maps both keys of a pair to one level: (3+1)/2 = 2 and (4+1)/2 = 2.
        val listLevel = (entry.key + 1) / 2
        val tempLi = liLevels.find { it.listLevel == listLevel }
        if (!tempLi.matchesStyle(entry.value)) {
            iterator.remove()
        }
    }
}

/**
 * An ordered entry conflicts with an UnorderedList or an unordered ListItem, and an unordered
 * entry does the reverse; any other ListType subtype is kept.
 */
private fun BaseDraftItem.LiInfo?.matchesStyle(style: ListType): Boolean = when {
    this == null -> false
    isOrdered -> when (style) {
        is ListType.UnorderedList -> false
        is ListType.ListItem -> style.isOrdered
        else -> true
    }
    else -> when (style) {
        is ListType.OrderedList -> false
        is ListType.ListItem -> !style.isOrdered
        else -> true
    }
}

/**
 * Produces a block that carries only list styles, with an empty style list when infos is null.
 */
fun ThreadLeadingItem.toListBlock(styleCache: MutableMap<Int, ListType>) =
    ContentBlock.EmptyBlock.create(this.infos?.resolveStyleList(styleCache) ?: emptyList())

fun AttachmentItem.toImageItem(
    styleCache: MutableMap<Int, ListType>,
    formatType: PrismBridge.FormatType,
) = attachmentUiModel?.run {
    // Upload formats reference the server attach id and yield null while imageResult is missing;
    // local formats use the display URI, so no upload is needed.
    when (formatType) {
        PrismBridge.FormatType.DELIVER, PrismBridge.FormatType.WEB_DRAFT -> {
            imageResult?.let {
                ImageBlock.create(
                    dataType = "file",
                    dataValue = it.attachId.toString(),
                    reduce = isSelected,
                    styles = liInfos?.resolveStyleList(styleCache) ?: emptyList(),
                )
            }
        }

        PrismBridge.FormatType.PREVIEW, PrismBridge.FormatType.LOCAL_DRAFT -> {
            ImageBlock.create(
                dataType = "file",
                dataValue = localAttachmentInfo.displayUri.toString(),
                reduce = isSelected,
                styles = liInfos?.resolveStyleList(styleCache) ?: emptyList(),
            )
        }
    }
}

private fun List<BaseDraftItem.LiInfo>.resolveStyleList(styleCache: MutableMap<Int, ListType>) =
    resolveStyles(styleCache, this)

fun Spanned.splitParagraphs(
    styleCache: MutableMap<Int, ListType>,
): List<TextBlock> {
    var index = 0
    return buildList {
        // Each match covers a paragraph with at least one non-LF character plus all the LFs after
        // it.
        val matches = trailingNewlinesRegex.findAll(this@splitParagraphs.toString())
        matches.forEach {
            // Text the regex skipped, such as the leading "\n\n" in "\n\nab\n", becomes a plain
            // block with no list styles.
            if (it.range.first > index) {
                val gap = this@splitParagraphs.subSequence(index, it.range.first).toString()
                add(TextBlock.create(gap, SpannedString.valueOf(gap), arrayListOf()))
            }
            // The range end is the last LF and is excluded. For "ab\n\n\ncd" the match is 0..4,
            // the text is "ab\n\n", and the split gives "ab" and "\n\n".
            val text = SpannedString.valueOf(this@splitParagraphs.subSequence(it.range.first, it.range.last))
            val pair = text.splitAtFirstLineBreak(styleCache)
            when (pair) {
                null -> {
                    add(TextBlock.create(text.toString(), text, text.getListItemStyles(styleCache)))
                }
                else -> {
                    add(pair.first)
                    add(pair.second)
                }
            }

            // Moves past the final LF so that the next gap check starts after this match.
            index = it.range.last + 1
        }
        // A trailing paragraph with no newline after it, such as "cd" above, is never matched by
        // the regex and is added here.
        if (index < this@splitParagraphs.length) {
            val text = SpannedString.valueOf(this@splitParagraphs.subSequence(index, this@splitParagraphs.length))
            add(TextBlock.create(text.toString(), text, text.getListItemStyles(styleCache)))
        }
    }
}

fun ThreadTextBlock.toParagraphs(styleCache: MutableMap<Int, ListType>) = text?.splitParagraphs(styleCache)

fun ContentBlock.toTextItem(
    textType: Int,
    isCompareById: Boolean,
    attachmentList: List<AttachmentUiModel>?,
): BaseDraftItem? {
    return when (this) {
        is TextBlock -> {
            ThreadTextBlock.create(spannedText.applyEmoticonSpans(), textType)
        } // 文本
        is ImageBlock -> {
            // getSpannedText yields the old-format image as first and the new-format block as
            // second; the old format is checked first.
            val oldFormatImage = getSpannedText().first
            val newFormatImage = getSpannedText().second
            when {
                oldFormatImage != null -> {
                    // An old-format image without a src is dropped.
                    if (oldFormatImage.src.isNullOrEmpty()) {
                        return null
                    }
                    AttachmentItem.create(
                        attachmentUiModel = LocalAttachmentInfo.createStatic(
                            oldFormatImage.imageId,
                            oldFormatImage.src?.let { Uri.parse(it) },
                            oldFormatImage.src?.let { Uri.parse(it) },
                            oldFormatImage.sourceWidth,
                            oldFormatImage.sourceHeight,
                        ).toUiModel(),
                        liInfos = liAttrs?.map {
                            BaseDraftItem.LiInfo(it.level, it.isOrdered, it.number, it.isShown(this))
                        },
                    )
                }
                // New-format images resolve only against the supplied attachments, and the first
                // match wins.
                newFormatImage != null && attachmentList != null -> {
                    var attachmentSimpleItem: AttachmentUiModel? = null

                    // With isCompareById the dataValue is parsed as an id, and a non-numeric value
                    // gives null; otherwise it is compared as a display URI.
                    val id = if (isCompareById) {
                        newFormatImage.dataValue?.toLongOrNull()
                    } else {
                        null
                    }

                    val displayUri = if (isCompareById) {
                        null
                    } else {
                        newFormatImage.dataValue
                    }

                    for (attachmentItem in attachmentList) {
                        val isMatch = attachmentItem.matchesLocalAttachment(id, displayUri)
                        if (isMatch) {
                            attachmentSimpleItem = attachmentItem
                            break
                        }
                    }

                    // When no attachment matches, the image is dropped; otherwise the block's
                    // reduce flag becomes the item's selection state.
                    attachmentSimpleItem?.let {
                        AttachmentItem.create(
                            attachmentUiModel = it,
                            liInfos = liAttrs?.map {
                                BaseDraftItem.LiInfo(it.level, it.isOrdered, it.number, it.isShown(this))
                            },
                        ).apply {
                            isSelected = newFormatImage.reduce
                        }
                    }
                }
                else -> null
            } // 图片
        }
        is MediaBlock.InStation -> {
            var attachmentSimpleItem: AttachmentUiModel? = null

            val id = if (isCompareById) {
                dataValue?.toLongOrNull()
            } else {
                null
            }

            val displayUri = if (isCompareById) {
                null
            } else {
                dataValue
            }

            // A null attachmentList leaves no match, so the video block yields null.
            attachmentList?.let {
                for (attachmentItem in it) {
                    val isMatch = attachmentItem.matchesAttachment(id, displayUri)
                    if (isMatch) {
                        attachmentSimpleItem = attachmentItem
                        break
                    }
                }
            }
            attachmentSimpleItem?.let {
                return ImageItemContent.create(
                    attachmentUiModel = it,
                    liInfos = liAttrs?.map {
                        BaseDraftItem.LiInfo(it.level, it.isOrdered, it.number, it.isShown(this))
                    },
                )
            }
            return null // 视频
        }
        is MediaBlock.YouTube -> {
            // The YouTube link becomes a URL-based attachment and the block's dataType becomes the
            // code type.
            ThreadCodeItem.create(
                attachmentSimpleItem = LocalAttachmentInfo.createFromUrl(url = videoLink).toUiModel(),
                codeType = dataType,
                infos = liAttrs?.map {
                    BaseDraftItem.LiInfo(it.level, it.isOrdered, it.number, it.isShown(this))
                },
            ) // 代码块
        }
        is ContentBlock.EmptyBlock -> {
            ThreadLeadingItem.create(
                liAttrs?.map {
                    BaseDraftItem.LiInfo(it.level, it.isOrdered, it.number, it.isShown(this))
                },
            )
        }
        is HiddenContentPrompt -> {
            HiddenContentPromptItem()
        } // 收纳
        else -> {
            null
        } // 未支持类型
    }
}

/**
 * Returns null when the code item has no attachment.
 */
fun ThreadCodeItem.toFileItem(styleCache: MutableMap<Int, ListType>) =
    attachment?.let { attachmentItem ->
        MediaBlock.create(
            codeContent,
            attachmentItem.localAttachmentInfo?.displayUri.toString(),
            infos?.resolveStyleList(styleCache) ?: emptyList(),
        )
    }

fun ImageItemContent.toVideoItem(
    styleCache: MutableMap<Int, ListType>,
    formatType: PrismBridge.FormatType,
): MediaBlock? {
    return getAttachment()?.run {
        when (formatType) {
            // As with images, upload formats need videoResult and use its attach id, while local
            // formats use the display URI.
            PrismBridge.FormatType.DELIVER, PrismBridge.FormatType.WEB_DRAFT -> {
                videoResult?.let {
                    MediaBlock.create(
                        "file",
                        it.attachId.toString(),
                        linkInfoList?.resolveStyleList(styleCache) ?: emptyList(),
                    )
                }
            }
            PrismBridge.FormatType.LOCAL_DRAFT, PrismBridge.FormatType.PREVIEW -> {
                MediaBlock.create(
                    "file",
                    localAttachmentInfo?.displayUri.toString(),
                    linkInfoList?.resolveStyleList(styleCache) ?: emptyList(),
                )
            }
        }
    }
}

/**
 * 列表内容返回
 */
fun List<ContentBlock>.toRichTextItems(
    threadType: Int,
    isCompareById: Boolean,
    attachmentList: List<AttachmentUiModel>?,
): List<BaseDraftItem> {
    // The thread type is mapped once and shared by every block; blocks whose conversion returns
    // null are skipped, so the result can be shorter than the input.
    val tType = ThreadTextBlock.mapThreadType(threadType)
    return mapNotNull {
        it.toTextItem(tType, isCompareById, attachmentList)
    }
}
