package com.dalreren.perftest

/** The search results' header row: the hint's [title] and the link ([destination]) it opens. */
data class HeaderItem(val title: String?, val destination: String?)
