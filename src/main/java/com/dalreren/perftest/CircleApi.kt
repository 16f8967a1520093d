/*
 * Declares suspending calls for circle data. They fetch joined or recommended circles for given
 * params, request to join with a reason, list categories by type and save the joined-list order,
 * each wrapped in Result2.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO

interface CircleApi {
    // 已加入的圈子
    suspend fun getCircleJoinedList(circleParams: CircleParams): Result2<List<CircleInfoDTO>>

    // 推荐的圈子
    suspend fun getCircleRecommendList(circleParams: CircleParams): Result2<List<CircleInfoDTO>>

    // 申请加入圈子
    suspend fun requestToJoinCircle(circleId: Long, reason: String): Result2<Boolean>

    // 圈子类型
    suspend fun getCircleCategoryList(type: Int): Result2<List<CircleCategoryDTO>>

    suspend fun setCircleJoinedListSort(ids: List<Long>): Result2<Boolean>
}
