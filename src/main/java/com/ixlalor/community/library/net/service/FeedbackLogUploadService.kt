package com.ixlalor.community.library.net.service

import com.ixlalor.community.library.net.entity.FeedbackLogAuthorization
import com.ixlalor.community.library.net.entity.FeedbackLogLocation
import com.ixlalor.community.library.net.entity.FeedbackLogUploadResult
import com.ixlalor.community.library.net.error.adapter.ForumCall
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The Retrofit service of the feedback-log upload server (base URL NetConfig.feedbackUploadLogUrl):
 * a client token, then a resumable upload. The server gives an upload address for the file; the
 * file goes there in one PUT or in pieces, each with its Content-Range ("bytes first-last/total");
 * a PUT with "bytes *\/total" and no body asks how much has arrived (308 with a Range header while it
 * is incomplete); a DELETE drops the upload.
 */
interface FeedbackLogUploadService {

    @FormUrlEncoded
    @POST("oauth/token")
    fun getAuthorization(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String
    ): ForumCall<FeedbackLogAuthorization>

    @POST("upload/location")
    fun getUploadLocation(
        @Header("Authorization") authorization: String,
        @Query("notificationId") notificationId: String,
        @Query("fileName") fileName: String,
        @Query("tag") tag: String?
    ): ForumCall<FeedbackLogLocation>

    @PUT
    fun upload(
        @Url url: String,
        @Header("Authorization") authorization: String?,
        @Header("Content-Range") contentRange: String?,
        @Body body: RequestBody
    ): ForumCall<FeedbackLogUploadResult>

    @PUT
    fun queryUploadStatus(
        @Url url: String,
        @Header("Authorization") authorization: String?,
        @Header("Content-Range") contentRange: String,
        @Body body: RequestBody
    ): ForumCall<Any>

    @DELETE
    fun deleteUpload(
        @Url url: String,
        @Header("Authorization") authorization: String?
    ): ForumCall<Any>
}
