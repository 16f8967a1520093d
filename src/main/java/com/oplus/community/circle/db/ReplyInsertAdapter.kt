/*
 * Writes a Reply into the replies table with INSERT OR REPLACE, mapping each field to one of 25
 * numbered placeholders in column order. Booleans are stored as 1 or 0, missing optional texts as
 * NULL, and the two nested authors are flattened into columns prefixed fromAuthor and toAuthor,
 * the same layout ConversationDao_Impl reads back by fixed index.
 */
package com.oplus.community.circle.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.dalreren.perftest.Reply

/**
 * Insert adapter for [Reply].
 */
class ReplyInsertAdapter internal constructor() : EntityInsertAdapter<Reply>() {
    override fun createQuery(): String {
        // nullif turns an id of 0 into NULL so SQLite assigns a fresh key; e.g. id 0 gets the next
        // key, while a nonzero id that conflicts with a stored row replaces that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `replies` (" +
            "`id`,`reply_id`,`comment_id`,`article_id`,`content`,`deletable`,`createTime`,`liked`," +
            "`likeCount`,`bionics`,`editable`,`identityType`,`replyCid`," +
            "`fromAuthorauthor_id`,`fromAuthoravatar`,`fromAuthornickname`,`fromAuthoriconLink`," +
            "`fromAuthortag`,`fromAuthormedalIcon`," +
            "`toAuthorauthor_id`,`toAuthoravatar`,`toAuthornickname`,`toAuthoriconLink`," +
            "`toAuthortag`,`toAuthormedalIcon`" +
            ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: Reply) {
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
        // bindText returns Unit, which is not null, so the right side of the elvis runs only when
        // the optional text is null and binds SQL NULL.
        from.iconLink?.let { statement.bindText(17, it) } ?: statement.bindNull(17)
        from.tag?.let { statement.bindText(18, it) } ?: statement.bindNull(18)
        from.medalIcon?.let { statement.bindText(19, it) } ?: statement.bindNull(19)
        val to = entity.toAuthor
        // A missing toAuthor becomes six NULL columns; readers turn a row back into a null
        // toAuthor only when all six are NULL, so the round trip stays exact.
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
    }
}
