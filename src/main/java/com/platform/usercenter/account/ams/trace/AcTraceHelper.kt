package com.platform.usercenter.account.ams.trace

import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcRefreshTokenResponse
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.common.util.AcLogUtil
import java.util.UUID

/**
 * Makes the trace ids and the node maps that the account SDK's calls record in their chains; the
 * maps name what was asked and answered, never a token itself.
 */
object AcTraceHelper {
    private const val TAG = "AcTraceHelper"

    @JvmStatic
    fun createTraceId(): String = UUID.randomUUID().toString().replace("-", "")

    @JvmStatic
    fun mapOfBizRequest(appId: String?, appKey: String?): Map<String, Any> =
        linkedMapOf("appId" to (appId ?: ""), "hasAppKey" to !appKey.isNullOrEmpty())

    @JvmStatic
    fun mapOfBizResponse(appId: String?, appKey: String?, code: Int, msg: String?): Map<String, Any> =
        linkedMapOf("appId" to (appId ?: ""), "hasAppKey" to !appKey.isNullOrEmpty(), "code" to code, "msg" to (msg ?: ""))

    @JvmStatic
    fun mapOfNetRequest(appId: String?, appKey: String?, host: String?): Map<String, Any> =
        linkedMapOf("appId" to (appId ?: ""), "hasAppKey" to !appKey.isNullOrEmpty(), "host" to (host ?: ""))

    @JvmStatic
    fun mapOfNetResponse(url: String?, code: Int, msg: String?): Map<String, Any> =
        linkedMapOf("url" to (url ?: ""), "code" to code, "msg" to (msg ?: ""))

    @JvmStatic
    fun mapOfIpcRequest(requestType: Int, basicInfo: String?, params: String?): Map<String, Any> =
        linkedMapOf("requestType" to requestType, "basicInfo" to (basicInfo ?: ""), "hasParams" to !params.isNullOrEmpty())

    @JvmStatic
    fun mapOfIpcResponse(requestType: Int, resultCode: Int, msg: String?): Map<String, Any> =
        linkedMapOf("requestType" to requestType, "resultCode" to resultCode, "msg" to (msg ?: ""))

    @JvmStatic
    fun mapOfRequireBinder(hasBinder: Boolean, error: String?): Map<String, Any> =
        linkedMapOf("hasBinder" to hasBinder, "error" to (error ?: ""))

    @JvmStatic
    fun mapOfAuthResponse(response: AuthResponse?): Map<String, Any> =
        linkedMapOf(
            "hasIdToken" to !response?.idToken.isNullOrEmpty(),
            "hasAccessToken" to !response?.accessToken.isNullOrEmpty(),
            "accessTokenExp" to (response?.accessTokenExp ?: 0L),
            "refreshTokenExp" to (response?.refreshTokenExp ?: 0L)
        )

    @JvmStatic
    fun mapOfAccountToken(token: AcAccountToken?): Map<String, Any> =
        linkedMapOf(
            "hasAccessToken" to !token?.accessToken.isNullOrEmpty(),
            "brand" to (token?.brand ?: ""),
            "country" to (token?.country ?: ""),
            "idc" to (token?.idc ?: "")
        )

    @JvmStatic
    fun mapOfRefreshResponse(response: AcRefreshTokenResponse?): Map<String, Any> =
        linkedMapOf("refreshed" to (response?.v3TokenResp != null))

    /** Records a failed network call of the SDK in the log. */
    @JvmStatic
    fun networkErrorTrace(
        methodPath: String?, eventName: String?, baseUrl: String?, request: String?, host: String?,
        pkgName: String?, pkgVersion: String?, timestamp: Any?, code: Int, msg: String?, traceId: String?
    ) {
        AcLogUtil.e(
            TAG, "networkError " + linkedMapOf(
                "method" to methodPath, "event" to eventName, "baseUrl" to baseUrl, "host" to host,
                "pkg" to pkgName, "version" to pkgVersion, "timestamp" to timestamp, "code" to code,
                "msg" to msg, "traceId" to traceId, "request" to request
            )
        )
    }

    /** Records that the account app's binder answered with code after the call went too deep. */
    @JvmStatic
    fun binderDepthTrace(
        appId: String?, appKey: String?, pkgName: String?, pkgVersion: String?, time: Long, code: Int,
        msg: String?, traceId: String?
    ) {
        AcLogUtil.e(
            TAG, "binderDepth " + linkedMapOf(
                "appId" to appId, "hasAppKey" to !appKey.isNullOrEmpty(), "pkg" to pkgName, "version" to pkgVersion,
                "time" to time, "code" to code, "msg" to msg, "traceId" to traceId
            )
        )
    }
}
