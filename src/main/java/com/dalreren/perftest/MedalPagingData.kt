package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/** One page of a medal sub-list. */
data class MedalPagingData(
    @SerializedName("hasNext")
    val hasNext: Boolean = false,
    @SerializedName("records")
    val medalList: List<MedalItem>? = null
)
