/*
 * Retrofit interface for followed-user activity; every method is a suspend GET whose body comes
 * back inside ResultWrapper. Update lists take an optional ctime and a direction, while unread
 * queries need both the last viewed id and the last viewed time.
 */
package com.oplus.community.circle.repository

import com.dalreren.perftest.CommentItem
import com.dalreren.perftest.ResultWrapper
import com.oplus.community.circle.entity.FollowedUserArticleUpdates
import com.oplus.community.circle.entity.FollowedUserCommentUpdates
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.CircleArticle

import retrofit2.http.GET
import retrofit2.http.Query

interface FollowedEventService {
    @GET("/user/api/user/v1/info")
    suspend fun getCurrentUserInfo(): ResultWrapper<UserInfo>

    /**
     * ctime defaults to null, and Retrofit leaves out a query parameter whose value is null, so a
     * call without a timestamp sends only direction.
     */
    @GET("/ugc/api/thread/v1/threadDynamic")
    suspend fun getFollowedUserArticles(
        @Query("ctime") timestamp: Long? = null,
        @Query("direction") direction: Int
    ): ResultWrapper<FollowedUserArticleUpdates>

    @GET("/ugc/api/thread/v1/queryLastThreadDynamic")
    suspend fun getUnreadArticles(
        @Query("lastViewId") id: Long,
        @Query("lastViewTime") timestamp: Long
    ): ResultWrapper<List<CircleArticle>>

    @GET("/ugc/api/comment/v7/commentDynamic")
    suspend fun getFollowedUserComments(
        @Query("ctime") timestamp: Long? = null,
        @Query("direction") direction: Int
    ): ResultWrapper<FollowedUserCommentUpdates>

    @GET("/ugc/api/comment/v7/queryLastCommentDynamic")
    suspend fun getUnreadComments(
        @Query("lastViewId") id: Long,
        @Query("lastViewTime") timestamp: Long
    ): ResultWrapper<List<CommentItem>>
}
