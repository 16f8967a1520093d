/*
 * Refreshes the cached auth token for an app. request loads the cached AuthResponse and asks a
 * frequency controller whether the call may go ahead; only then does it call refreshToken2, which
 * builds a signed RefreshTokenRequest, records a trace node and sends it through a Retrofit call.
 * onRefreshResponse turns the reply into the cached AuthResponse, a rebuilt one, or an error
 * response. It hands the result to a RefreshResultCallback, which saves the data and reports the
 * outcome to the controller before the caller's callback runs. The controller lives in the
 * companion object, so all instances share it once built. An old-account token refresh can also be
 * started, and its result is only logged.
 */
package com.calnotec

import android.content.Context
import com.dalreren.perftest.DuidProvider
import com.dalreren.perftest.toJson
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.apis.beans.AcRefreshTokenResponse
import com.platform.usercenter.account.ams.apis.beans.RefreshTokenRequest
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.account.ams.trace.AcChainManager
import com.platform.usercenter.account.ams.trace.AcTraceHelper
import com.platform.usercenter.common.util.AcEnvUtil
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcRequestHelper

internal class AuthTokenRefresher {

    fun request(
        context: Context,
        appId: String,
        appKey: String,
        traceId: String,
        refreshOldToken: Boolean,
        callback: (AcApiResponse<AuthResponse>) -> Unit
    ) {
        val authCache = AcRequestHelper.loadCache(context, "AuthLocal", appId, AuthResponse::class.java)
        // With no cached auth for this appId there is nothing to refresh, so the caller gets
        // ERROR_NOT_AUTH and neither the controller nor the network is touched.
        if (authCache == null) {
            AcLogUtil.e(TAG, "request error: auth token is null, traceId: $traceId")
            callback.invoke(ResponseEnum.ERROR_NOT_AUTH.toApiResponse())
            return
        }

        // freq control
        val controller = freqController ?: FrequencyController.Builder(context, "refreshApiControl")
            .addStrategy("STRATEGY_SUCCESS")
            .addStrategy("STRATEGY_ERROR")
            .build().also {
                // Stored in the companion object so later calls from any instance reuse this
                // controller instead of building a new one.
                freqController = it
            }
        // A non-null result names the strategy that blocked the call; the key is derived from
        // appId, so each app is checked under its own key.
        val intercept = controller.checkStrategyInterrupted(SpKeyNames.getRefreshApiFreqName(appId))
        if (intercept != null) {
            AcLogUtil.e(TAG, "request freq, interrupted by $intercept , traceId: $traceId")
            // When the success strategy blocks the call, the cached auth is returned as a success
            // with message "request frequently", so the caller keeps the current tokens; any other
            // strategy name becomes REFRESH_FREQUENTLY_ERROR.
            if (intercept == "STRATEGY_SUCCESS") {
                callback.invoke(AcApiResponse(ResponseEnum.SUCCESS.code, "request frequently", authCache))
            } else {
                callback.invoke(ResponseEnum.REFRESH_FREQUENTLY_ERROR.toApiResponse())
            }
            return
        }

        // refresh
        val resultCallback = RefreshResultCallback(traceId, context, appId, controller ,callback)
        // The wrapper saves any returned auth and feeds the response to the controller before the
        // caller's callback runs.
        refreshToken2(context, authCache, appId, appKey, traceId, resultCallback)
        // The old-token refresh starts after refreshToken2 returns, and its result never reaches
        // callback.
        if (refreshOldToken) {
            val client = OldAccountClient.get(context)
            client.refreshToken(RefreshOldTokenCallback())
        }
    }

    /**
     * 更新accessToken
     * @param context context
     * @param authCache AuthResponse值
     * @param callback 回调
     */
    private fun refreshToken2(
        context: Context,
        authCache: AuthResponse,
        appId: String,
        appKey: String,
        traceId: String,
        callback: RefreshResultCallback
    ) {
        // Taken before signing and id parsing, so the request trace node covers that preparation
        // time.
        val startTimestamp = System.currentTimeMillis()
        val gustSign = AcEnvUtil.generateSign(context, appId, appKey, authCache.pkgSign, authCache.deviceId)
        // 获取ID
        var id = authCache.id
        // When the cached id is missing, the id token is parsed and, if that succeeds, the cache
        // is saved again; the id is then re-read from authCache because parsing fills it in there.
        if (id.isNullOrEmpty() && AcRequestHelper.parseIdToken(authCache)) {
            AcRequestHelper.saveAuthResponse(context, authCache, appId)
        }
        id = authCache.id
        // Without an id the request cannot be built, so PARSE_ID_ERROR goes through the result
        // callback, which also reports it to the frequency controller.
        if (id.isNullOrEmpty()) {
            AcLogUtil.e(TAG, "refreshToken error: parse id error!traceId: $traceId")
            callback.invoke(ResponseEnum.PARSE_ID_ERROR.toApiResponse())
            return
        }
        val requestParam = RefreshTokenRequest(
            appKey, id, gustSign,
            authCache.accessToken, authCache.refreshToken, DuidProvider.getInstance(context).duid
        )
        val requestTraceMap = AcTraceHelper.mapOfNetRequest(appId, appKey, authCache.host)
        // The trace extra records only whether the id and tokens are present, for example {i=true,
        // at=true, rt=false}, never their values.
        AcChainManager.addChainNode(traceId, context, requestTraceMap, startTimestamp,
            System.currentTimeMillis(), "AcRefreshTokenApi_request", null,
            mapOf(
                "i" to !id.isNullOrEmpty(),
                "at" to !requestParam.accessToken.isNullOrEmpty(),
                "rt" to !requestParam.refreshToken.isNullOrEmpty()
            ).toString(),
            null,
        )

        // The Retrofit API is bound to the host stored with the cached auth.
        val retrofitApi = NetworkUtil.getInstance(context).getRetrofitApi(authCache.host, TokenRefreshApi::class.java)
        val headers = hashMapOf<String, String>()
        headers["X-BIZ-PACKAGE"] = AcEnvUtil.getPackageName(context)
        headers["X-BIZ-VERSION"] = AcEnvUtil.getAppVersion(context)
        headers["X-BIZ-APPKEY"] = appKey
        headers["X-SDK-VERSION"] = AcEnvUtil.SDK_VERSION
        headers["X-SDK-TYPE"] = "ID_SDK"
        headers["X-ID-SDK-VERSION"] = "10500"

        val realCall = retrofitApi.tokenRefresh(headers, requestParam)
        val sign = requestParam.sign
        AcLogUtil.s(TAG, "refresh token by $requestParam, sign: $sign, traceId: $traceId")
        // The lambda carries authCache and requestParam so the handler can fall back to cached
        // values and report the request timestamp on failure.
        NetworkUtil.getInstance(context).handleRetrofitCall(realCall, traceId) { response ->
            onRefreshResponse(context, traceId, appId, appKey, authCache, callback, requestParam, response)
        }
    }

