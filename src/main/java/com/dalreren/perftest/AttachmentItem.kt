/*
 * A draft entry that wraps an optional attachment model, built only through create, whose checks
 * read that model.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentUiModel

/**
 * JvmName renames the property getter so it does not clash on the JVM with the overridden
 * getAttachmentUiModel().
 */
class AttachmentItem private constructor(@get:JvmName("getAttachmentUiModelValue") var attachmentUiModel: AttachmentUiModel?, val liInfos: List<BaseDraftItem.LiInfo>?) : BaseDraftItem() {

    var isSelected = false

    override fun attachmentModel() = attachmentUiModel

    override fun getAttachmentUiModel() = attachmentUiModel

    override fun isAttachment() = true

    override fun hasImageResult() = attachmentUiModel?.imageResult != null

    /** The draft check: an image row may be sent once its image is uploaded. */
    override fun hasContent() = attachmentUiModel != null

    /**
     * Stricter than hasContent: it needs an image result, not just a model.
     */
    override fun canSubmit() = hasImageResult()

    companion object {
        fun create(
            attachmentUiModel: AttachmentUiModel? = null,
            liInfos: List<BaseDraftItem.LiInfo>? = null
        ): AttachmentItem {
            return AttachmentItem(attachmentUiModel, liInfos)
        }
    }
}
