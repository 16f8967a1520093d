package com.dalreren.perftest

/**
 * Turns the comment input's parameters into the body of the create-comment call; only what the
 * server stores is sent (the local content and the quoted post stay on the device).
 */
object CommentRequestMapper {
    fun toRequest(params: CommentParams): CommentRequest = CommentRequest(
        type = params.type,
        tid = params.tid,
        parentCid = params.parentCid,
        replyCid = params.replyCid,
        content = params.content,
        attachments = params.attachments,
    )
}
