package com.dalreren.perftest

import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel

/**
 * Changes rows of the publisher's editor in place and reports each changed row's index.
 */
object ItemListUpdater {

    /** Shows [circleInfo] in the circle row. */
    fun updateCircleInfo(items: List<BaseArticleItem>, circleInfo: CircleInfoDTO, changed: (Int) -> Unit) {
        items.forEachIndexed { index, item ->
            val draft = item.draftItem
            if (draft is CircleItem) {
                draft.circle = circleInfo
                changed(index)
            }
        }
    }

    /**
     * The row that holds the same local file as [attachmentUiModel] takes its new local info (a
     * picked video's size, a re-picked file); [upload] then starts the row's upload, when given.
     */
    fun replaceAttachment(
        items: List<BaseArticleItem>,
        attachmentUiModel: AttachmentUiModel,
        upload: ((BaseArticleItem) -> Unit)? = null,
        changed: (Int) -> Unit,
    ) {
        val index = items.indexOfFirst {
            it.draftItem.attachmentModel()?.isSameLocalAttachment(attachmentUiModel) == true
        }
        if (index < 0) return
        val item = items[index]
        item.draftItem.attachmentModel()?.copyLocalInfoFrom(attachmentUiModel)
        upload?.invoke(item)
        changed(index)
    }
}
