/*
 * Sends the complete-verify-info request and turns its reply into a CoreResponse. createCall packs
 * the constructor fields into a VerifyCompleteBean.Request, adds the TalkBack state header and
 * calls the API reached through the repository. parseCoreResponse maps the combined reply and
 * error into a success or error CoreResponse, keeping any server error data inside a Result.
 */
package com.dalreren.perftest

import androidx.lifecycle.LiveData
import com.platform.usercenter.account.sdk.open.utils.AcOpenDeviceInfoUtil
import com.platform.usercenter.basic.core.mvvm.ApiResponse
import com.platform.usercenter.basic.core.mvvm.BaseApiResponseAndErrorData
import com.platform.account.net.netrequest.uc.CoreResponse
import com.platform.usercenter.basic.core.mvvm.CoreResponseAndError
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyCompleteBean

class CompleteVerifyInfoCall internal constructor(
    private val mk: String?,
    private val ms: String?,
    private val appId: String?,
    private val businessId: String?,
    private val deviceId: String?,
    private val userToken: String?,
    private val processToken: String?,
    private val captchaCode: String?,
    private val checkEnvStr: String?,
    private val repository: VerifyRepository
) : BaseApiResponseAndErrorData<VerifyCompleteBean.Result, VerifyCompleteBean.ErrorData>() {
    override fun createCall(): LiveData<ApiResponse<CoreResponseAndError<VerifyCompleteBean.Result, VerifyCompleteBean.ErrorData>>> {
        val request = VerifyCompleteBean.Request(
            mk, ms, appId, businessId, deviceId, userToken, processToken,
            captchaCode, checkEnvStr,
        )

        val headers = HashMap<String, String>()
        headers["X-Sys-TalkBackState"] = AcOpenDeviceInfoUtil.getTalkBackState(AppContextHolder.appContext).toString()
        return repository.api.completeVerifyInfo(headers,request)
    }

    override fun parseCoreResponse(response: CoreResponseAndError<VerifyCompleteBean.Result, VerifyCompleteBean.ErrorData>?): CoreResponse<VerifyCompleteBean.Result>? {
        if (response != null) {
            // A reply counts as success when it is flagged so or when it carries data. For
            // example, isSuccess false with data still becomes success(data), but isSuccess is
            // copied as false, so callers must check that flag.
            if (response.isSuccess || response.data != null) {
                return CoreResponse.success(response.data).apply {
                    isSuccess = response.isSuccess
                }
            } else {
                // With no data and no error object, neither branch returns and the method falls
                // through to null, just as it does for a null reply.
                response.error?.let {
                    return CoreResponse.error(it.code, it.message,
                        it.errorData?.let {
                            VerifyCompleteBean.Result().apply {
                                errorData = it
                            }
                        })
                }
            }
        }
        return null
    }
}
