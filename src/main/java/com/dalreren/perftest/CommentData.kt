package com.dalreren.perftest

import com.oplus.community.circle.ui.widget.CommentView
import com.oplus.community.model.entity.AttachmentUiModel

/**
 * The comment being written on an article or comment page: its text, the picture added to it,
 * the quote it carries ([extra]), the comment it replies to ([target]) and, when an existing
 * comment is edited, that comment ([comment]). CircleCommonViewModel keeps one per reply target
 * as a draft; CommentViewModel holds the one of the comment input.
 */
class CommentData(
    var content: CharSequence? = null,
    var attachment: AttachmentUiModel? = null,
    var extra: PostDetail? = null,
    var target: CommentView.Comment? = null,
    var comment: CommentView.Comment? = null,
    var hasReplies: Boolean = false,
) {

    /** Something was typed or added, so the draft is kept for its reply target. */
    fun hasDraft(): Boolean = !content.isNullOrBlank() || attachment != null || extra != null

    /** Text or a finished picture upload can be sent. */
    val isSendEnabled: Boolean
        get() = !content.isNullOrBlank() || attachment?.isLocalAttachmentComplete == true
}
