@file:JvmName("CommentDetailItems")

package com.dalreren.perftest

import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.model.entity.toUiModel

/**
 * The rows of the comment detail above its replies: a comment that the AI assistant wrote is one
 * AI-assist row ([CommentAiAssistItem]); any other gets the author header, the text (when there is
 * any), a picture row for each of its pictures, the footer (its time, model and marks, where a tap
 * replies to it) and, when replies follow, a divider between the comment and them. A comment without a
 * translation state gets one, offered only where [hasDisplayTranslateMenu] allows it. A tap on a user
 * that the text mentions goes to [clickActionMethod].
 */
fun mapComments2All(
    comment: CommentDTO,
    replies: List<CommentItemViewModel>,
    hasDisplayTranslateMenu: Boolean,
    clickActionMethod: ClickActionMethod?,
): List<ArticleItemBase> {
    if (comment.commentState == null) {
        comment.commentState = TranslateInfo.create(hasDisplayTranslateMenu)
    }
    if (comment.isAigcSource()) {
        return listOf(CommentAiAssistItem.create(CommentAiAssistData.from(comment)))
    }
    val rows = mutableListOf<ArticleItemBase>(CommentDetailHeaderItem.create(CommentStateData.create(comment)))
    if (!comment.content.isNullOrEmpty()) {
        rows.add(CommentDetailTextItem.create(FeaturedStateData.create(comment), clickActionMethod))
    }
    comment.attachmentList?.filterNot { it.isVideo() }?.forEach {
        rows.add(ImageCommentItem.create(AttachmentItem.create(it.toUiModel())))
    }
    rows.add(CommentDetailFooterItem.create(CommentItem3.create(comment)))
    if (replies.isNotEmpty()) {
        rows.add(CommentDividerItem.create(DividerData.create()))
    }
    return rows
}
