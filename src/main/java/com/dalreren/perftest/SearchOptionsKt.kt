/*
 * Turns event links into a destination tag and maps search filter codes to labelled options. Link
 * parsing falls back to "H5+null" on empty text or on any exception. The sort and range lookups
 * return null for codes they do not know.
 */
package com.dalreren.perftest

import android.content.Context
import android.net.Uri
import com.oplus.community.resources.R

/**
 * A null link yields null, not the "H5+null" fallback.
 */
fun RecentEvent.getDestinationValue(): String? {
    return link?.parseDestinationValue()
}

/**
 * Joins the parser's pair with "+", so a pair (A, B) gives "A+B".
 */
fun String.parseDestinationValue(): String {
    return try {
        // This return exits before any parsing, with the same fallback as the catch.
        if (isEmpty()) return "H5+null"

        val destination = UriParamParser.parse(Uri.parse(this))
        "${destination.first}+${destination.second}"
    } catch (e: Exception) {
        AppLog.log("getDestinationValue", "error", e)
        "H5+null"
    }
}

fun Context.getSortOption(type: String?): FilterOption? {
    return when (type) {
        "0" -> FilterOption(getString(R.string.nova_community_search_sort_most_relevant), "0")
        "1" -> FilterOption(getString(R.string.nova_community_search_sort_most_viewed), "1")
        "2" -> FilterOption(getString(R.string.nova_community_search_sort_most_liked), "2")
        "3" -> FilterOption(getString(R.string.nova_community_search_sort_most_commented), "3")
        "4" -> FilterOption(getString(R.string.nova_community_search_sort_latest), "4")
        else -> null
    }
}

/**
 * Each nonzero code is its label's span in milliseconds, e.g. 604800000 = 7 × 24 × 3600 × 1000 for
 * the past week; "0" pairs with all time.
 */
fun Context.getRangeOption(type: String?): FilterOption? {
    return when (type) {
        "0" -> FilterOption(getString(R.string.nova_community_search_range_all_time), "0")
        "604800000" -> FilterOption(getString(R.string.nova_community_search_range_past_week), "604800000")
        "2592000000" -> FilterOption(getString(R.string.nova_community_search_range_past_month), "2592000000")
        "31536000000" -> FilterOption(
            getString(R.string.nova_community_search_range_past_year),
            "31536000000"
        )

        else -> null
    }
}
