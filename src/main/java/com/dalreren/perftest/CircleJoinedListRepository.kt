package com.dalreren.perftest

import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO

/**
 * The circles for the circle pickers (the publisher's, the joined list): the circles the user has
 * joined, the recommended ones and their categories, the order of the joined ones and join requests.
 */
interface CircleJoinedListRepository {
    suspend fun getCircleJoinedList(circleParams: CircleParams): UiState2<List<CircleInfoDTO>>

    suspend fun getCircleRecommendList(circleParams: CircleParams): UiState2<List<CircleInfoDTO>>

    suspend fun setCircleJoinedListSort(ids: List<Long>): UiState2<Boolean>

    suspend fun requestToJoinCircle(circleId: Long, reason: String?): UiState2<Boolean>

    suspend fun getCircleCategoryList(type: Int): UiState2<List<CircleCategoryDTO>>
}
