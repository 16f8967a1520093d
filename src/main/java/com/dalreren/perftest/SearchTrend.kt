package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * A hot search of the trending list: the searched words.
 */
data class SearchTrend(
    @SerializedName("keyword") val keyword: String? = null,
)
