/*
 * Turns a CommentData draft into request parameters. It builds CommentParams for posting and
 * CommentEditParams for editing. Both builders take plain text and HTML from CommentHelper, and
 * both derive the image from the draft's attachment through the two private helpers, so at most
 * one image id and one attachment entry are sent. buildCommentParams picks its target in a fixed
 * priority: jsCommentInfo first, then target, and otherwise the article author.
 */
package com.dalreren.perftest

import com.oplus.community.circle.ui.widget.CommentView
import com.oplus.community.circle.utils.CommentHelper
import com.oplus.community.common.entity.JsCommentInfo
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel

/**
 * Returns a one-element list holding the image's attachId, or null when the model, its imageResult
 * or the attachId is null.
 */
private fun buildImageIds(attachmentUiModel: AttachmentUiModel?): List<Long>? {
    val attachId = attachmentUiModel
        ?.imageResult
        ?.attachId
        ?: return null
    return listOf(attachId)
}

/**
 * Maps the image to a one-element AttachmentInfoDTO list with type 1. It returns null when there
 * is no imageResult, and also when building the DTO throws, after logging the error.
 */
private fun buildAttachments(attachmentUiModel: AttachmentUiModel?): List<AttachmentInfoDTO>? {
    try {
        val imageResult = attachmentUiModel?.imageResult ?: return null
        return listOf(
            AttachmentInfoDTO(
                attachId = imageResult.attachId,
                filename = imageResult.fileName,
                type = 1,
                url = imageResult.url,
                sourceWidth = imageResult.imgWidth,
                sourceHeight = imageResult.imgHeight,
                fileSize = imageResult.fileSize
            )
        )
    } catch (e: Exception) {
        Logger2.d("generateAttachmentStr", "generateCommentParams error", e)
    }
    return null
}

object CommentDataMapper {

fun buildCommentParams(
    articleId: Long,
    articleAuthor: UserInfo?,
    target: CommentView.Comment?,
    commentData: CommentData,
    jsCommentInfo: JsCommentInfo?
): CommentParams {
    // Every branch below puts the HTML in content and the plain text in localContent.
    val commentText = CommentHelper.buildCommentText(commentData)
    val commentHtml = CommentHelper.buildCommentHtml(commentData, true)
    val imageIds = buildImageIds(commentData.attachment)
    val attachments = buildAttachments(commentData.attachment)
    val extra = commentData.extra

    // When jsCommentInfo is non-null it wins even if target is also set; with neither, the comment
    // goes to articleAuthor on articleId.
    return when {
        jsCommentInfo != null -> {
            // A missing thread id or toUid falls back to -1L, while parentCId and replyCId pass
            // through unchanged.
            val threadId = jsCommentInfo.threadId ?: -1L
            val parentCId = jsCommentInfo.parentCId
            val replyCId = jsCommentInfo.replyCId
            CommentParams(
                type = 1,
                tid = threadId,
                parentCid = parentCId,
                replyCid = replyCId,
                content = commentHtml,
                localContent = commentText,
                toAuthor = UserInfo(uid = jsCommentInfo.toUid ?: -1L),
                attachments = imageIds,
                attachmentList = attachments,
                quotable = extra
            )
        }

        target != null -> {
            CommentParams(
                type = 2,
                tid = articleId,
                content = commentHtml,
                localContent = commentText,
                toAuthor = target.fromAuthor,
                attachments = imageIds,
                attachmentList = attachments,
                quotable = extra
            ).apply {
                // For a reply target with parentId 10 and comId 42, the result is parentCid 10 and
                // replyCid 42. For any other target, comId 42 becomes parentCid and replyCid is
                // not assigned.
                if (target.isReply) {
                    parentCid = target.parentId
                    replyCid = target.comId
                } else {
                    parentCid = target.comId
                }
            }
        }

        else -> CommentParams(
            type = 1,
            tid = articleId,
            content = commentHtml,
            localContent = commentText,
            toAuthor = articleAuthor,
            attachments = imageIds,
            attachmentList = attachments,
            quotable = extra
        )
    }
}

/**
 * Type is 2 when commentData.comment is a reply and 1 otherwise; a null comment also takes type 1
 * with id -1L. editQuotable is true whenever extra differs from the comment's stored quotable.
 */
fun buildReplyParams(articleId: Long, commentData: CommentData): CommentEditParams {
    val target = commentData.comment
    val content = CommentHelper.buildCommentText(commentData)
    val htmlContent = CommentHelper.buildCommentHtml(commentData, true)
    return if (target?.isReply == true) {
        CommentEditParams(
            type = 2,
            id = target.comId,
            tid = articleId,
            content = htmlContent,
            localContent = content,
            attachments = buildImageIds(commentData.attachment),
            attachmentList = buildAttachments(commentData.attachment),
            quotable = commentData.extra,
            editQuotable = commentData.extra != commentData.comment?.quotable
        )
    } else {
        CommentEditParams(
            type = 1,
            id = target?.comId ?: -1L,
            tid = articleId,
            content = htmlContent,
            localContent = content,
            attachments = buildImageIds(commentData.attachment),
            attachmentList = buildAttachments(commentData.attachment),
            quotable = commentData.extra,
            editQuotable = commentData.extra != commentData.comment?.quotable
        )
    }
}
}
