/*
 * Declares the Retrofit endpoints for circles: the category list, the circles the user has joined,
 * recommended circles, saving a new order for joined circles and asking to join one. Each call is
 * a suspend function whose reply comes wrapped in ResultWrapper.
 */
package com.oplus.community.data.retrofit

import com.dalreren.perftest.ResultWrapper
import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.HashMap

/**
 * Provides circle joined list service.
 *
 */
interface CircleJoinedListService {

    @GET("/circle/api/circle/v1/list")
    suspend fun getCircleCategoryList(@Query("source") type: Int): ResultWrapper<List<CircleCategoryDTO>>

    @GET("/circle/api/circle/v1/myCircles")
    suspend fun getCircleJoinedList(@Query("source") type: Int): ResultWrapper<List<CircleInfoDTO>>

    /**
     * Unlike the two list calls above, this one sends its Int under the query key "type" rather
     * than "source".
     */
    @GET("/circle/api/recommend/v1/list")
    suspend fun getCircleRecommendList(@Query("type") type: Int): ResultWrapper<List<CircleInfoDTO>>

    /**
     * The ids go as the request body, and their order in the list is the order to be saved.
     */
    @POST("/circle/api/circle/v1/update/myCircles/order")
    suspend fun setCircleJoinedListSort(
        @Body ids: List<Long>
    ): ResultWrapper<Boolean>

    @POST("/circle/api/user/v1/joinCircle")
    suspend fun requestToJoinCircle(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>
}
