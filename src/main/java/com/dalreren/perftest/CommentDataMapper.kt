package com.dalreren.perftest

import com.oplus.community.circle.ui.widget.CommentView
import com.oplus.community.circle.utils.CommentHelper
import com.oplus.community.common.entity.JsCommentInfo
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel

/**
 * Returns null when there is no attachment, image or attachId; otherwise a single-element list.
 */
private fun buildImageIds(attachmentUiModel: AttachmentUiModel?): List<Long>? {
    val attachId = attachmentUiModel
        ?.imageResult
        ?.attachId
        ?.toLong()
        ?: return null
    return listOf(attachId)
}

/**
 * Any exception while building the DTO is logged and turns into null, so a failed attachment never
 * aborts the comment.
 */
private fun buildAttachments(attachmentUiModel: AttachmentUiModel?): List<AttachmentInfoDTO>? {
    try {
        val imageResult = attachmentUiModel?.imageResult ?: return null
        return listOf(
            AttachmentInfoDTO(
                attachId = imageResult.attachId,
                name = imageResult.fileName,
                state = if (attachmentUiModel.isLocalAttachmentComplete) 5 else 1,
                url = imageResult.url,
                width = imageResult.imgWidth,
                height = imageResult.imgHeight,
                fileSize = imageResult.fileSize
            )
        )
    } catch (e: Exception) {
        Logger2.d("generateAttachmentStr", "generateCommentParams error", e)
    }
    return null
}

fun buildCommentParams(
    articleId: Long,
    articleAuthor: UserInfo?,
    target: CommentView.Comment?,
    commentData: CommentData,
    jsCommentInfo: JsCommentInfo?
): CommentParams {
    val commentText = CommentHelper.buildCommentText(commentData)
    val commentHtml = CommentHelper.buildCommentHtml(commentData, true)
    val imageIds = buildImageIds(commentData.attachment)
    val attachments = buildAttachments(commentData.attachment)
    val extra = commentData.extra

    // Precedence: a JS comment info wins over a target comment, which wins over a plain comment on
    // the article.
    return when {
        jsCommentInfo != null -> {
            // Missing threadId and toUid fall back to -1.
            val threadId = jsCommentInfo.threadId ?: -1L
            val parentCId = jsCommentInfo.parentCId
            val replyCId = jsCommentInfo.replyCId
            CommentParams(
                type = 1,
                threadId = threadId,
                parentCId = parentCId,
                replyCId = replyCId,
                content = commentText,
                htmlContent = commentHtml,
                toUser = UserInfo(uid = jsCommentInfo.toUid ?: -1L),
                imageIds = imageIds,
                attachments = attachments,
                extra = extra
            )
        }

        target != null -> {
            CommentParams(
                type = 2,
                threadId = articleId,
                content = commentText,
                htmlContent = commentHtml,
                toUser = target.fromAuthor,
                imageIds = imageIds,
                attachments = attachments,
                extra = extra
            ).apply {
                // Replying to a reply keeps the thread's parent and records the replied comment;
                // replying to a top-level comment makes it the parent.
                if (target.isReply) {
                    parentCId = target.parentId
                    replyCId = target.comId
                } else {
                    parentCId = target.comId
                }
            }
        }

        else -> CommentParams(
            type = 1,
            threadId = articleId,
            content = commentText,
            htmlContent = commentHtml,
            toUser = articleAuthor,
            imageIds = imageIds,
            attachments = attachments,
            extra = extra
        )
    }
}

fun buildReplyParams(articleId: Long, commentData: CommentData): CommentReplyParams {
    val target = commentData.comment
    val content = CommentHelper.buildCommentText(commentData)
    val htmlContent = CommentHelper.buildCommentHtml(commentData, true)
    // A reply target gives type 2 with its comId as parent; otherwise type 1, with -1 as parent
    // when there is no target.
    return if (target?.isReply == true) {
        CommentReplyParams(
            type = 2,
            parentCId = target.comId,
            threadId = articleId,
            content = content,
            htmlContent = htmlContent,
            imageIds = buildImageIds(commentData.attachment),
            attachments = buildAttachments(commentData.attachment),
            extra = commentData.extra,
            quotable = commentData.extra != commentData.comment?.quotable
        )
    } else {
        CommentReplyParams(
            type = 1,
            parentCId = target?.comId ?: -1L,
            threadId = articleId,
            content = content,
            htmlContent = htmlContent,
            imageIds = buildImageIds(commentData.attachment),
            attachments = buildAttachments(commentData.attachment),
            extra = commentData.extra,
            quotable = commentData.extra != commentData.comment?.quotable
        )
    }
}
