package com.dalreren.perftest

/**
 * What CircleCommonViewModel posts on "event_edit_comment_reply" once an edit is saved: the edit
 * that was sent and the id the server answered with.
 */
data class CommentEditResults(val params: CommentEditParams, val resultId: Long?) {
    companion object {
        fun create(params: CommentEditParams, resultId: Long?): CommentEditResults = CommentEditResults(params, resultId)
    }
}
