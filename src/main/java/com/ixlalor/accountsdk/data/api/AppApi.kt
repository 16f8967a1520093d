/*
 * Retrofit declarations for form-encoded POSTs to the router endpoint. Each default url is a
 * Kotlin default argument, so it is computed from OPAccountConfigProxy on every call, and
 * setConfig must have run first.
 */
package com.ixlalor.accountsdk.data.api

import com.ixlalor.accountsdk.config.OPAccountConfigProxy
import com.ixlalor.accountsdk.data.bean.AlitaDomainBean
import com.ixlalor.accountsdk.data.bean.CheckHepAuthBean
import com.ixlalor.accountsdk.https.response.BaseResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 接口配置
 */
internal interface AppApi {

    /**
     * Uses commonUrl, so outside release a custom fullBaseUrl never redirects this request, unlike
     * the two below.
     */
    @FormUrlEncoded
    @POST
    suspend fun requestAlitaDomain(
        @FieldMap params: Map<String, String>,
        @Url url: String = "${OPAccountConfigProxy.commonUrl()}v2/api/router"
    ): BaseResponse<AlitaDomainBean>

    @FormUrlEncoded
    @POST
    suspend fun requestCheckHepAuth(
        @FieldMap params: Map<String, String>,
        @Url url: String = "${OPAccountConfigProxy.baseUrl()}v2/api/router"
    ): BaseResponse<CheckHepAuthBean>

    /**
     * Same endpoint and form encoding as requestCheckHepAuth; only the posted fields and the plain
     * string result body differ.
     */
    @FormUrlEncoded
    @POST
    suspend fun requestHepAuth(
        @FieldMap params: Map<String, String>,
        @Url url: String = "${OPAccountConfigProxy.baseUrl()}v2/api/router"
    ): BaseResponse<String>


}
