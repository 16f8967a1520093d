/*
 * Room data access for article comments and their replies, kept in the comments and replies
 * tables. Comment reads put pending rows first, then newer sortTime, then lower mId, either as a
 * plain list or as a paging source of comments joined with their replies. Inserts overwrite rows
 * whose key already exists, and the bulk helpers below combine the single-table deletes and
 * inserts.
 */
package com.oplus.community.circle.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.oplus.community.model.entity.CommentDTO
import com.dalreren.perftest.Comment
import com.dalreren.perftest.Reply
import mapper.CommentMapper
import com.dalreren.perftest.CommentWithReplies

@Dao
interface ConversationDao {

    //--------------------------Comment--------------------------\\
    @Transaction
    @Query("SELECT * FROM comments WHERE articleId = :articleId ORDER BY isPending DESC, sortTime DESC, mId ASC")
    fun getAllCommentList(articleId: Long): List<Comment>

    /**
     * Transaction makes each page's comment rows and their related replies load in one consistent
     * read.
     */
    @Transaction
    @Query("SELECT * FROM comments WHERE articleId = :articleId ORDER BY isPending DESC, sortTime DESC, mId ASC")
    fun getCommentWithReplies(articleId: Long): PagingSource<Int, CommentWithReplies>

    @Query("SELECT * FROM comments WHERE id = :id")
    suspend fun getCommentById(id: Long): Comment?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(comment: Comment)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertComments(comments: List<Comment>)

    @Delete
    suspend fun delete(comment: Comment)

    @Update
    suspend fun update(comment: Comment)

    @Query("DELETE FROM comments WHERE id = :id")
    suspend fun deleteCommentById(id: Long)

    @Query("DELETE FROM comments WHERE articleId = :id")
    suspend fun deleteAllCommentsOfArticleId(id: Long)

    @Query("DELETE FROM comments")
    suspend fun deleteAllComments()

    @Query("DELETE FROM replies")
    suspend fun deleteAllReplies()

    @Query("DELETE FROM replies WHERE articleId = :id")
    suspend fun deleteAllRepliesOfArticleId(id: Long)

    //--------------------------Reply--------------------------\\
    @Query("SELECT * FROM replies WHERE id = :id")
    suspend fun getReplyById(id: Long): Reply?

    @Query("SELECT * FROM replies WHERE commentId = :commentId ORDER BY floor ASC")
    suspend fun getReplyByCommentId(commentId: Long): Reply?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(reply: Reply)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReplies(replies: List<Reply>)

    @Delete
    suspend fun delete(reply: Reply)

    @Update
    suspend fun update(reply: Reply)

    @Query("DELETE FROM replies WHERE id = :id")
    suspend fun deleteReplyById(id: Long)

    //--------------------------Reset PK {Primary Key}--------------------------\\
    @Query("DELETE FROM sqlite_sequence WHERE name = :table")
    suspend fun resetPrimaryKey(table: String)

    /**
     * Replies are removed before comments, then the sqlite_sequence entries are cleared so
     * autoincrement keys for both tables start again from the lowest value.
     */
    suspend fun deleteEverything() {
        deleteAllReplies()
        deleteAllComments()

        resetPrimaryKey("comments")
        resetPrimaryKey("replies")
    }


    /**
     * Removes only one article's rows and leaves the key counters untouched.
     */
    suspend fun deleteEverythingOfArticleId(id: Long) {
        deleteAllRepliesOfArticleId(id)
        deleteAllCommentsOfArticleId(id)
    }

    /**
     * Example: two DTOs, the first mapping to null but holding three valid replies, the second
     * mapping to a comment with no replies, store one comment and three replies, because replies
     * are kept even when their parent fails to map.
     */
    suspend fun insertRawComments(comments: List<CommentDTO>) {
        val commentEntities = mutableListOf<Comment>()
        val replies = mutableListOf<Reply>()
        comments.forEach { commentDTO ->

            CommentMapper.toComment(commentDTO)?.also {
                commentEntities.add(it)
            }

            // Replies that map to null are dropped, and a null reply list adds nothing.
            commentDTO.getReplies()?.mapNotNull(CommentMapper::toReply)?.also {
                replies.addAll(it)
            }
        }

        // Comments and replies go in as two separate REPLACE inserts, comments first.
        insertComments(commentEntities)
        insertReplies(replies)
    }
}
