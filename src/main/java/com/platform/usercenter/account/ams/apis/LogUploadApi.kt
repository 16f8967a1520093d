/*
 * Retrofit declarations that POST a list of strings to log/upload with Timestamp, Random-Number,
 * Package and Sign headers, returning a CoreResponse with untyped data. Both methods are marked
 * NoIntercept with LogInterceptor; the second differs only by also carrying NoDynamicHost.
 */
package com.platform.usercenter.account.ams.apis

import com.dalreren.perftest.LogInterceptor
import com.platform.account.net.netrequest.annotation.NoDynamicHost
import com.platform.account.net.netrequest.annotation.NoIntercept
import com.platform.account.net.netrequest.uc.CoreResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface LogUploadApi {
    @NoIntercept(LogInterceptor::class)
    @POST("log/upload")
    fun uploadByDynamicHost(@Header("Timestamp") timestamp:Long,
                            @Header("Random-Number") ran: Int,
                            @Header("Package") pkg: String,
                            @Header("Sign") sign: String,
                            @Body list: List<String>
    ): Call<CoreResponse<Any>>

    /**
     * Same path, headers and body as uploadByDynamicHost; only the NoDynamicHost marker differs.
     */
    @NoIntercept(LogInterceptor::class)
    @NoDynamicHost
    @POST("log/upload")
    fun uploadByNoDynamicHost(@Header("Timestamp") timestamp:Long,
                            @Header("Random-Number") ran: Int,
                            @Header("Package") pkg: String,
                            @Header("Sign") sign: String,
                            @Body list: List<String>
    ): Call<CoreResponse<Any>>
}
