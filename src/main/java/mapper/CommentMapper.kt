package mapper

import com.dalreren.perftest.Author
import com.dalreren.perftest.Comment
import com.dalreren.perftest.Reply
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.CommentDTO

/**
 * Turns the comments the server sends (CommentDTO) into the rows of the comment database's
 * `comments` and `replies` tables (ConversationDao.insertRawComments).
 */
object CommentMapper {

    /** A top-level comment (type 0) with an author becomes a `comments` row; anything else gives null. */
    fun toComment(dto: CommentDTO): Comment? {
        if (!dto.isTopLevel()) return null
        val author = dto.author ?: return null
        return Comment(
            commentId = dto.id,
            articleId = dto.articleId,
            content = dto.content.orEmpty(),
            createTime = dto.createTime,
            liked = dto.isPraised(),
            likeCount = dto.activityCount?.likeCount ?: 0,
            replyCount = dto.getReplyCount(),
            author = author.toAuthor(),
            replyAuthor = dto.receiver?.toAuthor(),
            commentStick = dto.isStick(),
            identityType = dto.identityType,
            attachments = dto.attachmentList,
            replyCid = dto.replyCid,
        )
    }

    /** A reply (type 1) with an author becomes a `replies` row under its parent comment; anything else gives null. */
    fun toReply(dto: CommentDTO): Reply? {
        if (!dto.isReplyType()) return null
        val author = dto.author ?: return null
        return Reply(
            replyId = dto.id,
            commentId = dto.parentCid ?: -1L,
            articleId = dto.articleId,
            content = dto.content.orEmpty(),
            createTime = dto.createTime,
            liked = dto.isPraised(),
            likeCount = dto.activityCount?.likeCount ?: 0,
            fromAuthor = author.toAuthor(),
            toAuthor = dto.receiver?.toAuthor(),
            identityType = dto.identityType,
            replyCid = dto.replyCid,
        )
    }

    private fun UserInfo.toAuthor() =
        Author(id, avatarUrl.orEmpty(), nicknameOrEmpty, getIdentityIconTag(), tag, medalIcon)
}
