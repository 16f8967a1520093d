/*
 * Declares the Retrofit endpoints the circle feature calls: circles and their members, join
 * requests, thread moderation, comments and replies, bookmarks, ads, browsing tasks, campaigns and
 * user lookups. Every method is a suspend function, so Retrofit performs the request when called
 * and resumes with the converted body; for these non-Response return types a non-2xx status is
 * thrown as an HttpException rather than returned. Most results arrive wrapped in Result2, and
 * list endpoints wrap their rows in PageData, driven by caller-supplied page and limit values.
 * Many POST bodies are untyped HashMaps whose keys callers must build to match the server.
 */
package com.oplus.community.circle.repository

import com.dalreren.perftest.ArticleItem
import com.dalreren.perftest.BrowsingTaskResponse
import com.dalreren.perftest.CommentRequest
import com.dalreren.perftest.EditCommentRequest
import com.dalreren.perftest.MoveThreadsRequest
import com.dalreren.perftest.PageData
import com.dalreren.perftest.Result2
import com.dalreren.perftest.ResultOption
import com.dalreren.perftest.TranslateThreadsDTO
import com.oplus.community.circle.entity.CampaignDTO
import com.oplus.community.circle.entity.CircleCategory
import com.oplus.community.circle.entity.CircleRequest
import com.oplus.community.circle.entity.Member
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths starting with a slash are resolved from the host root of the Retrofit base URL, discarding
 * any path segment the base URL carries.
 */
interface CircleService {
    @GET("/circle/api/circle/v1/category/list")
    suspend fun getCircleCategories(): Result2<List<CircleCategory>>

    @GET("/circle/api/circle/v1/get")
    suspend fun getCircleInfo(@Query("id") id: Long): Result2<CircleInfoDTO>

    /**
     * Its response payload is a String, unlike the Long ids that other create calls here return.
     */
    @POST("/circle/api/circle/v1/create")
    suspend fun createCircle(@Body requestBody: HashMap<String, Any>): Result2<String>

