package com.dalreren.perftest

/** The explore page's recommended users: its two tabs' lists, the top creators and the active ranking. */
data class RecommendedUsers(
    val topCreators: List<ExplorePopularDTO>?,
    val activeRanking: List<ExplorePopularDTO>?
)
