/*
 * Sends the auth request to the remote account service and turns its reply into the caller's
 * result. request first asks a shared frequency controller whether this appId is throttled. If it
 * is, request answers at once from the local cache or with an error. Otherwise it sends a
 * JSON-encoded IPC request and hands the caller's callback to AuthCallback. AuthCallback
 * normalises the result code, saves or rejects the returned token data, and reports the outcome to
 * the same controller under the same key, which later throttling checks read.
 */
package com.calnotec

import android.content.Context
import com.dalreren.perftest.JsonUtil
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.bean.AcLoginParam
import com.platform.usercenter.account.ams.helper.AcProcessForegroundMonitor
import com.platform.usercenter.account.ams.ipc.AcAuthLoginRequestBean
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.account.ams.ipc.IpcRequest
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.account.ams.trace.AcChainManager
import com.platform.usercenter.account.ams.trace.AcTraceHelper
import com.platform.usercenter.common.util.AcEnvUtil
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcRequestHelper
import java.lang.ref.WeakReference

class AuthApiImpl : AuthService {
    companion object {
        /**
         * @description: 策略管理
         */
        @Deprecated("此处需要双端同步修改")
        private var frequencyController: FrequencyController? = null
        /**
         * Built on first use with that call's context and the two strategy names request compares
         * against; later calls return the same instance whatever context they pass.
         */
        private fun getFeqController(context: Context): FrequencyController {
            if (frequencyController == null) {
                frequencyController =
                    FrequencyController.Builder(context, "authApiControl")
                        .addStrategy("STRATEGY_SUCCESS")
                        .addStrategy("STRATEGY_ERROR")
                        .build()
            }
            return frequencyController!!
        }
    }

    override fun request(
        context: Context,
        contextReference: WeakReference<Context>,
        traceId: String,
        appId: String,
        appKey: String,
        isShowPage: Boolean,
        param: AcLoginParam?,
        callback: (AcApiResponse<AuthResponse?>) -> Unit
    ) {
        val feqController = getFeqController(context)
        // Yields the name of the strategy blocking this appId, or null when the call may proceed;
        // the key matches the one AuthCallback reports results under.
        val requestInterrupted = feqController.checkStrategyInterrupted(SpKeyNames.getAuthApiFreqName(appId))
        if (requestInterrupted != null) {
            AcLogUtil.e("AcAuthApi", "request freq, interrupted by $requestInterrupted , traceId: $traceId")
            // A block by the success strategy returns getLocalAuthResponse's result, which is
            // SUCCESS with cached data or ERROR_NOT_AUTH; any other strategy name, STRATEGY_ERROR
            // included, yields AUTH_CALLED_FREQUENTLY_ERROR.
            if ("STRATEGY_SUCCESS" == requestInterrupted) {
                callback(getLocalAuthResponse(context, appId))
            } else {
                val error = ResponseEnum.AUTH_CALLED_FREQUENTLY_ERROR
                callback(
                    AcApiResponse(
                        error.code,
                        error.remark
                    )
                )
            }
            // Returning here skips the IPC call, the trace node and the controller update, so a
            // blocked call is not itself recorded as a result.
            return
        }

        val time = System.currentTimeMillis()
        val isForeground = AcProcessForegroundMonitor.getInstance().isForeground
        val json: String =
            JsonUtil.toJson(AcAuthLoginRequestBean(appId, appKey, isForeground, isShowPage, null, null, param))
        val request = IpcRequest()
        request.requestType = -1001
        request.paramsJson = json
        request.traceId = traceId

        AcLogUtil.i("AcAuthApi", "request by isShowPage: $isShowPage, isForeground: $isForeground, traceId: $traceId")
        val bizMap = AcTraceHelper.mapOfBizRequest(appId, appKey)
        // Adds a trace node for the send, carrying both flags, under the same traceId that
        // AuthCallback later uses for the response node.
        AcChainManager.addChainNode(
            traceId, context, bizMap, time, System.currentTimeMillis(),
            "AcAuthApi_request", null, mapOf(
                "isShowPage" to isShowPage,
                "isForeground" to isForeground
            ).toString(), null
        )

        val auth = AcEnvUtil.getBasicInfo(context)
        auth.bizAppId = appId
        auth.bizAppKey = appKey

        val callbackTemp: AcCallback<AcApiResponse<AuthResponse?>> =
            AuthCallback(traceId, context, appId, appKey, feqController, callback)

        AcRequestHelper.requestIpcInternal(
            true, context, contextReference, request,
            auth, AuthResponse::class.java as Class<AuthResponse?>, traceId, true, callbackTemp
        )
    }

