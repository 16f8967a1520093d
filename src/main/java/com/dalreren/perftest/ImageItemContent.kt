/*
 * Represents a draft row that holds an optional attachment and a list of link info, built only
 * through create because the constructor is private. The attachment can be replaced later. Quoting
 * and submitting are allowed only once that attachment has a videoResult.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentUiModel

class ImageItemContent private constructor(
    private var attachment: AttachmentUiModel?,
    val linkInfoList: List<BaseDraftItem.LiInfo>?,
) : BaseDraftItem() {
    override fun getAttachmentUiModel(): AttachmentUiModel? = attachment

    fun getAttachment(): AttachmentUiModel? = attachment

    fun setAttachment(attachment: AttachmentUiModel?) {
        this.attachment = attachment
    }

    override fun canEdit(): Boolean = true

    override fun canQuote(): Boolean = attachment?.videoResult != null

    /** The draft check: a video row has content once a video is set, and may be sent once it is uploaded. */
    override fun hasContent(): Boolean = attachment != null

    /**
     * Submitting follows the same videoResult check as quoting, so the two always agree.
     */
    override fun canSubmit(): Boolean = canQuote()

    companion object {
        fun create(
            attachmentUiModel: AttachmentUiModel? = null,
            liInfos: List<BaseDraftItem.LiInfo>? = null,
        ): ImageItemContent {
            return ImageItemContent(
                attachment = attachmentUiModel,
                linkInfoList = liInfos,
            )
        }
    }
}