    @POST("/circle/api/user/v1/joinCircle")
    suspend fun requestToJoinCircle(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @POST("/circle/api/circle/v1/update")
    suspend fun changeCircleInfo(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @POST("/circle/api/circle/v1/check/name")
    suspend fun isNameNotDuplicate(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @GET("/circle/api/user/v1/list")
    suspend fun getCircleMembers(
        @Query("id") id: Long,
        @Query("nickname") keyword: String? = null,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Result2<PageData<Member>>

    /**
     * Works alongside getUserRequestList for the rows and getUserRequestDetail for one entry,
     * which is looked up by its own applyId rather than by the circle id.
     */
    @GET("/circle/api/user/v1/applyingCount")
    suspend fun getCircleRequestCount(@Query("id") circleId: Long): Result2<Int>

    @GET("/circle/api/user/v1/applyingList")
    suspend fun getUserRequestList(
        @Query("id") circleId: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Result2<PageData<CircleRequest>>

    @GET("/circle/api/user/v1/applying")
    suspend fun getUserRequestDetail(@Query("applyId") applyId: Long): Result2<CircleRequest>

    @POST("/circle/api/user/v1/apply/verify")
    suspend fun handleCircleRequest(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @POST("/circle/api/thread/v1/top")
    suspend fun stickyArticle(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @POST("/circle/api/thread/v1/cancelTop")
    suspend fun unStickyArticle(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    /**
     * Unlike the prefixed paths around it, this one starts directly at /article on the same host.
     */
    @POST("/article/queryLatestArticleList")
    suspend fun getCircleArticleList(@Body requestBody: HashMap<String, Any>): Result2<PageData<CircleArticle>>

    /**
     * cancelCircleAssistant and giveCircleAssistant post to the cancelCircleAdmin and
     * addCircleAdmin paths, so search by path name when tracing them on the server side.
     */
    @POST("/circle/api/user/v1/cancelCircleAdmin")
    suspend fun cancelCircleAssistant(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @POST("/circle/api/user/v1/addCircleAdmin")
    suspend fun giveCircleAssistant(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @POST("/user/api/thread/v1/collection/add")
    suspend fun addIntoBookmark(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @POST("/user/api/thread/v1/collection/remove")
    suspend fun removeOutBookmark(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @POST("/circle/api/user/v1/quitCircle")
    suspend fun leaveFromTheCircle(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @POST("/circle/api/user/v1/removeCircle")
    suspend fun removeUser(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    /**
     * Retrofit drops dummy from the URL when it is null; a non-null value adds a dummy query
     * parameter to the same request.
     */
    @GET("/ugc/api/thread/v6/get")
    suspend fun getArticleInfo(
        @Query("id") id: Long,
        @Query("dummy") dummy: String? = null,
    ): Result2<CircleArticle>

    /**
     * Sends the same GET as getArticleInfo, but the body comes back as a raw String instead of
     * being parsed into Result2<CircleArticle>, which needs a converter able to produce a String.
     */
    @GET("/ugc/api/thread/v6/get")
    suspend fun getArticleInfoStr(
        @Query("id") id: Long,
        @Query("dummy") dummy: String? = null,
    ): String

    /**
     * Returns a list of ResultOption rather than the Boolean most write calls here return.
     */
    @POST("/ugc/api/thread/v6/poll/vote")
    suspend fun executeVote(@Body requestBody: HashMap<String, Any>): Result2<List<ResultOption>>

    /**
     * Comment create and update take typed request objects instead of maps, and both return a Long
     * inside Result2.
     */
    @POST("/ugc/api/comment/v4/create")
    suspend fun commentOnArticle(@Body comment: CommentRequest): Result2<Long>

    @POST("/ugc/api/comment/v4/update")
    suspend fun editCommentOnArticle(@Body comment: EditCommentRequest): Result2<Long>

    @GET("/user/api/following/v1/list")
    suspend fun getFollowings(
        @Query("uid") userId: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Result2<PageData<UserInfo>>

    @POST("/ugc/api/thread/v6/move")
    suspend fun moveThreads(@Body requestBody: MoveThreadsRequest): Result2<Boolean>

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it against the
     * base URL's own path rather than the host root.
     */
    @POST("user/queryUserInfo")
    suspend fun getUserInfo(@Body requestBody: HashMap<String, Any>): Result2<UserInfo>

    /**
     * Needs both the comment id and the id of its thread, sent as tid.
     */
    @GET("/ugc/api/comment/v7/get")
    suspend fun getComment(
        @Query("id") commentId: Long,
        @Query("tid") articleId: Long,
    ): Result2<CommentDTO>

    /**
     * The three top-level orderings share tid, page and limit; only this most-liked query and
     * getReplyList also send needFeaturedStick, which Retrofit writes as true or false.
     */
    @GET("/ugc/api/comment/v7/query/mostLiked")
    suspend fun getCommentListForHot(
        @Query("tid") tid: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("needFeaturedStick") needFeaturedStick: Boolean,
    ): Result2<PageData<CommentDTO>>

    @GET("/ugc/api/comment/v7/query/earliest")
    suspend fun getCommentListForEarliest(
        @Query("tid") tid: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Result2<PageData<CommentDTO>>

    @GET("/ugc/api/comment/v7/query/latest")
    suspend fun getCommentListForLatest(
        @Query("tid") tid: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Result2<PageData<CommentDTO>>

    /**
     * Replies are paged by their parent comment id, sent as parentCid, not by thread id.
     */
    @GET("/ugc/api/comment/v7/query/reply")
    suspend fun getReplyList(
        @Query("parentCid") commentId: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("needFeaturedStick") needFeaturedStick: Boolean,
    ): Result2<PageData<CommentDTO>>

    /**
     * Sends a parent comment id, a reply id and a limit with no page number; the payload type is
     * nullable, so a successful Result2 may still carry no comment.
     */
    @GET("/ugc/api/comment/v7/getWithPage")
    suspend fun getCommentWithReplies(
        @Query("parentCid") commentId: Long,
        @Query("id") replyId: Long,
        @Query("limit") limit: Int,
    ): Result2<CommentDTO?>

    /**
     * editComment and editReply return Result2<Any>, so callers receive no typed payload.
     */
    @POST("/comment/update")
    suspend fun editComment(@Body requestBody: HashMap<String, Any>): Result2<Any>

    @POST("/reply/update")
    suspend fun editReply(@Body requestBody: HashMap<String, Any>): Result2<Any>

    /**
     * A single delete endpoint handles both comments and replies.
     */
    @POST("/ugc/api/comment/v1/delete")
    suspend fun removeCommentAndReply(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @POST("/article/delete")
    suspend fun removeArticle(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    /**
     * The permission payload is untyped and nullable, so callers must inspect its shape
     * themselves.
     */
    @POST("/circlePermission/queryCirclePermission")
    suspend fun getPermission(@Body requestBody: HashMap<String, Any>): Result2<Any?>

    /**
     * Pairs with cancelBestPickThreads: highlight/on here, highlight/off below, both with map
     * bodies.
     */
    @POST("/ugc/api/thread/v6/highlight/on")
    suspend fun bestPickThreads(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @POST("/ugc/api/thread/v6/highlight/off")
    suspend fun cancelBestPickThreads(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    /**
     * The method names run opposite to the path verbs: cancelCloseThreads posts to buff/open and
     * closeThreads posts to buff/muted.
     */
    @POST("/ugc/api/thread/v6/buff/open")
    suspend fun cancelCloseThreads(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @POST("/ugc/api/thread/v6/buff/muted")
    suspend fun closeThreads(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    /**
     * hideThread and showThread toggle the same explore flag through the hide and show paths.
     */
    @POST("/ugc/api/thread/v1/explore/hide")
    suspend fun hideThread(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @POST("/ugc/api/thread/v1/explore/show")
    suspend fun showThread(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @POST("/ugc/api/thread/v1/view/stat")
    suspend fun viewArticle(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    /**
     * Both plaza list calls share one path; this one adds circleTabId, while
     * getArticleListForCirclePlazaAll leaves that parameter out entirely.
     */
    @GET("/circle/api/thread/v2/list")
    suspend fun getArticleListForCirclePlaza(
        @Query("circleId") circleId: Long,
        @Query("circleTabId") circleTabId: Long,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Result2<PageData<CircleArticle>>

    @GET("/circle/api/thread/v2/list")
    suspend fun getArticleListForCirclePlazaAll(
        @Query("circleId") circleId: Long,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Result2<PageData<CircleArticle>>

    /**
     * categoryId is sent as a String here, unlike the Long ids used by the other list queries.
     */
    @GET("/circle/api/thread/v1/category")
    suspend fun getArticlesInKindOfCircles(
        @Query("categoryId") id: String,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Result2<PageData<CircleArticle>>

    /**
     * The three ad calls share the /ugc/api/ad/v1 prefix: hide and view take map bodies, and the
     * get call takes no arguments and returns one ArticleItem.
     */
    @POST("/ugc/api/ad/v1/hide")
    suspend fun markAdvertisingAsNotInterested(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    @GET("/ugc/api/ad/v1/get")
    suspend fun getAdvertisingInfo(): Result2<ArticleItem>

    @POST("/ugc/api/ad/v1/view")
    suspend fun markAdvertisingHaveViewed(@Body requestBody: HashMap<String, Any>): Result2<Boolean>

    /**
     * Start and finish reports for a reading task post to paired paths and each return only a
     * Boolean.
     */
    @POST("/task/api/task/v1/appPush/task/start")
    suspend fun reportStartReading(@Body request: HashMap<String, Any>): Result2<Boolean>

    @POST("/task/api/task/v1/appPush/task/finish")
    suspend fun reportFinishReading(@Body request: HashMap<String, Any>): Result2<Boolean>

    /**
     * The browsing-task check exists as v3 here and v2 below, with identical signatures and
     * response type, so the method name alone selects the server version.
     */
    @POST("/task/api/task/v3/appPush/task/check")
    suspend fun checkHasBrowsingTask(@Body request: HashMap<String, Any>): Result2<BrowsingTaskResponse>

    @POST("/task/api/task/v2/appPush/task/check")
    suspend fun checkHasBrowsingTaskV2(@Body request: HashMap<String, Any>): Result2<BrowsingTaskResponse>

    /**
     * Campaign status is keyed by thread id plus a campaignType code.
     */
    @GET("/operating-platform/campaign/api/get-status")
    suspend fun getCampaignStatusForArticle(
        @Query("tid") tid: Long,
        @Query("campaignType") campaignType: Int,
    ): Result2<CampaignDTO>

    /**
     * All ids travel in one uids query value, so the caller must join them into the form the
     * server expects before calling.
     */
    @GET("/user/api/user/v1/gets")
    suspend fun batchQueryUsersById(@Query("uids") users: String): Result2<List<SlimUserInfo>>

    /**
     * keyword is non-null here, so it is always sent, unlike the optional member nickname filter.
     */
    @GET("/user/api/user/v1/page")
    suspend fun queryUsers(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Result2<PageData<SlimUserInfo>>

    /**
     * Fetches the translation for a thread by the same id that getArticleInfo takes.
     */
    @GET("/ugc/api/thread/v6/get/translation")
    suspend fun getTranslateDataForThreadDetails(@Query("id") id: Long): Result2<TranslateThreadsDTO>
}
