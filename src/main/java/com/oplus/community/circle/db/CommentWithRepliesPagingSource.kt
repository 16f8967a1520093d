/*
 * Serves pages of comments to the Paging library, each paired with the list of its replies.
 * LimitOffsetPagingSource counts the rows of the query from
 * ConversationDao_Impl.getCommentWithReplies and wraps it with LIMIT and OFFSET, then hands that
 * page query to convertRows. convertRows opens a read transaction and steps the page twice: the
 * first pass gathers the distinct comment ids, ConversationDao_Impl.loadRepliesIntoMap fills one
 * reply list per id in a batched query, and the second pass builds a CommentWithReplies per row.
 * Changes to the tables passed to the constructor invalidate the source so the pager loads a fresh
 * one.
 */
package com.oplus.community.circle.db

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.dalreren.perftest.CommentWithReplies
import com.dalreren.perftest.Author as AuthorInfo
import com.dalreren.perftest.Comment
import com.dalreren.perftest.Reply

/**
 * PagingSource for paginated comment queries with replies.
 */
class CommentWithRepliesPagingSource(
    sourceQuery: RoomRawQuery,
    private val impl: ConversationDao_Impl,
    database: RoomDatabase,
    vararg tables: String
) : LimitOffsetPagingSource<CommentWithReplies>(sourceQuery, database, *tables) {

    /**
     * Turns one page into CommentWithReplies objects; the query handed in already carries LIMIT
     * and OFFSET, so only this page's rows are read.
     */
    override suspend fun convertRows(
        limitOffsetQuery: RoomRawQuery,
        itemCount: Int,
    ): List<CommentWithReplies> {
        // Read-only and inside one transaction, so both passes over the statement and the replies
        // query see the same data; without it, a write between the passes could add a row whose
        // comment_id the first pass never recorded.
        return performSuspending(impl.db, true, true) { connection ->
            queryCommentsWithReplies(limitOffsetQuery, impl, connection)
        }
    }

    companion object {
        /**
         * Reads the page through a single prepared statement that is stepped once to collect keys
         * and once to build results, and closes it in the finally block.
         */
        private fun queryCommentsWithReplies(
            limitOffsetQuery: RoomRawQuery,
            impl: ConversationDao_Impl,
            connection: SQLiteConnection,
        ): List<CommentWithReplies> {
            // The SQL here is the page query built by LimitOffsetPagingSource, not the bare SELECT
            // from the DAO.
            val _sql: String = limitOffsetQuery.sql
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            // The RoomRawQuery binding function binds the query's arguments (the article id)
            // before the first step.
            limitOffsetQuery.getBindingFunction().invoke(_stmt)
            try {
                // Positions are looked up by name because the underlying query is SELECT *; a
                // missing column throws IllegalArgumentException before any row is read.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfCommentId: Int = getColumnIndexOrThrow(_stmt, "comment_id")
                val _cursorIndexOfArticleId: Int = getColumnIndexOrThrow(_stmt, "article_id")
                val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _cursorIndexOfDeletable: Int = getColumnIndexOrThrow(_stmt, "deletable")
                val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
                val _cursorIndexOfLiked: Int = getColumnIndexOrThrow(_stmt, "liked")
                val _cursorIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
                val _cursorIndexOfReplyCount: Int = getColumnIndexOrThrow(_stmt, "replyCount")
                val _cursorIndexOfBionics: Int = getColumnIndexOrThrow(_stmt, "bionics")
                val _cursorIndexOfStickTime: Int = getColumnIndexOrThrow(_stmt, "stickTime")
                val _cursorIndexOfCommentStick: Int = getColumnIndexOrThrow(_stmt, "commentStick")
                val _cursorIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
                val _cursorIndexOfIdentityType: Int = getColumnIndexOrThrow(_stmt, "identityType")
                val _cursorIndexOfAttachments: Int = getColumnIndexOrThrow(_stmt, "attachments")
                val _cursorIndexOfReplyCid: Int = getColumnIndexOrThrow(_stmt, "replyCid")
                val _cursorIndexOfIsEmpty: Int = getColumnIndexOrThrow(_stmt, "isEmpty")
                // The two embedded authors are stored flat: plain column names for the author,
                // names prefixed with reply for the reply author.
                val _cursorIndexOfAuthorAuthorId: Int = getColumnIndexOrThrow(_stmt, "author_id")
                val _cursorIndexOfAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
                val _cursorIndexOfAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
                val _cursorIndexOfAuthorIconLink: Int = getColumnIndexOrThrow(_stmt, "iconLink")
                val _cursorIndexOfAuthorTag: Int = getColumnIndexOrThrow(_stmt, "tag")
                val _cursorIndexOfAuthorMedalIcon: Int = getColumnIndexOrThrow(_stmt, "medalIcon")
                val _cursorIndexOfReplyAuthorAuthorId: Int = getColumnIndexOrThrow(_stmt, "replyauthor_id")
                val _cursorIndexOfReplyAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "replyavatar")
                val _cursorIndexOfReplyAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "replynickname")
                val _cursorIndexOfReplyAuthorIconLink: Int = getColumnIndexOrThrow(_stmt, "replyiconLink")
                val _cursorIndexOfReplyAuthorTag: Int = getColumnIndexOrThrow(_stmt, "replytag")
                val _cursorIndexOfReplyAuthorMedalIcon: Int = getColumnIndexOrThrow(_stmt, "replymedalIcon")
                // First pass collects the comment ids so their replies can be loaded in one batch.
                val _collectionReplies: LongSparseArray<MutableList<Reply>> = LongSparseArray()
                // Each distinct comment_id gets one empty list; a repeated id keeps its first
                // list, so rows sharing a comment_id later share the same list object.
                while (_stmt.step()) {
                    val _tmpCommentId: Long = _stmt.getLong(_cursorIndexOfCommentId)
                    if (!_collectionReplies.containsKey(_tmpCommentId)) {
                        _collectionReplies.put(_tmpCommentId, mutableListOf())
                    }
                }
                // reset rewinds the statement and keeps its bindings, so the second loop re-reads
                // the same page from its first row.
                _stmt.reset()
                // Fills each list with the replies whose comment_id matches its key; comments
                // without replies keep their empty list.
                impl.loadRepliesIntoMap(connection, _collectionReplies)
                val _result: MutableList<CommentWithReplies> = mutableListOf()
                while (_stmt.step()) {
                    val _item: CommentWithReplies
                    val _tmpComment: Comment
                    // The local id is read as Long and narrowed with toInt; the flag columns,
                    // stored as 1 or 0, become true for any nonzero value.
                    val _tmpId: Int = _stmt.getLong(_cursorIndexOfId).toInt()
                    val _tmpCommentId1: Long = _stmt.getLong(_cursorIndexOfCommentId)
                    val _tmpArticleId: Long = _stmt.getLong(_cursorIndexOfArticleId)
                    val _tmpContent: String = _stmt.getText(_cursorIndexOfContent)
                    val _tmpDeleted: Boolean = _stmt.getLong(_cursorIndexOfDeleted).toInt() != 0
                    val _tmpDeletable: Boolean = _stmt.getLong(_cursorIndexOfDeletable).toInt() != 0
                    val _tmpCreateTime: Long = _stmt.getLong(_cursorIndexOfCreateTime)
                    val _tmpLiked: Boolean = _stmt.getLong(_cursorIndexOfLiked).toInt() != 0
                    val _tmpLikeCount: Int = _stmt.getLong(_cursorIndexOfLikeCount).toInt()
                    val _tmpReplyCount: Int = _stmt.getLong(_cursorIndexOfReplyCount).toInt()
                    val _tmpBionics: Long = _stmt.getLong(_cursorIndexOfBionics)
                    val _tmpStickTime: Long = _stmt.getLong(_cursorIndexOfStickTime)
                    val _tmpCommentStick: Boolean = _stmt.getLong(_cursorIndexOfCommentStick).toInt() != 0
                    val _tmpEditable: Boolean = _stmt.getLong(_cursorIndexOfEditable).toInt() != 0
                    val _tmpIdentityType: Int = _stmt.getLong(_cursorIndexOfIdentityType).toInt()
                    // A NULL attachments column reaches the converter as null instead of being
                    // read as text.
                    val _tmpAttachments: List<AttachmentInfoDTO> =
                        impl.__attachmentConverter.fromJson(
                            if (_stmt.isNull(_cursorIndexOfAttachments)) null else _stmt.getText(_cursorIndexOfAttachments)
                        )
                    val _tmpReplyCid: Long = _stmt.getLong(_cursorIndexOfReplyCid)
                    val _tmpIsEmpty: Boolean = _stmt.getLong(_cursorIndexOfIsEmpty).toInt() != 0
                    // The author is always built; avatar and nickname are read as non-null text,
                    // while iconLink, tag and medalIcon may be NULL.
                    val _tmpAuthor: AuthorInfo =
                        AuthorInfo(
                            authorId = _stmt.getLong(_cursorIndexOfAuthorAuthorId),
                            avatar = _stmt.getText(_cursorIndexOfAuthorAvatar),
                            nickname = _stmt.getText(_cursorIndexOfAuthorNickname),
                            iconLink = if (_stmt.isNull(_cursorIndexOfAuthorIconLink)) null else _stmt.getText(_cursorIndexOfAuthorIconLink),
                            tag = if (_stmt.isNull(_cursorIndexOfAuthorTag)) null else _stmt.getText(_cursorIndexOfAuthorTag),
                            medalIcon = if (_stmt.isNull(_cursorIndexOfAuthorMedalIcon)) null else _stmt.getText(_cursorIndexOfAuthorMedalIcon)
                        )
                    // The reply author is null only when all six of its columns are NULL, the
                    // pattern the comment insert adapter writes for a missing replyAuthor; if any
                    // one column holds a value, an AuthorInfo is built from all six.
                    val _tmpReplyAuthor: AuthorInfo? =
                        if (_stmt.isNull(_cursorIndexOfReplyAuthorAuthorId) &&
                            _stmt.isNull(_cursorIndexOfReplyAuthorAvatar) &&
                            _stmt.isNull(_cursorIndexOfReplyAuthorNickname) &&
                            _stmt.isNull(_cursorIndexOfReplyAuthorIconLink) &&
                            _stmt.isNull(_cursorIndexOfReplyAuthorTag) &&
                            _stmt.isNull(_cursorIndexOfReplyAuthorMedalIcon)
                        ) {
                            null
                        } else {
                            AuthorInfo(
                                authorId = _stmt.getLong(_cursorIndexOfReplyAuthorAuthorId),
                                avatar = _stmt.getText(_cursorIndexOfReplyAuthorAvatar),
                                nickname = _stmt.getText(_cursorIndexOfReplyAuthorNickname),
                                iconLink =
                                    if (_stmt.isNull(_cursorIndexOfReplyAuthorIconLink)) {
                                        null
                                    } else {
                                        _stmt.getText(_cursorIndexOfReplyAuthorIconLink)
                                    },
                                tag =
                                    if (_stmt.isNull(_cursorIndexOfReplyAuthorTag)) {
                                        null
                                    } else {
                                        _stmt.getText(_cursorIndexOfReplyAuthorTag)
                                    },
                                medalIcon =
                                    if (_stmt.isNull(_cursorIndexOfReplyAuthorMedalIcon)) {
                                        null
                                    } else {
                                        _stmt.getText(_cursorIndexOfReplyAuthorMedalIcon)
                                    }
                            )
                        }
                    _tmpComment =
                        Comment(
                            id = _tmpId,
                            commentId = _tmpCommentId1,
                            articleId = _tmpArticleId,
                            content = _tmpContent,
                            deleted = _tmpDeleted,
                            deletable = _tmpDeletable,
                            createTime = _tmpCreateTime,
                            liked = _tmpLiked,
                            likeCount = _tmpLikeCount,
                            replyCount = _tmpReplyCount,
                            author = _tmpAuthor,
                            replyAuthor = _tmpReplyAuthor,
                            bionics = _tmpBionics,
                            stickTime = _tmpStickTime,
                            commentStick = _tmpCommentStick,
                            editable = _tmpEditable,
                            identityType = _tmpIdentityType,
                            attachments = _tmpAttachments,
                            replyCid = _tmpReplyCid,
                            isEmpty = _tmpIsEmpty
                        )
                    // Every comment_id of the page was registered in the first pass, so this
                    // lookup finds a list for each row; error() throws IllegalStateException if it
                    // ever does not.
                    val _tmpRepliesCollection: MutableList<Reply> =
                        _collectionReplies.get(_stmt.getLong(_cursorIndexOfCommentId))
                            ?: error("Required value was null.")
                    // The replies list is the map's own list, so its replies are in the order
                    // loadRepliesIntoMap appended them.
                    _item = CommentWithReplies(comment = _tmpComment, replies = _tmpRepliesCollection)
                    _result.add(_item)
                }
                // Rows keep the page query's order: stickTime descending, then bionics descending,
                // then id ascending.
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