    /**
     * Maps the server reply to the result callback; each path invokes the callback exactly once.
     */
    private fun onRefreshResponse(
        context: Context,
        traceId: String,
        appId: String,
        appKey: String,
        authCache: AuthResponse,
        callback: RefreshResultCallback,
        requestParam: RefreshTokenRequest,
        response: AcApiResponse<AcRefreshTokenResponse>
    ) {
        // 账号已过期时清除缓存
        if (response.code == ResponseEnum.NET_ACCOUNT_EXPIRED.code) {
            // An expired account clears all cached data, but handling still continues below with
            // the same response.
            AcRequestHelper.clearAllCaches(context)
            AcLogUtil.d(TAG, "accountStateHandle NET_ACCOUNT_EXPIRED")
        }
        AcLogUtil.s(TAG, "refresh token response ${response.toJson()}")
        AcLogUtil.i(TAG, "refresh token response, code ${response.code}, data is null? ${response.data == null}")
        val v3TokenResp = response.data?.v3TokenResp
        AcChainManager.addChainNode(
            traceId, context,
            AcTraceHelper.mapOfBizResponse(appId, appKey, response.code, response.msg),
            System.currentTimeMillis(), System.currentTimeMillis(),
            "AcRefreshTokenApi_response", null, null,
            AcTraceHelper.mapOfRefreshResponse(response.data).toString()
        )
        // Success needs both a success code and non-null data; a null v3TokenResp means the tokens
        // were still valid, so the cached auth is returned unchanged.
        val finalResponse = if (response.isSuccess() && response.data != null) {
            AcLogUtil.i(TAG, "refresh token success, v3TokenResp is null? ${v3TokenResp == null}")
            if (v3TokenResp == null) {
                AcLogUtil.i(TAG, "Refresh token finish: Tokens are not expired! traceId: $traceId")
                authCache
            } else AuthResponse(
                v3TokenResp.idToken ?: authCache.idToken,
                v3TokenResp.accessToken,
                v3TokenResp.refreshToken,
                authCache.pkgSign,
                authCache.deviceId,
                authCache.host,
                v3TokenResp.accessTokenExp,
                v3TokenResp.refreshTokenExp,
                v3TokenResp.accessTokenRfAdv,
                v3TokenResp.refreshTokenRfAdv
            ).apply {
                // Fields outside the constructor are copied from the cache so the new auth keeps
                // id, brand, country and idc; idToken likewise falls back to the cached one when
                // the server omits it.
                id = authCache.id
                brand = authCache.brand
                country = authCache.country
                idc = authCache.idc
            }
        } else {
            AcLogUtil.e(TAG, "refresh token error")
            // Only code and msg are passed, with no data argument, so the caller sees the server's
            // own error code.
            callback.invoke(
                AcApiResponse(
                    response.code,
                    response.msg
                )
            )
            // The trace payload holds the cached tokens, package signature and device id that the
            // failed request was built from.
            val traceInfo = RefreshTraceBean(
                authCache.accessToken, authCache.refreshToken,
                authCache.pkgSign, authCache.deviceId
            ).toJson()
            val basicInfo = AcEnvUtil.getBasicInfo(context)
            AcTraceHelper.networkErrorTrace(
                appId, appKey,
                "refreshApi", traceInfo,
                authCache.host, basicInfo.pkgName, basicInfo.pkgVersion,
                requestParam.timestamp, response.code, response.msg ?: "none", traceId
            )
            // Returning here keeps the success callback below from also firing.
            return
        }
        callback.invoke(
            AcApiResponse(
                ResponseEnum.SUCCESS.code,
                data = finalResponse
            )
        )
    }

    companion object {
        /**
         * The callback classes log under this same literal tag.
         */
        private const val TAG = "AcRefreshTokenApi"

        /**
         * Null until the first request that finds a cached auth builds it; after that, every
         * instance shares it.
         */
        @Deprecated("REMOVE IN FUTURE")
        private var freqController: FrequencyController? = null
    }
}
