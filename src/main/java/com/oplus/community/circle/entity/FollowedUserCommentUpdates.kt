package com.oplus.community.circle.entity

import com.dalreren.perftest.CommentItem
import com.google.gson.annotations.SerializedName

/**
 * The followed users' comments, as the comment-dynamic endpoint sends them.
 */
data class FollowedUserCommentUpdates(
    @SerializedName("list") override val list: List<CommentItem>? = null,
    @SerializedName("hasMore") override val hasMore: Boolean = false,
) : FollowedUserUpdates<CommentItem>
