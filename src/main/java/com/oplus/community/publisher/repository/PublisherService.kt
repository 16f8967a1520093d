/*
 * A Retrofit interface of suspend HTTP calls for the publisher. It loads, counts and saves thread
 * drafts, and reads circle info, prefill templates and an existing thread. It also creates or
 * updates the three thread kinds: long article, poll and short moment. Each call returns its
 * payload wrapped in Result2, and most detail payloads are nullable inside it.
 */
package com.oplus.community.publisher.repository

import com.dalreren.perftest.DraftBody
import com.dalreren.perftest.ArticleUpdateBody
import com.dalreren.perftest.PollCreateBody
import com.dalreren.perftest.PollUpdateBody
import com.dalreren.perftest.Result2
import com.dalreren.perftest.ThreadCreateBody
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.publisher.ui.entry.DraftDetailDTO
import com.oplus.community.publisher.ui.entry.DraftResultDTO
import com.oplus.community.publisher.ui.entry.PrefillContent
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PublisherService {

    @GET("/ugc/api/draft/thread/v3/get")
    suspend fun getDraftDetail(@Query("id") id: Long): Result2<DraftDetailDTO?>

    @GET("/ugc/api/draft/thread/v3/get/count")
    suspend fun getCurrentDraftsCount(): Result2<Int>

    @POST("/ugc/api/draft/thread/v2/add")
    suspend fun saveDraftDetail(@Body body: DraftBody): Result2<DraftResultDTO?>

    @GET("/circle/api/circle/v1/get")
    suspend fun getCircleInfo(@Query("id") id: Long): Result2<CircleInfoDTO?>

    /**
     * The long article and the short moment both take a ThreadCreateBody, so the endpoint path
     * alone decides which kind of thread is created.
     */
    @POST("/ugc/api/thread/v5/create/long")
    suspend fun publishArticle(@Body body: ThreadCreateBody): Result2<String>

    @POST("/ugc/api/thread/v4/create/poll")
    suspend fun publishPollArticle(@Body body: PollCreateBody): Result2<String>

    @POST("/ugc/api/thread/v4/create/short")
    suspend fun publishMoment(@Body body: ThreadCreateBody): Result2<String>

    /**
     * As with creation, the article and moment updates share ArticleUpdateBody and differ only by
     * endpoint.
     */
    @POST("/ugc/api/thread/v6/update/long")
    suspend fun updateArticle(@Body body: ArticleUpdateBody): Result2<String>

    @POST("/ugc/api/thread/v2/update/poll")
    suspend fun updatePollArticle(@Body body: PollUpdateBody): Result2<String>

    @POST("/ugc/api/thread/v2/update/short")
    suspend fun updateMoment(@Body body: ArticleUpdateBody): Result2<String>

    @GET("/operate/api/thread/template/v1/get")
    suspend fun queryPrefillContent(@Query("id") id: Long): Result2<PrefillContent?>

    @GET("/ugc/api/thread/v6/get")
    suspend fun getArticleInfo(
        @Query("id") id: Long,
        @Query("dummy") dummy: String? = null,
    ): Result2<CircleArticle?>
}
