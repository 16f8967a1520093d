/*
 * Converts comment data between network, entity and request forms: a DTO becomes a top-level
 * Comment or a Reply depending on its flags, user info becomes an Author, and comment parameters
 * become an update request or a local CommentModel.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.CommentDTO

fun CommentDTO.toCommentEntity(): Comment? {
    // Returns null for DTOs that are not top-level; missing counts default to 0 and null content
    // becomes an empty string.
    return if (isTopLevel) {
        Comment(
            isStick = isStick,
            cid = id,
            aid = articleId,
            content = content.orEmpty(),
            formatSecondTimeStamp = createTime,
            author = author!!.toUserEntity(),
            receiver = receiver?.toUserEntity(),
            isDraft = isDraft,
            isPraised = isPraised,
            praiseCount = activityCount?.praiseCount ?: 0,
            replyCount = activityCount?.replyCount ?: 0,
            canManage = canManage,
            canDeleteCommunitySticker = canManage,
            attachments = attachments,
            replyCid = replyCid,
        )
    } else {
        null
    }
}

fun CommentDTO.toCommentItem(): Reply? {
    // Yields null unless the DTO is a reply; a missing parentCid becomes -1.
    return if (isReplyType) {
        Reply(
            isPraised = isPraised,
            praiseCount = activityCount?.praiseCount ?: 0,
            content = content.orEmpty(),
            authorInfo = author!!.toUserEntity(),
            aid = articleId,
            canManage = canManage,
            cid = id,
            formatSecondTimeStamp = createTime,
            pCid = parentCid ?: -1L,
            receiverInfo = receiver?.toUserEntity(),
            canDelete = canManage,
            replyCid = replyCid,
        )
    } else {
        null
    }
}

/**
 * Only the avatar's url and the user tag's tag field are carried over.
 */
fun UserInfo.toUserEntity() = Author(
    uId = id,
    avatarUrl = avatar.url,
    nickname = nicknameOrEmpty,
    identity = identityIconTag,
    userTagVo = userTag?.tag,
    medalIcon = medalIcon,
)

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
    // For non-replies parentCid and replyTo are both null, so the model keeps only the topic id as
    // context.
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
