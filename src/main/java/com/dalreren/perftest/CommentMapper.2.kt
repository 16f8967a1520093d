package com.dalreren.perftest

/**
 * 将 CommentParams 转为 UpdateRequest
 */
fun CommentParams.toUpdateRequest() = UpdateRequest(
    topicId = tid,
    toUid = toAuthor?.id ?: -1L,
    commentId = parentCid,
    parentCid = replyCid,
    comment = content,
    contentIds = attachments,
    fixedContent = quotable?.postBody,
    attachIds = (quotable as? QuotableContent)?.attachments?.mapNotNull { it.attachId },
)

/**
 * 将 CommentParams 转为 CommentModel
 * 内部会刷新文本内容
 */
fun CommentParams.toCommentModel(commentId: Long): CommentModel {
    // 刷新文本内容
    (quotable as? TextQuotable)?.applyLocalValue()
    // parentCid and replyTo are filled only for replies; a top-level comment gets null for both,
    // even if the params carry ids.
    return CommentModel(
        cid = commentId,
        content = localContent,
        postType = type,
        parentCid = if (isReply) parentCid else null,
        replyTo = if (isReply) replyCid else null,
        tid = tid,
        toAuthor = toAuthor,
        quotable = quotable,
        attachments = attachmentList
    )
}
