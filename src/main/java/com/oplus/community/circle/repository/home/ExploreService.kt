/*
 * Declares the explore and home-feed endpoints of the circle and operate APIs as Retrofit suspend
 * functions, and Retrofit generates the implementation. Each call returns its payload wrapped in
 * Result, and paged lists come wrapped in PageData. The paths begin with a slash, so Retrofit
 * resolves them against the host root of the base URL and drops any path the base URL has. The
 * calls share no state and need no order among them.
 */
package com.oplus.community.circle.repository.home

import com.dalreren.perftest.CircleBanner
import com.dalreren.perftest.CirclePiece
import com.dalreren.perftest.CircleTab
import com.dalreren.perftest.ExplorePopularDTO
import com.dalreren.perftest.HomeRecommendList as HomeRecDTO
import com.dalreren.perftest.PageData
import com.dalreren.perftest.Result2 as Result
import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.Page
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ExploreService {
    /**
     * Paged by page number and limit.
     */
    @GET("/circle/api/thread/v2/homeList")
    suspend fun getArticleRecommendList(
        @Query(value = "page") page: Int,
        @Query(value = "type") type: Int,  //分组字段
        @Query(value = "limit") limit: Int,
    ): Result<PageData<CircleArticle>>

    /**
     * Lists articles from the user's circles (v2).
     */
    @GET("/circle/api/thread/v2/myCircleList")
    suspend fun getCircleArticleList(
        @Query(value = "page") page: Int,
        @Query(value = "limit") limit: Int
    ): Result<PageData<CircleArticle>>

    /**
     * A separate v1 endpoint for the recent listing, with the same paging parameters.
     */
    @GET("/circle/api/thread/v1/myCircleList/recent")
    suspend fun getCircleArticleListForRecent(
        @Query(value = "page") page: Int,
        @Query(value = "limit") limit: Int
    ): Result<PageData<CircleArticle>>

    @GET("/circle/api/recommend/v1/list")
    suspend fun getRecommendCircleList(): Result<MutableList<CircleInfoDTO>>
    /**
     * The circle IDs go in the request body as a list, serialized by the configured converter.
     */
    @POST("/circle/api/user/v1/batch/joinCircle")
    suspend fun joinRecommendCircleList(@Body body: List<Long>): Result<String>


    @GET("/circle/api/circle/v1/list")
    suspend fun getCircleDisplayList(): Result<MutableList<CircleCategoryDTO>>

    /**
     * The Kotlin parameter is named page, but it is sent as the "name" query value.
     */
    @GET("/operate/api/page/v1/get")
    suspend fun getPage(
        @Query(value = "name") page: String,
    ): Result<Page>

    @GET("/operate/api/banner/v2/pieceList")
    suspend fun queryPieceList(): Result<List<CirclePiece>>

    /**
     * count sets how many popular entries the server returns.
     */
    @GET("/operate/api/koc/v1/populars")
    suspend fun queryActiveList(@Query(value = "count") count: Int): Result<List<ExplorePopularDTO>>

    @GET("/operate/api/koc/v1/list")
    suspend fun queryTopCreatorList(): Result<PageData<ExplorePopularDTO>>

    @GET("/operate/api/banner/v2/rotationList")
    suspend fun queryRotationList(): Result<List<CircleBanner>>

    @GET("/operate/api/banner/v4/quickAccess")
    suspend fun queryTabList(): Result<List<CircleTab>>

    /**
     * The element type is left as Any, so each item's shape depends on the converter.
     */
    @GET("/operate/api/banner/v1/searchWords")
    suspend fun queryHotWords(): Result<List<Any>>

    /**
     * Paged by cursor: lastTid is passed instead of a page number, together with a limit.
     */
    @GET("/circle/api/thread/v2/homeRecList")
    suspend fun getHomeRecList(@Query(value = "lastTid") lastTid: Long,
                               @Query(value = "limit") limit: Int):Result<HomeRecDTO>

    /**
     * Paged by page number and limit, like the article lists.
     */
    @GET("/circle/api/topic/v1/list/recommended")
    suspend fun queryTrendingTopicTopicList(@Query(value = "page")page: Int,
                                            @Query(value = "limit")limit: Int):Result<PageData<TopicItem>>

    @GET("/circle/api/recommend/v1/skip")
    suspend fun skipRecommendCircleList(): Result<String>
}
