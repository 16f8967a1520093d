/*
 * Holds one reply draft: editable text, an optional attachment, hints and an id. The draft checks
 * are derived from these fields: content exists when there is text or an attachment, and the draft
 * can be sent when there is text, and also an attachment image if an attachment is present.
 * Instances come only from the factory, which replaces null text with an empty builder.
 */
package com.dalreren.perftest

import android.text.Editable
import android.text.SpannableStringBuilder
import com.oplus.community.model.entity.AttachmentUiModel

class ReplyDraftItem private constructor(
    private var text: Editable?,
    var attachment: AttachmentUiModel?,
    var hints: String?,
    val id: Long,
    var index: Int = -1
) : BaseDraftItem() {

    var isEdited: Boolean = false
    var isLocked: Boolean = false
    /** Set on the first poll option of the editor's list only. */
    var isFirst: Boolean = false
    /**
     * True for an attachment alone, even with empty text.
     */
    override val hasContent: Boolean
        get() = text?.isNotEmpty() == true || attachment != null

    /**
     * For example, text plus an attachment whose imageResult is null is not sendable, while the
     * same text without any attachment is.
     */
    override val isSendable: Boolean
        get() = if (hasAttachment) {
            hasAttachmentCover && hasText
        } else {
            hasText
        }

    val hasText: Boolean
        get() = text.isNullOrEmpty().not()

    /** The draft checks ask the same questions as functions. */
    override fun hasContent(): Boolean = hasContent

    override fun canSubmit(): Boolean = isSendable

    val hasAttachment: Boolean
        get() = attachment != null

    val hasAttachmentCover: Boolean
        get() = attachment?.imageResult != null

    fun getText() = text
    fun setText(value: Editable?) {
        text = value
    }

    fun getAttachmentModel() = attachment

    companion object Factory {
        fun create(
            text: Editable? = null,
            attachmentUiModel: AttachmentUiModel? = null,
            hints: String? = null,
            id: Long = -1
        ): ReplyDraftItem {
            // Index is left at -1; id defaults to -1 unless given.
            return ReplyDraftItem(
                text ?: SpannableStringBuilder(""),
                attachmentUiModel,
                hints,
                id
            )
        }
    }

}
