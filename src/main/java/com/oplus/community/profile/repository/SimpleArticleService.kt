/*
 * Declares the Retrofit calls for articles shown on a profile: published, bookmarked and liked
 * lists, each paged into CircleArticle data. It also declares POST actions that pin an article,
 * unpin it, or remove a bookmark.
 */
package com.oplus.community.profile.repository

import com.dalreren.perftest.PageData
import com.dalreren.perftest.ResultWrapper
import com.oplus.community.model.entity.CircleArticle
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * All net API related to profile page.
 */
internal interface SimpleArticleService {
    /**
     * The status value is passed through unchanged. A null uid drops that query parameter.
     */
    @GET("/user/api/thread/v2/page")
    suspend fun queryPublishArticleList(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("status") status: Int,
        @Query("uid") uid: Long?
    ): ResultWrapper<PageData<CircleArticle>>

    @GET("/user/api/thread/v1/collection/page")
    suspend fun getUserBookmarkList(
        @Query("uid") uid: Long?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ResultWrapper<PageData<CircleArticle>>

    /**
     * Uses the same page, limit and uid query set as queryPublishArticleList.
     */
    @GET("/user/api/thread/v2/likes")
    suspend fun getFavoriteArticles(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("uid") uid: Long?
    ): ResultWrapper<PageData<CircleArticle>>

    /**
     * Pin and unpin send caller-built maps to separate endpoints and report only a Boolean.
     */
    @POST("/user/api/thread/v2/top/add")
    suspend fun stickyArticleOnProfile(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    @POST("/user/api/thread/v2/top/cancel")
    suspend fun unStickyArticleOnProfile(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    /**
     * Removal is a POST with a map body, not an HTTP DELETE.
     */
    @POST("/user/api/thread/v1/collection/remove")
    suspend fun removeOutBookmark(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>
}
