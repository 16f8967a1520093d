/*
 * Holds one result option's id, vote count and rate, read from JSON keys id, vote and rate.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class ResultOption(
    @SerializedName("id")
    private var id: Long,
    @SerializedName("vote")
    private var count: Int,
    @SerializedName("rate")
    private var ratio: Float
) {
    fun getCount() = count

    fun getId() = id

    fun getRatio() = ratio
}
