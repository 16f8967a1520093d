/*
 * Declares the discover-screen data contract: paged articles under a kind of circles, and circle
 * categories that can be loaded, saved and observed as a flow.
 */
package com.oplus.community.circle.repository

import com.dalreren.perftest.PagingFlow
import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.circle.entity.CircleCategory
import com.oplus.community.model.entity.CircleArticle

interface DiscoverRepository {
    suspend fun getArticlesUnderKindOfCircles(
        id: String,
        sort: SortType,
        page: Int
    ): UiState<PageData<CircleArticle>>

    suspend fun loadCircleCategories(): UiState<List<CircleCategory>>

    fun getCircleCategories(): PagingFlow<List<CircleCategory>?>

    suspend fun saveCircleCategories(categories: List<CircleCategory>)

    /**
     * value is the integer each sort order stands for, 1 to 3 in declaration order.
     */
    enum class SortType(val value: Int) {
        Trending(1),
        PostTime(2),
        RecentActivity(3)
    }
}
