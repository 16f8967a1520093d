/*
 * Serves account requests for one app id: the user id, whether a token exists, the token itself,
 * profile info, login and token refresh. Token queries check the login status, the local auth
 * cache and the cached expiry times, then return the cached token, refresh it, run a silent login,
 * or report not authorized. Login, refresh and account-info work runs through one
 * AcAccountScheduler using a request name and a trace id. Login and refresh also add start and end
 * entries to a trace chain and close it when their callback fires. getAccountToken blocks a worker
 * thread on getAccountTokenAsync for at most the scheduler timeout.
 */
package com.calnotec

import android.app.Activity
import android.content.Context
import androidx.annotation.WorkerThread
import com.dalreren.perftest.ObjectFormatter
import com.platform.usercenter.account.ams.AcAccountConfig
import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.bean.AcLoginParam
import com.platform.usercenter.account.ams.clients.AcAccountScheduler
import com.platform.usercenter.account.ams.ipc.AcAccountInfo
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.account.ams.trace.AcChainManager
import com.platform.usercenter.account.ams.trace.AcTraceHelper
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcRequestHelper
import com.platform.usercenter.common.util.AcThreadPoolUtils
import java.lang.ref.WeakReference

class InnerAccountClient(val appId: String, mContext: Context) : BaseAccountClient(mContext) {

    private val mContext: Context = mContext

    /**
     * The API helpers are built on first use, so a client that only calls getId never builds the
     * auth or refresh helpers.
     */
    private val authApi by lazy { AuthApiImpl() }

    private val refreshApi by lazy { AuthTokenRefresher() }

    private val profileApi by lazy { ProfileApi() }

    private val scheduler: AcAccountScheduler

    init {
        // The timeout comes from the per-app config when one is registered, otherwise from
        // AcAccountConfig.DEFAULT_REQ_TIMEOUT. getAccountToken also uses it as its wait limit.
        scheduler = AcAccountScheduler("AcInnerAccountClient", appId).apply {
            timeout = AcAccountManager.getConfig(appId)?.getTimeout() ?: AcAccountConfig.DEFAULT_REQ_TIMEOUT
        }
    }

    override fun getId(): AcApiResponse<String> {
        // The profile response is returned unchanged; only its code is logged.
        val response = profileApi.getId(mContext, appId)
        AcLogUtil.i(
            TAG,
            "getId response on " + Thread.currentThread().id + ", code: " + response.code + ", appId: " + appId
        )
        return response
    }

    override fun isTokenExist(): Boolean {
        val loginStatus = AccountUtils.getAccountLoginStatus(mContext)
        // Status 2 is handled as logged out: every cache is wiped, so a later getAccountTokenAsync
        // also finds no cache.
        if (loginStatus == 2) {
            AcLogUtil.i(TAG, "isTokenExist， ac logout, clear")
            AcRequestHelper.clearAllCaches(mContext)
            return false
        }

        if (AccountUtils.isAccountChange(mContext)) {
            AcLogUtil.i(TAG, "isTokenExist， ac changed, clear")
            AcRequestHelper.clearAllCaches(mContext)
            return false
        }

        val response = authApi.getLocalAuthResponse(mContext, appId)
        // Only the presence of cached data is checked, not its expiry, so an expired cached token
        // still gives true.
        val result = response.data != null
        AcLogUtil.i(TAG, "isTokenExist $result")
        return result
    }

    @WorkerThread
    override fun getAccountToken(): AcApiResponse<AcAccountToken?> {
        // The wait below blocks the calling thread, so a main-thread call gets
        // GET_TOKEN_IN_MAIN_ERROR and starts no work.
        if (AcThreadPoolUtils.isMainThread()) {
            AcLogUtil.e(TAG, "getAccountToken error: main thread")
            return AcApiResponse(
                ResponseEnum.GET_TOKEN_IN_MAIN_ERROR.code,
                ResponseEnum.GET_TOKEN_IN_MAIN_ERROR.remark,
                null
            )
        }

        // The async flow hands its single response to the submitter. awaitResult waits up to the
        // scheduler timeout for it.
        var response = AcThreadPoolUtils.awaitResult(
            scheduler.timeout
        ) { submitter ->
            getAccountTokenAsync({ response1 ->
                submitter.submit(response1)
            })
        }

        // A null result becomes ERROR_UNKNOWN_INNER_ERROR, so callers always get a non-null
        // response.
        if (response == null) {
            response = AcApiResponse(
                ResponseEnum.ERROR_UNKNOWN_INNER_ERROR.code,
                ResponseEnum.ERROR_UNKNOWN_INNER_ERROR.remark
            )
        }

        AcLogUtil.i(
            TAG,
            "getAccountToken response on thread: " + Thread.currentThread().id + ", code: " + response.code + ", appId: " + appId
        )
        AcChainManager.checkUpload(mContext, NetworkUtil.getInstance(mContext))
        return response
    }

