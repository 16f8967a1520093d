/*
 * Declares the Retrofit user endpoints. Each call suspends and returns a ResultWrapper, whose code
 * and data the repository checks.
 */
package com.oplus.community.account.repository

import com.dalreren.perftest.ResultWrapper
import com.oplus.community.common.entity.UserInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Defines the user account service API.
 */
interface UserService {

    @GET("/user/api/user/v2/loginInfo")
    suspend fun mine(): ResultWrapper<UserInfo>

    @GET("/user/api/user/v2/othersInfo")
    suspend fun otherUserInfo(@Query("uid") uid: Long): ResultWrapper<UserInfo>

    @POST("/user/api/user/v1/logout")
    suspend fun logout(@Body body: HashMap<String, Any>): ResultWrapper<Boolean>
}
