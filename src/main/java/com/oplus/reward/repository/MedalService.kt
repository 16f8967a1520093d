package com.oplus.reward.repository

import com.dalreren.perftest.MedalGroups
import com.dalreren.perftest.MedalPagingData
import com.dalreren.perftest.MedalRequest
import com.dalreren.perftest.MedalSeriesItem
import com.dalreren.perftest.Result2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 勋章相关接口
 * 1.获取勋章中心汇总信息
 * 2.分页获取勋章信息列表
 * 3.勋章的领取，穿戴的接口
 */
internal interface MedalService {

    /**
     * 获取勋章中心汇总信息
     */
    @GET("/user/api/medal/v1/center")
    suspend fun getMedalGroupsInfo(@Query("uid") userId: Long? = null): Result2<MedalGroups>

    /**
     *  分页获取数据
     *
     */
    @GET("/user/api/medal/v1/page")
    suspend fun getMedalPagingData(
        @Query("uid") uid: Long,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Result2<MedalPagingData>

    /**
     * 接受勋章接口
     */
    @POST("/user/api/medal/v1/receive")
    suspend fun receiveMedal(@Body medalBody: MedalRequest): Result2<Boolean>

    /**
     * 穿戴一枚勋章
     */
    @POST("/user/api/medal/v1/wear")
    suspend fun equipMedal(@Body medalBody: MedalRequest): Result2<Boolean>

    /**
     * 获取勋章详情列表数据
     */
    @GET("/user/api/medal/v1/get")
    suspend fun getMedalDetailsDTO(
        @Query("id") id: String,
        @Query("uid") uid: Long? = null
    ): Result2<List<MedalSeriesItem>>

}
