/*
 * Fetches the verify client configuration and maps the reply into a CoreResponse. createCall
 * builds a VerifyConfigBean.Request from the constructor fields plus a fixed true, attaches the
 * TalkBack state header and calls the API held by the repository. parseCoreResponse applies the
 * same success, error and null rules as the complete-verify call.
 */
package com.dalreren.perftest

import androidx.lifecycle.LiveData
import com.platform.usercenter.account.sdk.open.utils.AcOpenDeviceInfoUtil
import com.platform.usercenter.basic.core.mvvm.ApiResponse
import com.platform.usercenter.basic.core.mvvm.BaseApiResponseAndErrorData
import com.platform.account.net.netrequest.uc.CoreResponse
import com.platform.usercenter.basic.core.mvvm.CoreResponseAndError
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyConfigBean

class VerifyConfigCall internal constructor(
    private val mk: String?,
    private val ms: String?,
    private val appId: String?,
    private val ssoId: String?,
    private val businessId: String?,
    private val deviceId: String?,
    private val userToken: String?,
    private val processToken: String?,
    private val captchaCode: String?,
    private val checkEnvStr: String?,
    private val isLockScreenClear: Boolean?,
    private val validateSdkVersion: String?, private val repository: VerifyRepository
) : BaseApiResponseAndErrorData<VerifyConfigBean.Result, VerifyConfigBean.ErrorData>() {
    override fun createCall(): LiveData<ApiResponse<CoreResponseAndError<VerifyConfigBean.Result, VerifyConfigBean.ErrorData>>> {
        // The literal true sits between checkEnvStr and isLockScreenClear in the Request's
        // positional arguments, so any new field must keep this order aligned.
        val request = VerifyConfigBean.Request(
            mk, ms, appId, ssoId, businessId, deviceId, userToken,
            processToken, captchaCode, checkEnvStr, true, isLockScreenClear, validateSdkVersion
        )
        val headers = HashMap<String, String>()
        headers["X-Sys-TalkBackState"] =
            AcOpenDeviceInfoUtil.getTalkBackState(AppContextHolder.appContext).toString()
        return repository.api.queryVerifyClientConfig(headers, request)
    }

    override fun parseCoreResponse(response: CoreResponseAndError<VerifyConfigBean.Result, VerifyConfigBean.ErrorData>?): CoreResponse<VerifyConfigBean.Result>? {
        if (response != null) {
            // Data present with isSuccess false still yields a success wrapper whose isSuccess is
            // false, so callers must read that flag rather than assume success.
            if (response.isSuccess || response.data != null) {
                return CoreResponse.success(response.data).apply {
                    isSuccess = response.isSuccess
                }
            } else {
                // An error carrying errorData is wrapped in a new Result so callers can reach it.
                // When there is no data and no error, the method falls through to null.
                response.error?.let {
                    return CoreResponse.error(
                        it.code, it.message, it.errorData?.let {
                            VerifyConfigBean.Result().apply {
                                errorData = it
                            }
                        })
                }
            }
        }
        return null
    }
}
