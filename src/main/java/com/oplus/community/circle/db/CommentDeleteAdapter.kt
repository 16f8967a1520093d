/*
 * Deletes one comments row by its local primary key `id`, binding the entity's Int id as a Long
 * into the only placeholder; comment_id plays no part.
 */
package com.oplus.community.circle.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.dalreren.perftest.Comment

/**
 * Delete adapter for [Comment].
 */
class CommentDeleteAdapter internal constructor() : EntityDeleteOrUpdateAdapter<Comment>() {
    override fun createQuery(): String {
        return "DELETE FROM `comments` WHERE `id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: Comment) {
        statement.bindLong(1, entity.id.toLong())
    }
}
