package com.dalreren.perftest

import com.oplus.community.common.entity.ContentType

/**
 * The answer to removing (or blocking) a piece of content: which kind it was, whether it was
 * removed, its id, and, for a comment that stays in place, the content and status the server gave.
 */
data class ReplyPayload(
    val contentType: ContentType,
    val isRemove: Boolean,
    val removeId: Long,
    val content: String? = null,
    val status: Int = 0,
)
