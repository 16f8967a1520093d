package com.dalreren.perftest

/**
 * What the search page shows before a query: the operator's recent events (the search banners)
 * and the hot searches. Each call returns a state instead of throwing.
 */
interface SearchTrendRepository {
    suspend fun queryRecentEvents(): UiState2<List<RecentEvent>>

    suspend fun querySearchTrends(): UiState2<List<SearchTrend>>
}
