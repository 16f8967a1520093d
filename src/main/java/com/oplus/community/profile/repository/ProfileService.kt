/*
 * Declares the Retrofit calls behind profile features: account info, medals, follows, blacklists,
 * drafts, chat settings, follower lists, banners, icons and profile edits. Each call is a suspend
 * function whose payload is wrapped in ResultWrapper. Reads use GET with query parameters. Changes
 * use POST with a body, which is a string-keyed HashMap in every case but deleteDraft.
 */
package com.oplus.community.profile.repository

import com.dalreren.perftest.DraftDeleteRequest
import com.dalreren.perftest.UserMedals as MedalInfo
import com.dalreren.perftest.MessageBlockedUser
import com.dalreren.perftest.MessageSettings
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ApprovalState
import com.dalreren.perftest.ProfileBannerItem
import com.dalreren.perftest.ProfileServiceItem
import com.dalreren.perftest.DraftDTO
import com.dalreren.perftest.ResultWrapper
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.UserInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Provides all profile related net API.
 */
internal interface ProfileService {

    /**
     * Takes no uid, unlike getUserInfo, and its payload type is nullable.
     */
    @GET("/user/api/user/v2/loginInfo")
    suspend fun mine(): ResultWrapper<UserInfo?>

    /**
     * When uid is null, Retrofit leaves the uid query parameter out of the request.
     */
    @GET("/user/api/user/v2/othersInfo")
    suspend fun getUserInfo(
        @Query("uid") uid: Long?
    ): ResultWrapper<UserInfo>

    @GET("/user/api/medal/v2/receivedMedal")
    suspend fun getUserRecentlyMedals(
        @Query("uid") userId: Long?
    ): ResultWrapper<MedalInfo?>

    /**
     * The caller builds the map's keys. Follow and unfollow send the same body shape to different
     * paths.
     */
    @POST("/user/api/follow/v1/create")
    suspend fun followSb(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    @POST("/user/api/follow/v1/cancel")
    suspend fun unfollowSb(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    /**
     * Results are paged by page and limit and return only the slim user form.
     */
    @GET("/user/api/blacklist/v1/page")
    suspend fun getBlackList(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ResultWrapper<PageData<SlimUserInfo>>

    @POST("/user/api/blacklist/v1/add")
    suspend fun addToBlackList(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    @POST("/user/api/blacklist/v1/remove")
    suspend fun removeFromBlackList(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    @GET("/ugc/api/draft/thread/v3/get/count")
    suspend fun getCurrentDraftsCount(): ResultWrapper<Int>

    /**
     * The Kotlin parameter limit is sent under the query name size here, unlike the other paged
     * calls.
     */
    @GET("/ugc/api/draft/thread/v3/gets")
    suspend fun getDraftList(
        @Query("page") page: Int,
        @Query("size") limit: Int
    ): ResultWrapper<PageData<DraftDTO>>

    /**
     * Takes a typed request object rather than a map.
     */
    @POST("/ugc/api/draft/thread/v1/delete")
    suspend fun deleteDraft(@Body body: DraftDeleteRequest): ResultWrapper<Boolean>

    @GET("/chat/api/setting/v2/get")
    suspend fun getMessageSettings(): ResultWrapper<MessageSettings>

    @GET("/chat/api/setting/v2/blacklist/page")
    suspend fun getMessageBlacklist(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ResultWrapper<PageData<MessageBlockedUser>>

    /**
     * Unlike most updates here, the Boolean payload may be null.
     */
    @POST("/chat/api/setting/v2/update")
    suspend fun updateMessageSettings(
        @Body body: HashMap<String, Any>
    ): ResultWrapper<Boolean?>

    @POST("/chat/api/setting/v2/blacklist/remove")
    suspend fun removeMessageBlacklist(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    /**
     * Here uid is a required Long, so it is always sent, in contrast to getUserInfo.
     */
    @GET("/user/api/follower/v1/list")
    suspend fun getFollowers(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("uid") uid: Long
    ): ResultWrapper<PageData<UserInfo>>

    @GET("/user/api/following/v1/list")
    suspend fun getFollowings(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("uid") uid: Long
    ): ResultWrapper<PageData<UserInfo>>

    @GET("/operate/api/profile/v1/banners")
    suspend fun getBanner(): ResultWrapper<List<ProfileBannerItem>>

    @GET("/operate/api/profile/v1/icons")
    suspend fun getServiceGroup(): ResultWrapper<List<ProfileServiceItem>>

    /**
     * A single call carries nickname, avatar and signature changes. The nullable ApprovalState is
     * the server's answer to the update.
     */
    @POST("/user/api/user/v2/update")
    suspend fun updateNickAvatarSign(
        @Body body: HashMap<String, Any>
    ): ResultWrapper<ApprovalState?>

    @POST("/user/api/user/v1/check-name")
    suspend fun checkNameIsRepeat(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    /**
     * The payload type is left as Any?, so callers must interpret its shape themselves.
     */
    @GET("/user/api/credit/v1/customerService")
    suspend fun getCustomerServiceConfig(): ResultWrapper<Any?>
}