    override fun getAccountInfo(callback: AcCallback<AcApiResponse<AcAccountInfo?>>) {
        AcChainManager.checkUpload(mContext, NetworkUtil.getInstance(mContext))
        val traceId = AcTraceHelper.createTraceId()
        // The same traceId goes to the scheduler and to requestBasicInfo, which lets their log
        // lines be matched.
        scheduler.executeAsync<AcAccountInfo?>(
            REQUEST_ACCOUNT_INFO, traceId, callback,
            { callbackInner: AcCallback<Any> ->
                val acAppId = AcAccountManager.getConfig(appId)?.getAppKey() ?: ""
                profileApi.requestBasicInfo(
                    mContext,
                    appId,
                    acAppId,
                    traceId,
                    { response: AcApiResponse<AcAccountInfo> ->
                        AcLogUtil.i(
                            TAG,
                            "getAccountInfo response " + response.code + ", appId: " + appId + ", traceId: " + traceId
                        )
                        callbackInner.call(response)
                    })
            })
    }

    override fun login(
        context: Context,
        isShowPage: Boolean,
        callback: AcCallback<AcApiResponse<AcAccountToken?>>
    ) {
        AcLogUtil.i(TAG, "common login")
        // A plain login is loginWithParam with no extra login parameters.
        loginWithParam(context, isShowPage, null, callback)
    }

    override fun loginWithParam(
        context: Context,
        isShowPage: Boolean,
        request: AcLoginParam?,
        callback: AcCallback<AcApiResponse<AcAccountToken?>>
    ) {
        AcLogUtil.i(TAG, "loginWithParam request == $request")
        val startTime = System.currentTimeMillis()
        val traceId = AcTraceHelper.createTraceId()
        val acConfig = AcAccountManager.getConfig(appId)
        val chain = AcChainManager.createChain(traceId, appId)
        val acAppId = acConfig?.getAppKey() ?: ""
        // Wraps the caller's callback: it records the end entry, closes the chain, and marks it
        // failed when the response is not a success, then forwards the response unchanged.
        val callback1 =
            AcCallback<AcApiResponse<AcAccountToken?>> { response: AcApiResponse<AcAccountToken?> ->
                chain.add(
                    mContext, AcTraceHelper.mapOfBizResponse(
                        appId, acAppId,
                        response.code, response.msg
                    ), System.currentTimeMillis(), System.currentTimeMillis(),
                    "AcInnerAccountClient_login_response", "end", null,
                    AcTraceHelper.mapOfAccountToken(response.data).toString(), response.isSuccess()
                )
                AcChainManager.closeChain(
                    mContext, NetworkUtil.getInstance(mContext), traceId,
                    !response.isSuccess()
                )
                callback.call(response)
            }

        // The start entry is added before the task is scheduled, so it always comes before the end
        // entry added in callback1.
        chain.add(
            mContext, AcTraceHelper.mapOfBizRequest(appId, acAppId),
            startTime, System.currentTimeMillis(), "AcInnerAccountClient_login",
            "start", mapOf("isShowPage" to isShowPage.toString()).toString(),
            null
        )

        // The suffix separates Activity logins from others on the scheduler. For example, an
        // application context gives REQUEST_AUTH_SIGN_IN_0 and an Activity gives
        // REQUEST_AUTH_SIGN_IN_1.
        val requestName = REQUEST_AUTH_SIGN_IN_PREFIX + (if (context is Activity) "1" else "0")
        scheduler.executeAsync<AcAccountToken?>(
            requestName,
            traceId,
            callback1,
            { callbackInner: AcCallback<Any> ->
                val activity = WeakReference(context)
                authApi.request(
                    mContext,
                    activity,
                    traceId,
                    acConfig?.getAppId() ?: "",
                    acAppId,
                    isShowPage,
                    request,
                    { response: AcApiResponse<AuthResponse?> ->
                        AcLogUtil.i(
                            TAG,
                            "login response " + response.code + ", appId: " + appId + ", traceId: " + traceId
                        )
                        // The raw AuthResponse is converted to an AcAccountToken before it reaches
                        // the scheduler's callback.
                        callbackInner.call(transferAuthResponse(response))
                    })
            })
    }

    override fun refreshToken(callback: AcCallback<AcApiResponse<AcAccountToken?>>) {
        // A caller-driven refresh passes true for isRefreshOldToken. Refreshes started from
        // getAccountTokenAsync pass false.
        refreshAuthToken(mContext, true, callback)
    }

