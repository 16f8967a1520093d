/*
 * Deletes one replies row matching the entity's local `id`, bound as a Long into the query's only
 * placeholder; reply_id and comment_id play no part.
 */
package com.oplus.community.circle.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.dalreren.perftest.Reply

/**
 * Delete adapter for [Reply].
 */
class ReplyDeleteAdapter internal constructor() : EntityDeleteOrUpdateAdapter<Reply>() {
    override fun createQuery(): String {
        return "DELETE FROM `replies` WHERE `id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: Reply) {
        statement.bindLong(1, entity.id.toLong())
    }
}
