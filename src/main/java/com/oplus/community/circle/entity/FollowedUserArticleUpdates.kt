package com.oplus.community.circle.entity

import com.google.gson.annotations.SerializedName
import com.oplus.community.model.entity.CircleArticle

/**
 * The followed users' articles, as the thread-dynamic endpoint sends them.
 */
data class FollowedUserArticleUpdates(
    @SerializedName("list") override val list: List<CircleArticle>? = null,
    @SerializedName("hasMore") override val hasMore: Boolean = false,
) : FollowedUserUpdates<CircleArticle>