    override fun getAccountTokenAsync(callback: AcCallback<AcApiResponse<AcAccountToken?>>) {
        val loginStatus = AccountUtils.getAccountLoginStatus(mContext)
        var localResp = authApi.getLocalAuthResponse(mContext, appId)
        AcLogUtil.s(
            TAG,
            "getAccountTokenAsync cache " + ObjectFormatter.format(localResp) + ", appId: " + appId
        )
        AcLogUtil.i(
            TAG,
            "loginStatus $loginStatus, has cache? " + localResp.isSuccess()
        )

        // Any failure from a login or refresh started below is replaced by ERROR_NOT_AUTH, so the
        // caller never sees the original failure code.
        val callbackInner = AcCallback<AcApiResponse<AcAccountToken?>> { response: AcApiResponse<AcAccountToken?> ->
            AcLogUtil.s(
                TAG,
                "getAccountTokenAsync callback " + ObjectFormatter.format(response) + ", appId: " + appId
            )
            AcLogUtil.i(
                TAG,
                "getAccountTokenAsync callback code: " + response.code + ", data is null? " + (response.data == null)
            )
            if (response.isSuccess()) {
                callback.call(response)
            } else {
                callback.call(AcApiResponse(ResponseEnum.ERROR_NOT_AUTH.code, ResponseEnum.ERROR_NOT_AUTH.remark))
            }
        }

        // Status 1 with no usable cache starts a login without showing a page.
        if (loginStatus == 1 && !localResp.isSuccess()) {
            AcLogUtil.i(
                TAG,
                "getAccountTokenAsync to login"
            )
            login(mContext, false, callbackInner)
            return
        }

        // Status 2 with cached data clears every cache and reports not authorized. Status 2 with
        // no cache reaches the final no-cache branch instead.
        if (loginStatus == 2 && localResp.isSuccess() && localResp.data != null) {
            AcLogUtil.i(TAG, "getAccountTokenAsync， ac logout, clear")
            AcRequestHelper.clearAllCaches(mContext)
            callback.call(AcApiResponse(ResponseEnum.ERROR_NOT_AUTH.code, ResponseEnum.ERROR_NOT_AUTH.remark))
            return
        }

        if (localResp.isSuccess() && localResp.data != null) {
            // A cached token for a changed account is dropped, and a new login is started instead
            // of a refresh.
            if (AccountUtils.isAccountChange(mContext)) {
                AcLogUtil.i(TAG, "getAccountToken but account changed, clear authCache and login")
                AcRequestHelper.clearAllCaches(mContext)
                login(mContext, false, callbackInner)
                return
            }

            // Expiry times are moved earlier by their refresh-ahead margins, given in seconds
            val data = localResp.data
            // Missing fields count as 0. The advance margins are multiplied by 1000 so they share
            // the millisecond scale of currentTimeMillis.
            val refreshTokenExp = data.getRefreshTokenExp() ?: 0L
            val refreshTokenAad = (data.getRefreshTokenRfAdv() ?: 0L) * 1000L
            val accessTokenExp = data.getAccessTokenExp() ?: 0L
            val accessTokenAad = (data.getAccessTokenRfAdv() ?: 0L) * 1000L

            val refreshTokenExp2 = refreshTokenExp - refreshTokenAad
            val accessTokenExp2 = accessTokenExp - accessTokenAad
            // A margin larger than its expiry time gives a negative threshold. For example, expiry
            // 0 with a 60-second margin gives -60000, and then the cached token is returned as is,
            // without any refresh.
            if (refreshTokenExp2 < 0 || accessTokenExp2 < 0) {
                AcLogUtil.i(
                    TAG,
                    "getAccountTokenAsync expTime is null, return"
                )
                callback.call(transferAuthResponse(localResp))
                return
            }

            // Both expiry times being 0 (with zero margins, since the check above passed) forces a
            // refresh. If only refreshTokenExp is 0, its threshold is 0, and the check below
            // starts a login.
            if (refreshTokenExp == 0L && accessTokenExp == 0L) {
                AcLogUtil.i(
                    TAG,
                    "getAccountTokenAsync refreshTokenExp=0 ,  to refresh"
                )
                refreshAuthToken(mContext, false, callbackInner)
                return
            }

            val now = System.currentTimeMillis()
            AcLogUtil.d(
                TAG,
                "now $now, refreshTokenGap $refreshTokenExp2, accessTokenGap $accessTokenExp2"
            )
            // The refresh-token threshold is checked first, because once it is passed a refresh
            // cannot help and only a login can. For example, with access expiry 1,000,000 ms and a
            // 300 s margin, a refresh starts once now reaches 700,000.
            if (now >= refreshTokenExp2) {
                AcLogUtil.i(TAG, "getAccountTokenAsync rf exp, to login")
                login(mContext, false, callbackInner)
                return
            } else if (now >= accessTokenExp2) {
                AcLogUtil.i(TAG, "getAccountTokenAsync ac exp, to refresh")
                refreshAuthToken(mContext, false, callbackInner)
                return
            }

            AcLogUtil.i(TAG, "getAccountTokenAsync callback finish")
            // Both thresholds are still in the future, so the cached token is returned without any
            // request.
            callback.call(transferAuthResponse(localResp))
            return
        }

        AcLogUtil.i(TAG, "getAccountTokenAsync no cache")
        // Reached when there is no usable cache and the login status is not 1.
        callback.call(AcApiResponse(ResponseEnum.ERROR_NOT_AUTH.code, ResponseEnum.ERROR_NOT_AUTH.remark))
    }

