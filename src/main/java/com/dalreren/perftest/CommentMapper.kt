package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.CommentDTO

/**
 * Returns null unless the comment is top-level. Throws if author is null. Missing activity counts
 * become zero, and manage rights also grant sticker deletion.
 */
fun CommentDTO.toCommentEntity(): Comment? {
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

/**
 * Returns null unless the comment is a reply. Throws on a null author. A missing parent id becomes
 * -1.
 */
fun CommentDTO.toCommentItem(): Reply? {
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

fun UserInfo.toUserEntity() = Author(
    uId = id,
    avatarUrl = avatar.url,
    nickname = nicknameOrEmpty,
    identity = identityIconTag,
    userTagVo = userTag?.tag,
    medalIcon = medalIcon,
)
