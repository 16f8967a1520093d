/*
 * Suspending source that returns one page of CircleArticle items, wrapped in LoadResult, for the
 * given params.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.CircleArticle

interface LocalCircleArticleDataSource {
    /**
     * get local circle article list
     */
    suspend fun getLocalCircleArticleList(params: CircleArticleParams): LoadResult<PageData<CircleArticle>>
}
