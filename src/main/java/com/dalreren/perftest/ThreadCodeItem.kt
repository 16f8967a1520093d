package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentUiModel

/**
 * A linked video (a YouTube link) in a thread's content: the link as an attachment, its
 * [codeContent] (the video's type, the `data-type` of its `video` tag) and the list levels it
 * stands in.
 */
class ThreadCodeItem private constructor(
    var attachment: AttachmentUiModel?,
    val codeContent: String?,
    val infos: List<BaseDraftItem.LiInfo>?,
) : BaseDraftItem() {

    /** The link's type, as the publisher's extend list names it. */
    val videoFlag: String?
        get() = codeContent

    override fun getAttachmentUiModel(): AttachmentUiModel? = attachment

    override fun hasContent(): Boolean = attachment != null

    override fun canEdit(): Boolean = true

    companion object {
        fun create(
            attachmentSimpleItem: AttachmentUiModel?,
            codeType: String?,
            infos: List<BaseDraftItem.LiInfo>? = null,
        ): ThreadCodeItem = ThreadCodeItem(attachmentSimpleItem, codeType, infos)
    }
}
