package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * Body of the move-threads call: the threads to move, the circle they go to and, when the circle
 * has one selected, the flair they get there (null sends no flair).
 */
data class MoveThreadsRequest(
    @SerializedName("tids") val threadIds: List<Long>,
    @SerializedName("circleId") val circleId: Long,
    @SerializedName("flairId") val flairId: Long? = null,
)
