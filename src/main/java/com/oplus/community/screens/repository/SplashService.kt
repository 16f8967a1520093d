/*
 * Retrofit endpoint that streams the raw response body of a file from an absolute URL given on
 * each call.
 */
package com.oplus.community.screens.repository

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface SplashService {
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>
}
