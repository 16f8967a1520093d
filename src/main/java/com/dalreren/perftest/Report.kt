package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * JSON keys match the property names; description may be null.
 */
data class Report(
        @SerializedName("type") val type: Int,
        @SerializedName("targetId") val targetId: Long,
        @SerializedName("reason") val reason: Long,
        @SerializedName(value = "description") val description: String?
)
