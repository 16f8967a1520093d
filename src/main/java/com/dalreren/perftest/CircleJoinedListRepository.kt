package com.dalreren.perftest

import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO

/**
 * The circles a user has joined (and the recommended ones) as the circle lists and the
 * publisher's circle picker show them, their order, the circle categories, and the request to
 * join a circle. Each call returns a result instead of throwing.
 */
interface CircleJoinedListRepository {
    suspend fun getCircleJoinedList(circleParams: CircleParams): UiState2<List<CircleInfoDTO>>

    suspend fun getCircleRecommendList(circleParams: CircleParams): UiState2<List<CircleInfoDTO>>

    /** Saves the order of the joined circles: [ids] in the order the user arranged them. */
    suspend fun setCircleJoinedListSort(ids: List<Long>): UiState2<Boolean>

    /** Asks to join a circle that reviews its members, with the applicant's [reason] if given. */
    suspend fun requestToJoinCircle(circleId: Long, reason: String?): UiState2<Boolean>

    suspend fun getCircleCategoryList(type: Int): UiState2<List<CircleCategoryDTO>>
}
