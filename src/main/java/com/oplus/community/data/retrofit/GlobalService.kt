/*
 * Declares the Retrofit endpoints for app-wide data: notices, global and user settings, unread
 * message counts, check-in reminders, push switches, logout, user agreement consent, credit
 * config, the user index and the task list. It also has a raw file download. All but downloadFile
 * are suspend functions returning ResultWrapper, while downloadFile hands back a Retrofit Call the
 * caller must run itself.
 */
package com.oplus.community.data.retrofit

import com.dalreren.perftest.CreditConfig
import com.dalreren.perftest.GlobalSettings
import com.dalreren.perftest.MessageCount
import com.dalreren.perftest.ResultWrapper
import com.dalreren.perftest.UserIndex
import com.dalreren.perftest.UserTaskDto
import com.oplus.community.common.entity.GlobalNoticeInfo
import com.oplus.community.common.entity.UserAgreementInfo
import com.oplus.community.common.entity.UserSettings
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.util.HashMap

interface GlobalService {
    @GET("/operate/api/notice/v1/list")
    suspend fun getGlobalNotices(): ResultWrapper<List<GlobalNoticeInfo>>

    @GET("/operate/api/settings/v2/get")
    suspend fun getGlobalSetting(): ResultWrapper<GlobalSettings>

    @GET("/msg/api/index/v1/num")
    suspend fun getNewMessageCount(): ResultWrapper<MessageCount>

    /**
     * Overloads the GET above with a POST that takes a body. Its path has no leading slash, so
     * Retrofit resolves it against the base URL's path rather than the host root.
     */
    @POST("message/queryNew")
    suspend fun getNewMessageCount(@Body body: HashMap<String, Any>): ResultWrapper<MessageCount>

    @POST("/task/api/sign/v1/reminder")
    suspend fun reminderForCheckIn(): ResultWrapper<Boolean>

    @POST("/task/api/sign/v1/reminder/cancel")
    suspend fun cancelReminderForCheckIn(): ResultWrapper<Boolean>

    /**
     * The push switch is sent only as a map body, so which setting changes depends on the keys the
     * caller puts in.
     */
    @POST("/user/api/settings/v1/update")
    suspend fun openPush(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    @GET("/user/api/settings/v1/list")
    suspend fun getUserSettings(
        @Query("uid") uid: Long
    ): ResultWrapper<UserSettings>

    @POST("/user/api/user/v1/logout")
    suspend fun logout(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>

    @GET("/operate/api/privacy/v1/get")
    suspend fun getLatestUserAgreement(): ResultWrapper<UserAgreementInfo>

    /**
     * The two agree calls return a Long, while the cancel call returns Unit and so carries no
     * value on success.
     */
    @POST("/msg/api/push/v1/agreement/all")
    suspend fun agreeUserAgreement(): ResultWrapper<Long>

    @POST("/msg/api/push/v1/agreement/cancel")
    suspend fun undoAgreeUserAgreement(): ResultWrapper<Unit>

    @POST("/msg/api/push/v1/agreement/basic")
    suspend fun agreeBasicUserAgreement(): ResultWrapper<Long>

    @GET
    @Streaming
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>

    @POST("/user/api/credit/v1/userCountryCode")
    suspend fun queryUserCountryCode(): ResultWrapper<Boolean>

    @GET("/user/api/credit/v2/userCredit")
    suspend fun getUserCreditConfig(): ResultWrapper<CreditConfig>

    @POST("/user/api/user/v1/index")
    suspend fun userIndex(@Body body: HashMap<String, Any>): ResultWrapper<UserIndex>

    @GET("/task/api/task/v1/appPush/task/list")
    suspend fun getUserTaskList(): ResultWrapper<List<UserTaskDto>>
}
