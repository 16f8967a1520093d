package com.dalreren.perftest

import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.circle.entity.HomeTabDTO

interface HomeRepository {
    suspend fun hasCheckInForToday(): UiState<Int>
    suspend fun queryHomeTabs(): UiState<List<HomeTabDTO>>
    suspend fun querySearchTrends(): UiState<List<SearchTrend>>
}
