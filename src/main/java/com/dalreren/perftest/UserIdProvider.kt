package com.dalreren.perftest

import com.oplus.community.circle.ui.widget.CommentView

/** The signed-in user's id, for the analytics app info (AppInfo2). */
interface UserIdProvider {
    fun getUserId(): String

    companion object {
        /**
         * The key CircleCommonViewModel keeps a comment draft under: the user id of the author
         * of the comment replied to, or 0 when the comment is on the article.
         */
        fun getUserId(target: CommentView.Comment?): Long = target?.fromAuthor?.id ?: 0L
    }
}
