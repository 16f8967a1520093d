/*
 * Declares the Retrofit endpoints for actions on content and users: sticking, liking, featuring,
 * verifying and hiding comments, liking and deleting articles, following users, reporting and
 * blocking content, fetching comment translations, and AI-assist references and feedback. Most
 * actions come as add/cancel pairs that post a HashMap<String, Any> body and get back a
 * ResultWrapper<Boolean>. Only the report and block calls take typed bodies, and only the three
 * GET calls read data back. The field names in the map bodies come from the callers alone, so this
 * interface fixes only the paths and HTTP methods.
 */
package com.oplus.community.data.retrofit

import com.dalreren.perftest.MessageItem
import com.dalreren.perftest.Report
import com.dalreren.perftest.ResultWrapper
import com.dalreren.perftest.TranslateResult
import com.oplus.community.common.entity.BlockBody
import com.oplus.community.common.entity.CommentAiAssistReferenceDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.HashMap

/**
 * Provides common service.
 *
 */
interface CommonService {
    /**
     * Stick and cancel hit separate paths with the same body type, so undoing an action means
     * calling its paired cancel endpoint, not sending a flag.
     */
    @POST("/ugc/api/comment/v1/stick/add")
    suspend fun stickComment(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    @POST("/ugc/api/comment/v1/stick/cancel")
    suspend fun unStickComment(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    @POST("/ugc/api/thread/v1/praise/add")
    suspend fun likeArticle(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    @POST("/ugc/api/thread/v1/praise/cancel")
    suspend fun unlikeArticle(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    @POST("/ugc/api/comment/v1/praise/add")
    suspend fun likeComment(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    @POST("/ugc/api/comment/v1/praise/cancel")
    suspend fun unlikeComment(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    @POST("/user/api/follow/v1/create")
    suspend fun followSb(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    @POST("/user/api/follow/v1/cancel")
    suspend fun unfollowSb(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    /**
     * Takes no parameters and returns the list of report reasons as MessageItem entries.
     */
    @GET("/user/api/contentreport/v1/getReasons")
    suspend fun getReportTypes(): ResultWrapper<List<MessageItem>>

    @POST("/user/api/contentreport/v1/add")
    suspend fun submitReport(
        @Body body: Report
    ): ResultWrapper<Boolean>

    /**
     * Here and in submitReport the body is a typed object, not an untyped map, so its fields are
     * fixed by BlockBody and Report.
     */
    @POST("/ugc/api/filter/v1/add")
    suspend fun blockContent(@Body body: BlockBody): ResultWrapper<Boolean>

    @POST("/ugc/api/comment/v1/hide")
    suspend fun hideComment(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    /**
     * Both ids go in the query string. The wrapped value is nullable, so a successful reply may
     * still carry no translation.
     */
    @GET("/ugc/api/comment/v6/get/translation")
    suspend fun getTranslateDataForComment(
        @Query("tid") tid: Long,
        @Query("id") id: Long,
    ): ResultWrapper<TranslateResult?>

    @POST("/ugc/api/comment/v1/featured/add")
    suspend fun featureForComment(
        @Body body: HashMap<String, Any>
    ): ResultWrapper<Boolean>

    @POST("/ugc/api/comment/v1/featured/cancel")
    suspend fun removeFeatureForComment(
        @Body body: HashMap<String, Any>
    ): ResultWrapper<Boolean>

    @POST("/ugc/api/comment/v1/verified/add")
    suspend fun verifyForComment(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    @POST("/ugc/api/comment/v1/verified/cancel")
    suspend fun removeVerifyForComment(
        @Body body: HashMap<String, Any>
    ): ResultWrapper<Boolean>

    @POST("/ugc/api/thread/v1/delete")
    suspend fun removeArticle(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    /**
     * For a List query parameter Retrofit repeats the key once per element, so [3, 7] becomes
     * ids=3&ids=7, and an empty list adds no ids parameter.
     */
    @GET("/ugc/api/comment/v7/ai/references")
    suspend fun getAiAssistReferences(
        @Query("ids") ids: List<Long>
    ): ResultWrapper<List<CommentAiAssistReferenceDTO>>

    @POST("/ugc/api/comment/v7/ai/feedback")
    suspend fun feedbackHelpfulForAiAssist(
        @Body body: HashMap<String, Any>
    ): ResultWrapper<Boolean>
}
