/*
 * Suspends on fetchThreadsList and returns its article list for the given recommend params
 * unchanged.
 */
package com.oplus.community.circle.ui.viewmodel

import com.dalreren.perftest.RecommendParams
import com.oplus.community.model.entity.CircleArticle

internal suspend fun ExploreViewModel.fetchThreadsListDeferred(recommendParams: RecommendParams): List<CircleArticle> {
    return fetchThreadsList(recommendParams)
}
