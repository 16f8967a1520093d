/*
 * Declares the Retrofit endpoints for the search feature: paged keyword searches for articles,
 * users and circles, parameterless banner and hot-trend lists, and a keyword-based suggestion
 * lookup. Every call returns a ResultWrapper, whose code, message and data fields the repositories
 * check.
 */
package com.oplus.community.search.repository

import com.dalreren.perftest.SearchTrend as HotSearchTrend
import com.dalreren.perftest.MightBeInterested
import com.dalreren.perftest.PageData
import com.dalreren.perftest.RecentEvent
import com.dalreren.perftest.ResultWrapper
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.CircleArticle
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {

    @GET("/ugc/api/search/v2/thread")
    suspend fun queryArticles(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("sortType") sortType: String? = null,
        @Query("time") time: String? = null,
        @Query("circles") circles: String? = null,
    ): ResultWrapper<PageData<CircleArticle>>

    @GET("/user/api/user/v1/page")
    suspend fun queryUsers(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): ResultWrapper<PageData<UserInfo>>

    @GET("/circle/api/circle/v1/page")
    suspend fun queryCircles(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): ResultWrapper<PageData<CircleInfoDTO>>

    @GET("/operate/api/searchBanner/v1/ads")
    suspend fun queryRecentEvents(): ResultWrapper<List<RecentEvent>>

    @GET("/ugc/api/hot/v1/list")
    suspend fun querySearchTrends(): ResultWrapper<List<HotSearchTrend>>

    /**
     * Unlike the searches above, this takes no page or limit and returns a single object rather
     * than a page.
     */
    @GET("/operate/api/searchBanner/v1/keyword")
    suspend fun queryUserMightBeInterested(
        @Query("keyword") keyword: String
    ): ResultWrapper<MightBeInterested>

}
