/*
 * Exposes the verification API calls as LiveData of CoreResponse. Simple queries are wrapped in
 * anonymous BaseApiResponse objects whose createCall invokes the API. Complete-verify and config
 * queries are handed to call classes, which reach the API through the internal api property and
 * add error-data parsing. Some calls attach the TalkBack state header, and others send the request
 * alone.
 */
package com.dalreren.perftest

import androidx.lifecycle.LiveData
import com.platform.usercenter.account.sdk.open.utils.AcOpenDeviceInfoUtil
import com.platform.usercenter.basic.core.mvvm.ApiResponse
import com.platform.usercenter.basic.core.mvvm.BaseApiResponse
import com.platform.account.net.netrequest.uc.CoreResponse
import com.platform.usercenter.sdk.verifysystembasic.api.VerifySysBasicApi
import com.platform.usercenter.sdk.verifysystembasic.data.CountriesInfoResult
import com.platform.usercenter.sdk.verifysystembasic.data.SupportCountriesResult
import com.platform.usercenter.sdk.verifysystembasic.data.request.GetBusinessUrlProtocol
import com.platform.usercenter.sdk.verifysystembasic.data.request.GetCaptchaHtml
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyCompleteBean
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyConfigBean
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyGetCountryBean
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyGetSupportCountryBean

class VerifyRepository constructor(private val mApi: VerifySysBasicApi) {
    /**
     * This is internal so that call classes in this module, such as CompleteVerifyInfoCall and
     * VerifyConfigCall, can reach the API through the repository passed to them.
     */
    internal val api: VerifySysBasicApi
        get() = mApi

    /**
     * The request is built once per method call, while the TalkBack header is computed each time
     * createCall runs.
     */
    fun getCaptchaHtml(processToken:String):LiveData<CoreResponse<GetCaptchaHtml.Result>>{
        val request = GetCaptchaHtml.Request(processToken);
        return object : BaseApiResponse<GetCaptchaHtml.Result>() {
            override fun createCall(): LiveData<ApiResponse<CoreResponse<GetCaptchaHtml.Result>>> {
                val headers = HashMap<String, String>().apply {
                    this["X-Sys-TalkBackState"] = AcOpenDeviceInfoUtil.getTalkBackState(AppContextHolder.appContext).toString()
                }
                return mApi.getCaptchaHtml(headers, request)
            }
        }.asLiveData()

    }

    /**
     * Passes this repository along so CompleteVerifyInfoCall can reach the API; the arguments go
     * through positionally in the same order.
     */
    fun completeVerifyInfo(
        mk: String?,
        ms: String?,
        appId: String?,
        businessId: String?,
        deviceId: String?,
        userToken: String?,
        processToken: String?,
        captchaCode: String?,
        checkEnvStr: String?
    ):LiveData<CoreResponse<VerifyCompleteBean.Result>>{
        return CompleteVerifyInfoCall(
            mk, ms, appId, businessId, deviceId, userToken, processToken,
            captchaCode, checkEnvStr,this).asLiveData()
    }


    /**
     * 获取服务器配置
     */
    fun queryVerifyClientConfig(
        mk: String?,
        ms: String?,
        appId: String?,
        businessId: String?,
        deviceId: String?,
        ssoId: String?,
        userToken: String? = null,
        processToken: String? = null,
        captchaCode: String? = null,
        checkEnvStr: String? = null,
        isLockScreenClear: Boolean? = LockScreenUtil.isLockScreenClear(),
        validateSdkVersion: String? = "2.3.6",
    ): LiveData<CoreResponse<VerifyConfigBean.Result>> {

        // Here ssoId comes after deviceId, but VerifyConfigCall takes it after appId, so this call
        // reorders it positionally. The isLockScreenClear default is evaluated on each call that
        // omits it, and validateSdkVersion defaults to a fixed string.
        return VerifyConfigCall(mk, ms, appId, ssoId, businessId, deviceId, userToken, processToken,
            captchaCode, checkEnvStr, isLockScreenClear,validateSdkVersion,this).asLiveData()
    }


    /**
     * Unlike the captcha and verify calls, this sends no TalkBack header. The request holding
     * userToken and type is built once, before the wrapper.
     */
    fun queryChildAccountUrl(userToken: String, type: String):LiveData<CoreResponse<GetBusinessUrlProtocol.GetUrlResult>>{
        val request = GetBusinessUrlProtocol.GetUrlParam(userToken, type);
        return object : BaseApiResponse<GetBusinessUrlProtocol.GetUrlResult>() {
            override fun createCall(): LiveData<ApiResponse<CoreResponse<GetBusinessUrlProtocol.GetUrlResult>>> {
                return mApi.queryChildAccountUrl(request)
            }
        }.asLiveData()
    }


    /**
     * Sends a no-argument support-country request without extra headers.
     */
    fun querySupportCountriesList(): LiveData<CoreResponse<SupportCountriesResult>> {
        val request = VerifyGetSupportCountryBean.Request();
        return object : BaseApiResponse<SupportCountriesResult>() {
            override fun createCall(): LiveData<ApiResponse<CoreResponse<SupportCountriesResult>>> {
                return mApi.querySupportCountriesList(request)
            }
        }.asLiveData()

    }



    /**
     * Here the no-argument request is created inside createCall, so each created call gets a fresh
     * one, again without headers.
     */
    fun queryCountryInfo(): LiveData<CoreResponse<CountriesInfoResult>>{
        return object : BaseApiResponse<CountriesInfoResult>() {
            override fun createCall(): LiveData<ApiResponse<CoreResponse<CountriesInfoResult>>> {
                return mApi.queryCountryInfo(VerifyGetCountryBean.Request())
            }
        }.asLiveData()

    }

}
