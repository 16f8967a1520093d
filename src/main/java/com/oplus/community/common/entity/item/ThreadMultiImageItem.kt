/*
 * Groups image attachments into one content item built through create. It is ready only when the
 * list is non-empty and every attachment has an imageResult.
 */
package com.oplus.community.common.entity.item

import com.oplus.community.model.entity.AttachmentUiModel
import content.BaseContentInfo

class ThreadMultiImageItem private constructor() : BaseContentInfo() {
    val multiImageList by lazy { mutableListOf<AttachmentUiModel>() }

    override fun hasImages(): Boolean {
        return multiImageList.isNotEmpty()
    }

    /**
     * An empty list returns false here, so an item with no images never counts as ready.
     */
    override fun isReady(): Boolean {
        if (!hasImages())
            return false
        return !multiImageList.any { it.imageResult == null }
    }

    companion object {
        fun create(list: List<AttachmentUiModel>? = null): ThreadMultiImageItem {
            return ThreadMultiImageItem().apply {
                list?.takeIf { it.isNotEmpty() }?.let { multiImageList.addAll(it) }
            }
        }
    }
}
