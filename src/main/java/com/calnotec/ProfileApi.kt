/*
 * Serves the signed-in account's id and basic profile, starting from the "AuthLocal" auth cache
 * for an appId. getId reads that cache, derives a missing id from the id token, saves it back, and
 * returns either the id or an error code. requestBasicInfo also requires the cache, then asks a
 * frequency controller whether the call is allowed. Only then does it send an IPC request, record
 * the reply with the controller and pass the reply to the caller. The controller lives in the
 * companion object, so all instances share one. Each appId is checked under its own derived key.
 */
package com.calnotec

import android.content.Context
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.AcAccountInfo
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.account.ams.ipc.IpcRequest
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.common.util.AcEnvUtil
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcRequestHelper

class ProfileApi : BasicInfoService {

    companion object {
        /**
         * Created on the first requestBasicInfo call, using that call's context, and reused
         * afterwards.
         */
        private var controller: FrequencyController? = null
    }

    override fun getId(context: Context, appId: String): AcApiResponse<String> {
        // 直接从本地获取idToken
        val authResponse =
                AcRequestHelper.loadCache(context, "AuthLocal", appId, AuthResponse::class.java)
        if (authResponse != null) {
            // parseIdToken is tried only when the cached id is empty. The cache is rewritten only
            // if it returns true, so an existing id is never parsed again.
            if (authResponse.id.isNullOrEmpty() && AcRequestHelper.parseIdToken(authResponse)) {
                // 存储
                AcRequestHelper.saveAuthResponse(context, authResponse, appId)
            }
        } else {
            // Without cached auth there is no token to parse, so this returns ERROR_NOT_AUTH.
            AcLogUtil.e("AcGetProfileApi", "Can't get id for it didn't auth login")
            return AcApiResponse(ResponseEnum.ERROR_NOT_AUTH.code, ResponseEnum.ERROR_NOT_AUTH.remark)
        }
        // Checked again after parsing. This catches a parse that returned false or still left the
        // id empty.
        if (authResponse.id.isNullOrEmpty()) {
            AcLogUtil.e("AcGetProfileApi", "parse token to id error. id is null!")
            return AcApiResponse(ResponseEnum.PARSE_ID_ERROR.code, ResponseEnum.PARSE_ID_ERROR.remark)
        }
        // On success the remark is null and the id is the data.
        return AcApiResponse(ResponseEnum.SUCCESS.code, null, authResponse.id)
    }

    override fun requestBasicInfo(context: Context, appId: String, appKey: String, traceId: String, callback: (AcApiResponse<AcAccountInfo>) -> Unit) {
        // 判断是否已经登录
        val authResponse = AcRequestHelper.loadCache(context, "AuthLocal", appId, AuthResponse::class.java)
        // Unauthenticated calls return here, before the frequency check. They are therefore never
        // recorded with the controller.
        if (authResponse == null) {
            AcLogUtil.e("AcGetProfileApi", "request error: auth token is null, traceId: $traceId")
            callback(AcApiResponse(ResponseEnum.ERROR_NOT_AUTH.code, ResponseEnum.ERROR_NOT_AUTH.remark))
            return
        }

        // 判断频次
        if (controller == null) {
            // Only the "STRATEGY_ERROR" strategy is registered.
            controller = FrequencyController.Builder(context, "profileApiControl")
                    .addStrategy("STRATEGY_ERROR")
                    .build()

        }
        // A non-null result names the strategy that blocks this appId. The call then fails with
        // GET_PROFILE_FREQUENTLY_ERROR and no IPC is sent.
        val interruptedResult = controller!!.checkStrategyInterrupted(SpKeyNames.getProfileApiFreqName(appId))
        if (interruptedResult != null) {
            AcLogUtil.e("AcGetProfileApi", "request freq, interrupted by $interruptedResult , traceId: $traceId")
            callback(AcApiResponse(ResponseEnum.GET_PROFILE_FREQUENTLY_ERROR.code, ResponseEnum.GET_PROFILE_FREQUENTLY_ERROR.remark))
            return
        }

        val request = IpcRequest().apply {
            // 获取用户信息
            this.requestType = -1002
        }
        // The basic-info bean is given this caller's appId and appKey, so the IPC is made on
        // behalf of that app.
        val envBean = AcEnvUtil.getBasicInfoBean(context).apply {
            this.bizAppId = appId
            this.bizAppKey = appKey
        }
        AcRequestHelper.requestIpc(false, context, request, envBean, AcAccountInfo::class.java, traceId, false,
                AcCallback<AcApiResponse<AcAccountInfo>> { response ->
                    AcLogUtil.i("AcGetProfileApi", "requestBasicInfo response code: ${response.code}，traceId: $traceId")
                    // 记录频次
                    controller!!.apiResponse(SpKeyNames.getProfileApiFreqName(appId), response)
                    // The response is recorded under the same appId key used by the check above,
                    // then forwarded unchanged. A later call's check can therefore take this
                    // result into account.
                    callback(response)
                }
        )
    }
}
