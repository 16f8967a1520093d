/*
 * Declares the Retrofit endpoints for account deactivation: SDK credentials fetched by a query
 * key, pre-deactivation and deactivation. Each is a suspend call whose payload comes wrapped in a
 * ResultWrapper, and the POST bodies are free-form maps with no compile-time field checks.
 */
package com.oplus.community.account.repository

import com.dalreren.perftest.AccountSdkCredentials
import com.dalreren.perftest.ResultWrapper
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountDeactivationService {

    /**
     * 获取无痕注销sdk入口所需参数
     */
    @GET("/user/api/deactivate/v1/gen/key")
    suspend fun getAccountSdkCredentials(@Query("key") key: String): ResultWrapper<AccountSdkCredentials>

    /**
     * 预注销接口
     */
    @POST("/user/frontend/preDeactivate")
    suspend fun preDeactivation(@Body body: HashMap<String, Any>): ResultWrapper<String>

    /**
     * 注销接口
     */
    @POST("/user/frontend/deactivate")
    suspend fun deactivation(@Body body: HashMap<String, Any>): ResultWrapper<Any>
}
