package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/** When a profile service entry was last clicked (stored as JSON; one record per item id). */
data class ClickRecord(
    @SerializedName("itemId") val itemId: Long,
    @SerializedName("time") val time: Long,
)
