/*
 * Declares the Retrofit call that fetches translated display strings as a list of LocalResponse
 * entries.
 */
package com.ixlalor.mall.sdk.service

import com.heytap.store.base.core.bean.HttpMallResponse
import com.dalreren.perftest.ApiParamsBuilder
import io.reactivex.Observable
import com.ixlalor.mall.sdk.network.response.LocalResponse
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 本地化文案服务
 */
interface LocalStringService {

    /**
     * Kotlin callers may omit both parts. The method part then repeats the same path used in the
     * URL, and biz_content comes from ApiParamsBuilder's default body.
     */
    @Multipart
    @POST("$API_REST$LOCAL_STRING_URL")
    fun getLocalString(
            @Part("method") method: RequestBody = LOCAL_STRING_URL.toRequestBody(),
            @Part("biz_content") bizContent: RequestBody = ApiParamsBuilder.createDefaultRequestBody(),
    ): Observable<HttpMallResponse<List<LocalResponse>>>

    companion object {
        const val API_REST = "api/rest"
        const val LOCAL_STRING_URL = "/mallapp/commmon/country/translate/get"
    }
}
