package com.dalreren.perftest

import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.TopicItem

/**
 * Look-ups over the publisher's editor rows and topics.
 */

/** The row that holds the selected circle, or null when the editor shows none. */
fun List<BaseArticleItem>.findCircleItem(): BaseArticleItem? = firstOrNull { it.draftItem is CircleItem }

/** Whether a topic with the same id is already chosen. */
fun List<TopicItem>.containsTopic(topicItem: TopicItem): Boolean = any { it.id == topicItem.id }

/**
 * Carries what the editor chose locally (the flair, the check and custom-category marks, the
 * profile hint) from the circle it was opened with onto the circle just fetched from the server.
 */
fun CircleInfoDTO.copyFrom(local: CircleInfoDTO) {
    local.selectFlair?.let { selectFlair = it }
    isChecked = local.isChecked
    isCustomCategory = local.isCustomCategory
    customCategoryName = local.customCategoryName ?: customCategoryName
    profileHint = local.profileHint ?: profileHint
}

/** The draft items the rows show, in row order: what drafts, previews and posts are built from. */
fun List<BaseArticleItem>.toContentList(): List<BaseDraftItem> = map { it.draftItem }

/** The editor's content count: the characters of its text rows, which the content limit is checked against. */
fun List<BaseArticleItem>.countContent(): Int =
    sumOf { (it.draftItem as? ThreadTextBlock)?.text?.length ?: 0 }

/** The row at [index]. */
fun List<BaseArticleItem>.findItem(index: Int): BaseArticleItem = this[index]

/**
 * The image stickers that the text rows hold and the index of the last row holding one (-1 when
 * none does).
 */
fun List<BaseArticleItem>.findItemRange(): Pair<Int, Int> {
    var count = 0
    var lastIndex = -1
    forEachIndexed { index, item ->
        val text = (item.draftItem as? ThreadTextBlock)?.text ?: return@forEachIndexed
        val stickers = text.getSpans(0, text.length, StickerImageSpan::class.java).size
        if (stickers > 0) {
            count += stickers
            lastIndex = index
        }
    }
    return count to lastIndex
}
