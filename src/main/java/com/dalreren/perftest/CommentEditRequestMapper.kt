package com.dalreren.perftest

/**
 * Turns the edited comment's parameters into the body of the update-comment call.
 */
object CommentEditRequestMapper {
    fun toRequest(params: CommentEditParams): EditCommentRequest = EditCommentRequest(
        id = params.id,
        type = params.type,
        tid = params.tid,
        content = params.content,
        attachments = params.attachments,
    )
}
