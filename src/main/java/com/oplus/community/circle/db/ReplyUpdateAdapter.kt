/*
 * Rewrites every column of an existing replies row, locating it by the entity's local id.
 * Placeholders 1 to 25 are bound exactly as in ReplyInsertAdapter, with the same 1 or 0 booleans
 * and NULL-author encoding, and placeholder 26 is the WHERE key.
 */
package com.oplus.community.circle.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.dalreren.perftest.Reply

/**
 * Update adapter for [Reply].
 */
class ReplyUpdateAdapter internal constructor() : EntityDeleteOrUpdateAdapter<Reply>() {
    override fun createQuery(): String {
        // UPDATE OR ABORT makes a constraint violation undo this statement and raise an error;
        // when no row has the given id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `replies` SET " +
            "`id` = ?,`reply_id` = ?,`comment_id` = ?,`article_id` = ?,`content` = ?,`deletable` = ?,`createTime` = ?," +
            "`liked` = ?,`likeCount` = ?,`bionics` = ?,`editable` = ?,`identityType` = ?,`replyCid` = ?," +
            "`fromAuthorauthor_id` = ?,`fromAuthoravatar` = ?,`fromAuthornickname` = ?,`fromAuthoriconLink` = ?," +
            "`fromAuthortag` = ?,`fromAuthormedalIcon` = ?," +
            "`toAuthorauthor_id` = ?,`toAuthoravatar` = ?,`toAuthornickname` = ?,`toAuthoriconLink` = ?," +
            "`toAuthortag` = ?,`toAuthormedalIcon` = ? WHERE `id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: Reply) {
        // id is bound twice: here as the new value of the id column and at 26 as the row selector,
        // so the SET leaves the id as it was.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.replyId)
        statement.bindLong(3, entity.commentId)
        statement.bindLong(4, entity.articleId)
        statement.bindText(5, entity.content)
        statement.bindLong(6, if (entity.deletable) 1L else 0L)
        statement.bindLong(7, entity.createTime)
        statement.bindLong(8, if (entity.liked) 1L else 0L)
        statement.bindLong(9, entity.likeCount.toLong())
        statement.bindLong(10, entity.bionics)
        statement.bindLong(11, if (entity.editable) 1L else 0L)
        statement.bindLong(12, entity.identityType.toLong())
        statement.bindLong(13, entity.replyCid)
        val from = entity.fromAuthor
        statement.bindLong(14, from.authorId)
        statement.bindText(15, from.avatar)
        statement.bindText(16, from.nickname)
        from.iconLink?.let { statement.bindText(17, it) } ?: statement.bindNull(17)
        from.tag?.let { statement.bindText(18, it) } ?: statement.bindNull(18)
        from.medalIcon?.let { statement.bindText(19, it) } ?: statement.bindNull(19)
        val to = entity.toAuthor
        // A null toAuthor clears all six toAuthor columns, which readers turn back into a null
        // toAuthor.
        if (to != null) {
            statement.bindLong(20, to.authorId)
            statement.bindText(21, to.avatar)
            statement.bindText(22, to.nickname)
            to.iconLink?.let { statement.bindText(23, it) } ?: statement.bindNull(23)
            to.tag?.let { statement.bindText(24, it) } ?: statement.bindNull(24)
            to.medalIcon?.let { statement.bindText(25, it) } ?: statement.bindNull(25)
        } else {
            statement.bindNull(20)
            statement.bindNull(21)
            statement.bindNull(22)
            statement.bindNull(23)
            statement.bindNull(24)
            statement.bindNull(25)
        }
        statement.bindLong(26, entity.id.toLong())
    }
}
