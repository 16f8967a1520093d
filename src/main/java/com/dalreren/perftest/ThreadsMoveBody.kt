/*
 * Gson request body for moving threads. It holds the thread ids, the target circle id and an
 * optional target flair id, each under its JSON name. Equality, hashing and toString use all three
 * fields.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

internal class ThreadsMoveBody(

    /**
     * 帖子id
     */
    @SerializedName("ids")
    private val ids: List<Long>,

    /**
     * 移入圈子id
     */
    @SerializedName("circleId")
    private val circleId: Long,

    /**
     * 移入圈子的flairId
     */
    @SerializedName("circleTabId")
    private val circleTabId: Long?,

    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadsMoveBody) return false

        // List equality compares ids element by element, in order.
        if (ids != other.ids) return false
        if (circleId != other.circleId) return false
        if (circleTabId != other.circleTabId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ids.hashCode()
        result = 31 * result + circleId.hashCode()
        // A null circleTabId contributes 0, so two bodies that differ only by null versus null
        // still hash alike.
        result = 31 * result + (circleTabId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ThreadsMoveBody(ids=$ids, circleId=$circleId, circleTabId=$circleTabId)"
    }
}
