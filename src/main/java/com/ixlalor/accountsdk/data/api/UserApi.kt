/*
 * Retrofit declarations for the token exchange, account lookup and OAuth token requests, each a
 * form-encoded POST whose default url comes from OPAccountConfigProxy.baseUrl when called.
 * requestOauth alone targets the oauth token path and is not suspend: it returns a Call that the
 * caller must execute or enqueue.
 */
package com.ixlalor.accountsdk.data.api

import com.ixlalor.accountsdk.config.OPAccountConfigProxy
import com.ixlalor.accountsdk.data.bean.AccountBean
import com.ixlalor.accountsdk.data.bean.AlitaOauthBean
import com.ixlalor.accountsdk.data.bean.NewtokenBean
import com.ixlalor.accountsdk.https.response.BaseResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 接口配置
 */
internal interface UserApi {

    @FormUrlEncoded
    @POST
    suspend fun exchangeNewToken(
        @FieldMap params: Map<String, String>,
        @Url url: String = "${OPAccountConfigProxy.baseUrl()}v2/api/router"
    ): BaseResponse<NewtokenBean>

    /**
     * Posts to the same router address as exchangeNewToken; only the fields sent and the expected
     * AccountBean body differ.
     */
    @FormUrlEncoded
    @POST
    suspend fun getAccountBean(
        @FieldMap params: Map<String, String>,
        @Url url: String = "${OPAccountConfigProxy.baseUrl()}v2/api/router"
    ): BaseResponse<AccountBean>

    /**
     * 请求 OAuth token
     */
    @FormUrlEncoded
    @POST
    fun requestOauth(
        @FieldMap params: Map<String, String>,
        @Url url: String = "${OPAccountConfigProxy.baseUrl()}v2/oauth/token"
    ): Call<AlitaOauthBean>


}
