/*
 * Declares the single Retrofit GET that DefaultUserCommentRepository calls to fetch one page of a
 * user's comments.
 */
package com.oplus.community.profile.repository

import com.dalreren.perftest.CommentItem
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ResultWrapper
import retrofit2.http.GET
import retrofit2.http.Query

internal interface UserCommentService {
    /**
     * A null uid is omitted from the query.
     */
    @GET("/user/api/comment/v2/page")
    suspend fun queryUserCommentList(
        @Query("uid") uid: Long?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ResultWrapper<PageData<CommentItem>>
}
