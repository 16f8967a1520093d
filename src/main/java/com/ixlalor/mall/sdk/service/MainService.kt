/*
 * Declares Retrofit calls for the app's common configuration and for the H5 domain whitelist, both
 * posted as multipart forms under "api/rest".
 */
package com.ixlalor.mall.sdk.service

import com.heytap.store.base.core.bean.HttpMallResponse
import com.dalreren.perftest.ApiParamsBuilder
import io.reactivex.Observable
import com.ixlalor.store.global.AppConfigVO
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface MainService {
    /**
     * Unlike getH5DomainWhiteList, this call has no defaults, so the caller must build both the
     * method and biz_content parts.
     */
    @Multipart
    @POST("$API_REST$COMMON_CONFIG")
    fun getAppCommonConfig(@Part("method") method: RequestBody, @Part("biz_content") bizContent: RequestBody): Observable<HttpMallResponse<AppConfigVO>>

    /**
     * The defaults send the whitelist path as the method part and ApiParamsBuilder's default body.
     * The response is a plain list of strings.
     */
    @Multipart
    @POST("$API_REST$STORE_H5_DOMAIN_WHITELIST")
    fun getH5DomainWhiteList(
            @Part("method") method: RequestBody = STORE_H5_DOMAIN_WHITELIST.toRequestBody(),
            @Part("biz_content") bizContent: RequestBody = ApiParamsBuilder.createDefaultRequestBody()
    ): Observable<HttpMallResponse<List<String>>>

    companion object {
        const val API_REST = "api/rest"
        const val COMMON_CONFIG = "/mall/common/config/fetch"

        const val STORE_H5_DOMAIN_WHITELIST = "/mallapp/store/h5/domain/whitelist"
    }
}
