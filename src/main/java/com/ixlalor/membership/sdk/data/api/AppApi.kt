package com.ixlalor.membership.sdk.data.api

import com.ixlalor.membership.sdk.data.bean.NotificationContentResult
import com.ixlalor.membership.sdk.data.bean.OauthBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The app-level calls of the member service: the client token and the notification content.
 * Blocking calls (the data sources run them off the main thread).
 */
interface AppApi {

    @FormUrlEncoded
    @POST("v2/oauth/token")
    fun requestToken(
        @Field("client_id") clientId: String?,
        @Field("grant_type") grantType: String,
        @Field("client_secret") clientSecret: String?,
        @Field("scope") scope: String
    ): Call<OauthBean>

    @FormUrlEncoded
    @POST("v2/api/router")
    fun getNotificationContent(
        @FieldMap params: Map<String, String>?
    ): Call<NotificationContentResult>
}
