/*
 * Base for the items a draft editor holds, where every capability query answers false by default
 * except isDeletable, and subclasses override what applies. The property forms forward to the
 * function forms (canEdit, canQuote, hasContent), and isSendable and canSubmit both end in
 * hasContent(), so overriding hasContent() alone changes all three answers unless those members
 * are overridden too.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentUiModel

abstract class BaseDraftItem(
    // 编辑时是修改要重新存储到草稿箱，还是新增
    var isModify: Boolean = true,
    var quote: PostDetail? = null,

    var isQuotableType: Boolean = false
){
    open fun canEdit(): Boolean = false

    open fun canQuote(): Boolean = false

    open fun getAttachmentUiModel(): AttachmentUiModel? { return null }

    // What the editor's rows ask of any item; each kind of item overrides the ones that apply to it.
    open val canEdit: Boolean get() = canEdit()
    open val canQuote: Boolean get() = canQuote()
    open fun attachmentModel(): AttachmentUiModel? = getAttachmentUiModel()
    open fun isAttachment(): Boolean = false
    open fun hasImageResult(): Boolean = false
    open val hasCircle: Boolean get() = false
    open val isSelectable: Boolean get() = false
    open val isClickable: Boolean get() = false
    open val hasContent: Boolean get() = hasContent()
    open fun hasContent(): Boolean = false
    open val isSendable: Boolean get() = hasContent
    open fun canSubmit(): Boolean = hasContent()
    open fun isBlock(): Boolean = false
    open fun isAtomic(): Boolean = false
    open fun isDeletable(): Boolean = true
    open fun isFixed(): Boolean = false
    open fun isStandalone(): Boolean = false
    open fun hasSelectTime(): Boolean = false
    open fun isReeditPollAllowed(): Boolean = false

    /**
     * Numbering data for a list row: nesting level, whether it is ordered, its number and whether
     * it is shown; isOrdered and isShown only re-expose two of these fields.
     */
    data class LiInfo(
            val listLevel: Int,
            val ordered: Boolean,
            val number: Int,
            val isShow: Boolean
    ) {
        val isOrdered: Boolean get() = ordered
        val isShown: Boolean get() = isShow
    }
}