    /**
     * Reads the AuthResponse cached under "AuthLocal" for this appId: a hit becomes SUCCESS
     * carrying that data, and a miss becomes ERROR_NOT_AUTH with the error remark.
     */
    override fun getLocalAuthResponse(context: Context, appId: String): AcApiResponse<AuthResponse?> {
        val responseLocal =
            AcRequestHelper.loadCache(context, "AuthLocal", appId, AuthResponse::class.java)
        AcLogUtil.i("AcAuthApi", "getLocalAuthResponse cache is null ? " + (responseLocal == null))
        if (responseLocal != null) {
            return AcApiResponse(ResponseEnum.SUCCESS.code, data = responseLocal)
        } else {
            val error = ResponseEnum.ERROR_NOT_AUTH
            return AcApiResponse(error.code, error.remark)
        }
    }

    /**
     * Finishes one auth call; the controller must be the same instance request consulted, so the
     * result recorded here feeds later throttling checks.
     */
    class AuthCallback(
        private val traceId: String,
        private val context: Context,
        private val appId: String,
        private val appKey: String,
        private val controller: FrequencyController,
        private val callback: (AcApiResponse<AuthResponse?>) -> Unit
    ) : AcCallback<AcApiResponse<AuthResponse?>> {

        override fun call(response: AcApiResponse<AuthResponse?>) {
            val time = System.currentTimeMillis()
            // A new response is built only when mapping changes the code, keeping the original msg
            // and data; otherwise the original object passes through.
            val newCode =
                ResultCodeMapper.transferToNewCode(response.code)
            val realResponse: AcApiResponse<AuthResponse?>
            realResponse = if (newCode != response.code) {
                AcApiResponse(newCode, response.msg, response.data)
            } else {
                response
            }

            AcLogUtil.i(
                "AcAuthApi", "auth finish. response: ${realResponse.code}, data is null? ${realResponse.data == null}"
                    + "，traceId: $traceId"
            )
            AcLogUtil.s("AcAuthApi", "auth finish, response " + JsonUtil.toJson(realResponse))
            AcChainManager.addChainNode(
                traceId, context,
                AcTraceHelper.mapOfBizResponse(appId, appKey, realResponse.code, realResponse.msg),
                time, System.currentTimeMillis(), "AcAuthApi_response", null, null,
                AcTraceHelper.mapOfAuthResponse(realResponse.data).toString()
            )

            val header = AcRequestHelper
            val data = realResponse.data
            if (null != data) {
                // Returned data is saved for this appId only if its id token parses.
                val parseOk: Boolean = header.parseIdToken(data)
                if (parseOk) {
                    // 更新uid与token tokenId缓存
                    header.saveAuthResponse(context, data, appId)
                } else {
                    AcLogUtil.e("AcAuthApi", "it parse error!")
                    val parseError: ResponseEnum = ResponseEnum.PARSE_ID_ERROR
                    // On a parse failure the callback re-runs with a PARSE_ID_ERROR response and
                    // this run stops, so the controller record and the caller's callback happen
                    // for the error instead of the original reply, which has already been traced
                    // above.
                    call(AcApiResponse(parseError.code, parseError.remark))
                    return
                }
            }

            // A dead remote service gets an extra binder trace with the package name and version;
            // an expired net auth clears all caches before the caller is told.
            if (newCode == ResponseEnum.REMOTE_SERVICE_DEAD.code) {
                AcTraceHelper.binderDepthTrace(appId, appKey, AcEnvUtil.getPackageName(context),
                    AcEnvUtil.getVersionName(context),
                    System.currentTimeMillis(), newCode, response.msg ?: "", traceId)
            } else if (newCode == ResponseEnum.NET_AUTH_EXPIRED.code) {
                header.clearAllCaches(context)
            }
            // Recording the final response under the same key lets checkStrategyInterrupted in
            // request act on it, and this happens before the caller's callback runs.
            controller.apiResponse(SpKeyNames.getAuthApiFreqName(appId), realResponse)
            callback(realResponse)
        }
    }
}
