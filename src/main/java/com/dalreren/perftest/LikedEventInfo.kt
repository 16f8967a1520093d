/*
 * Immutable value that carries a post's liked state and like count, keyed by the post id.
 */
package com.dalreren.perftest

data class LikedEventInfo(
    /** 点赞的帖子ID */
    val threadsId: Long,
    /** 帖子点赞状态 */
    val isLiked: Boolean,
    /** 点赞数 */
    val likedCount: Long,
)
