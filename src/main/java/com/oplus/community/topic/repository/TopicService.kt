package com.oplus.community.topic.repository

import com.dalreren.perftest.PageData
import com.dalreren.perftest.ResultWrapper
import com.dalreren.perftest.TopicCenterConfig
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.topic.entity.TopicCategory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit interface for topic endpoints. Paged calls take a page index and a limit and return
 * PageData, and every call is wrapped in ResultWrapper. Paths begin with a slash, so Retrofit
 * resolves them against the host of the base URL and drops any path on that base URL.
 */
interface TopicService {
    /**
     * Gets recently posted [TopicItem] list.
     * @param page the index of [TopicItem] list.
     * @param limit determines how many [TopicItem] you want to get.
     */
    @GET("/circle/api/topic/v1/list")
    suspend fun getRecentlyTopics(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): ResultWrapper<PageData<TopicItem>>

    /**
     * Gets following [TopicItem] list.
     * @param page the index of [TopicItem] list.
     * @param limit determines how many [TopicItem] you want to get.
     */
    @GET("/circle/api/topic/v1/list/follow")
    suspend fun getMyFollowedTopics(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): ResultWrapper<PageData<TopicItem>>

    /**
     * Gets recommend [TopicItem] list.
     * @param page the index of [TopicItem] list.
     * @param limit determines how many [TopicItem] you want to get.
     */
    @GET("/circle/api/topic/v1/list/recommended")
    suspend fun getRecommendedTopics(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): ResultWrapper<PageData<TopicItem>>

    /**
     * Follow a [TopicItem] by server.
     * @param body request body holding the id of the topic you want to follow.
     */
    @POST("/circle/api/topic/v1/follow/create")
    suspend fun followTheTopic(
        @Body body: HashMap<String, Any>,
    ): ResultWrapper<Boolean>

    /**
     * UnFollow a [TopicItem] by server.
     * @param body request body holding the id of the topic you want to unFollow.
     */
    @POST("/circle/api/topic/v1/follow/cancel")
    suspend fun unfollowTheTopic(
        @Body body: HashMap<String, Any>,
    ): ResultWrapper<Boolean>

    /**
     * Gets TopicCategory list by server.
     */
    @GET("/circle/api/topic/v1/category/list")
    suspend fun getTopicCategories(): ResultWrapper<List<TopicCategory>>

    /**
     * Search [TopicItem] list by keyword from server.
     *
     * @param page the index of [TopicItem] list.
     * @param limit determines how many [TopicItem] you want to get.
     * @param keyword keyword of searching.
     */
    @GET("/circle/api/topic/v1/page")
    suspend fun searchTopic(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("keyword") keyword: String,
    ): ResultWrapper<PageData<TopicItem>>

    /**
     * Get [TopicItem] list by [TopicCategory] from server.
     *
     * @param page the index of [TopicItem] list.
     * @param limit determines how many [TopicItem] you want to get.
     * @param categoryId the id of [TopicCategory] you want to use for query.
     */
    @GET("/circle/api/topic/v1/list/category")
    suspend fun getTopicsUnderCategory(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("categoryId") categoryId: Long,
    ): ResultWrapper<PageData<TopicItem>>

    /**
     * Get topic center configurations.
     */
    @GET("/circle/api/topic/v1/config")
    suspend fun getTopicCenterConfig(): ResultWrapper<TopicCenterConfig?>?

    /**
     * Get [TopicItem] detail from server.
     * @param id [TopicItem] id.
     */
    @GET("/circle/api/topic/v1/get")
    suspend fun getTopicDetail(
        @Query("id") id: String,
    ): ResultWrapper<TopicItem>

    /**
     * Get articles by [TopicItem].
     * @param topicId [TopicItem] id.
     * @param page index of the page.
     * @param limit max size of each page.
     * @param sortType sort type of the articles.
     */
    @GET("/circle/api/topic/v1/thread/list")
    suspend fun getArticlesByTopic(
        @Query("topicId") topicId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("type") sortType: Int,
    ): ResultWrapper<PageData<CircleArticle>>
}
