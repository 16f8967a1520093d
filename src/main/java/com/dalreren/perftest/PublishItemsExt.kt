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
