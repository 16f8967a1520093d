package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * User Medals Model
 *
 */
data class UserMedals(
    /**
     * Total number of medals the user has.
     */
    @SerializedName("total")
    val count: Int,

    /**
     * List of medal icons.
     */
    @SerializedName("iconList")
    val medals: List<String>?
)
