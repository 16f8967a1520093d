package com.dalreren.perftest

/**
 * An option of the article search's filters: a sort order or a time range, with the label that the
 * filter row shows and the value that the search request sends (the sort type, or the range in
 * milliseconds).
 */
data class FilterOption(val label: String, val value: String)
