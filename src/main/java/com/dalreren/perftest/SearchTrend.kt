package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * A hot search of the trending list: the searched words. The home page's and the search page's
 * search boxes show the trends as hints (in [sortIndex] order), and tapping one searches its words.
 */
data class SearchTrend(
    @SerializedName("keyword") val keyword: String? = null,
    @SerializedName("sortIndex") val sortIndex: Int? = null,
) : ClickEvent {
    override val value: String
        get() = keyword.orEmpty()
}
