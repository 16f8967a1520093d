package com.dalreren.perftest

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A row of `comments` with the rows of `replies` that share its comment id, as the comment
 * database's paging source and DAO load them.
 */
data class CommentWithReplies(
    @Embedded val comment: Comment,
    @Relation(parentColumn = "comment_id", entityColumn = "comment_id")
    val replies: List<Reply>
)
