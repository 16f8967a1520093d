/*
 * Declares the Retrofit POST endpoints used by the verification flow: captcha HTML, country
 * calling codes, supported countries, verification config, completing verification info and a
 * child-account business URL. Each returns LiveData of ApiResponse, so the Retrofit instance needs
 * a call adapter that produces LiveData. The paths have no leading slash, so Retrofit resolves
 * them against its base URL.
 */
package com.platform.usercenter.sdk.verifysystembasic.api

import androidx.lifecycle.LiveData

import com.platform.usercenter.basic.core.mvvm.ApiResponse
import com.platform.account.net.netrequest.uc.CoreResponse
import com.platform.usercenter.basic.core.mvvm.CoreResponseAndError
import com.platform.usercenter.sdk.verifysystembasic.data.CountriesInfoResult
import com.platform.usercenter.sdk.verifysystembasic.data.SupportCountriesResult
import com.platform.usercenter.sdk.verifysystembasic.data.request.GetBusinessUrlProtocol.GetUrlParam
import com.platform.usercenter.sdk.verifysystembasic.data.request.GetBusinessUrlProtocol.GetUrlResult
import com.platform.usercenter.sdk.verifysystembasic.data.request.GetCaptchaHtml
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyCompleteBean
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyConfigBean
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyGetCountryBean
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyGetSupportCountryBean

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface VerifySysBasicApi {

    /**
     * Each map entry is sent as a request header on this call only; Retrofit rejects a map with a
     * null key or value.
     */
    @POST("api/captcha/getCaptchaHtml")
    fun getCaptchaHtml(@HeaderMap headerMap: MutableMap<String, String>,
                       @Body param: GetCaptchaHtml.Request
    ): LiveData<ApiResponse<CoreResponse<GetCaptchaHtml.Result>>>

    /**
     * No header map here, so this call sends no per-call headers, only the serialized request
     * bean.
     */
    @POST("country/country-calling-codes")
    fun queryCountryInfo(
        @Body bean: VerifyGetCountryBean.Request
    ): LiveData<ApiResponse<CoreResponse<CountriesInfoResult>>>

    /**
     * CoreResponseAndError lets a failed response carry a typed VerifyConfigBean.ErrorData payload
     * next to the result type.
     */
    @POST("api/v2/business/authentication/auth")
    fun queryVerifyClientConfig(
        @HeaderMap headerMap: MutableMap<String, String>,
        @Body bean: VerifyConfigBean.Request
    ): LiveData<ApiResponse<CoreResponseAndError<VerifyConfigBean.Result, VerifyConfigBean.ErrorData>>>

    /**
     * Same header and error-payload pattern as the config call, but typed with VerifyCompleteBean.
     */
    @POST("api/v2/business/complete-info/auth")
    fun completeVerifyInfo(
        @HeaderMap headerMap: MutableMap<String, String>,
        @Body bean: VerifyCompleteBean.Request
    ): LiveData<ApiResponse<CoreResponseAndError<VerifyCompleteBean.Result, VerifyCompleteBean.ErrorData>>>

    @POST("country/country-list")
    fun querySupportCountriesList(
        @Body bean: VerifyGetSupportCountryBean.Request
    ): LiveData<ApiResponse<CoreResponse<SupportCountriesResult>>>

    /**
     * The body is the GetUrlParam type from GetBusinessUrlProtocol, and no per-call headers are
     * sent.
     */
    @POST("api/childAccount/get-business-url")
    fun queryChildAccountUrl(
        @Body param: GetUrlParam
    ): LiveData<ApiResponse<CoreResponse<GetUrlResult>>>
}