    private fun refreshAuthToken(
        context: Context,
        isRefreshOldToken: Boolean,
        callback: AcCallback<AcApiResponse<AcAccountToken?>>
    ) {
        val traceId = AcTraceHelper.createTraceId()
        val acConfig = AcAccountManager.getConfig(appId)
        val chain = AcChainManager.createChain(traceId, appId)
        val startTime = System.currentTimeMillis()
        val acAppId = acConfig?.getAppKey() ?: ""
        // Does the same tracing as login: records the end entry and closes the chain before
        // forwarding. The entries use the given context, while closeChain always uses mContext.
        val callbackInner = AcCallback<AcApiResponse<AcAccountToken?>> { response: AcApiResponse<AcAccountToken?> ->
            chain.add(
                context, AcTraceHelper.mapOfBizResponse(
                    appId, acAppId,
                    response.code, response.msg
                ), System.currentTimeMillis(), System.currentTimeMillis(),
                "AcInnerAccountClient_refreshToken_response", "end", null,
                AcTraceHelper.mapOfAccountToken(response.data).toString(), response.isSuccess()
            )

            AcChainManager.closeChain(
                mContext, NetworkUtil.getInstance(mContext), traceId,
                !response.isSuccess()
            )
            callback.call(response)
        }

        // The start entry carries no extra data, unlike login, which records isShowPage.
        chain.add(
            context, AcTraceHelper.mapOfBizRequest(appId, acAppId),
            startTime, System.currentTimeMillis(), "AcInnerAccountClient_refreshToken",
            "start", null, null
        )
        scheduler.executeAsync(
            REQUEST_REFRESH_TOKEN,
            traceId,
            callbackInner,
            { callbackInner2: AcCallback<Any> ->
                val acAppId1 = acConfig?.getAppId() ?: ""
                refreshApi.request(
                    context,
                    acAppId1,
                    acAppId,
                    traceId,
                    isRefreshOldToken,
                    {
                        AcLogUtil.i(
                            TAG,
                            "refreshToken response " + it.code + ", appId: " + appId + ", traceId: " + traceId
                        )
                        // Each refresh result goes through transferAuthResponse, so a successful
                        // refresh response must carry an AuthResponse.
                        callbackInner2.call(transferAuthResponse(it))
                    })
            })
    }

    companion object {
        private const val TAG = "AcInnerAccountClient"
        /**
         * Request names passed to the scheduler. Sign-in names are completed with a 0 or 1 suffix
         * in loginWithParam.
         */
        private const val REQUEST_ACCOUNT_INFO = "REQUEST_ACCOUNT_INFO"
        private const val REQUEST_REFRESH_TOKEN = "REQUEST_REFRESH_TOKEN"
        private const val REQUEST_AUTH_SIGN_IN_PREFIX = "REQUEST_AUTH_SIGN_IN_"

        private fun transferAuthResponse(response: AcApiResponse<*>): AcApiResponse<AcAccountToken?> {
            // On success, data is cast to AuthResponse. A success with null data or another type
            // throws here, and this also covers the cached responses passed in from
            // getAccountTokenAsync.
            if (response.isSuccess()) {
                return AcApiResponse<AcAccountToken?>(
                    response.code,
                    data = AcAccountToken(
                        (response.data as AuthResponse).getAccessToken(),
                        (response.data as AuthResponse).getDeviceId(),
                        (response.data as AuthResponse).getId() ?: "",
                        (response.data as AuthResponse).getBrand(),
                        (response.data as AuthResponse).getCountry(),
                        (response.data as AuthResponse).getIdc(),
                    )
                )
            }
            // A failure keeps its code and message and drops any data.
            return AcApiResponse<AcAccountToken?>(response.code, response.msg)
        }
    }
}
