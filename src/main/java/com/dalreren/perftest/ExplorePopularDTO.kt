package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.oplus.community.common.entity.FollowUser
import com.oplus.community.model.entity.CircleArticle

/**
 * One popular creator of the explore page (the top creators and the active ranking): the user,
 * the viewer's follow relation to them and their latest articles. The list marks the first few
 * as ranked ([rank] from 1) and tells each row its [position]; [actionBinder] drives the row's
 * follow buttons.
 */
class ExplorePopularDTO(
    @SerializedName("uid") val userId: Long = 0L,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("signature") val signature: String? = null,
    @SerializedName("relation") val relation: Int? = null,
    @SerializedName("threads") val threads: List<CircleArticle>? = null,
) {
    val id: Long
        get() = userId

    @Transient
    var rank: Int? = null

    @Transient
    var isRanked: Boolean = false

    @Transient
    var position: Int = 0

    val showRank: Boolean
        get() = isRanked

    @Transient
    private var binder: FollowUser? = null

    val actionBinder: FollowUser?
        get() = binder ?: FollowUser(userId, relation).also { binder = it }

    override fun equals(other: Any?): Boolean =
        other is ExplorePopularDTO && other.userId == userId && other.relation == relation && other.rank == rank

    override fun hashCode(): Int = userId.hashCode()
}
