package com.dalreren.perftest

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.platform.account.net.netrequest.uc.CoreResponse
import com.platform.usercenter.basic.core.mvvm.Resource
import com.platform.usercenter.sdk.verifysystembasic.data.request.GetBusinessUrlProtocol
import com.platform.usercenter.sdk.verifysystembasic.data.request.GetCaptchaHtml
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyCompleteBean
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyConfigBean
import org.json.JSONObject

/**
 * The verify screens' requests: the environment gathered once per screen, the verification and
 * completion requests, the teenage page's address and the captcha page, each as a [Resource].
 */
class VerifySystemBasicViewModel(private val repository: VerifyRepository) : ViewModel() {

    private val gatherInfo = MutableLiveData<String?>()

    /**
     * The device's environment as the requests carry it (envParam): model and system version.
     */
    fun gatherInfoResult(): LiveData<String?> {
        if (gatherInfo.value == null) {
            gatherInfo.value = JSONObject()
                .put("model", Build.MODEL)
                .put("osVersion", Build.VERSION.RELEASE)
                .toString()
        }
        return gatherInfo
    }

    fun verifyConfig(
        mk: String?, ms: String?, appId: String?, businessId: String?, deviceId: String?, ssoId: String?,
        userToken: String?, processToken: String?, captchaCode: String?, checkEnvStr: String?
    ): LiveData<Resource<VerifyConfigBean.Result>> = repository.queryVerifyClientConfig(
        mk, ms, appId, businessId, deviceId, ssoId, userToken, processToken, captchaCode, checkEnvStr
    ).map { toResource(it) }

    fun completeVerify(
        mk: String?, ms: String?, appId: String?, businessId: String?, deviceId: String?,
        userToken: String?, processToken: String?, captchaCode: String?, checkEnvStr: String?
    ): LiveData<Resource<VerifyCompleteBean.Result>> = repository.completeVerifyInfo(
        mk, ms, appId, businessId, deviceId, userToken, processToken, captchaCode, checkEnvStr
    ).map { toResource(it) }

    fun queryBusinessUrl(userToken: String, type: String): LiveData<Resource<GetBusinessUrlProtocol.GetUrlResult>> =
        repository.queryChildAccountUrl(userToken, type).map { toResource(it) }

    fun fetchCaptcha(processToken: String): LiveData<Resource<GetCaptchaHtml.Result>> =
        repository.getCaptchaHtml(processToken).map { toResource(it) }

    private fun <T> toResource(response: CoreResponse<T>): Resource<T> =
        if (response.isSuccess) Resource.success(response.data)
        else Resource.error(response.code, response.message, response.data)
}
