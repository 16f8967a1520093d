/*
 * Implements the account client operations (token lookup, sign-in, refresh, id and profile lookup)
 * on the legacy account SDK through one shared instance. Each asynchronous operation creates a
 * trace id and hands the scheduler a lambda that receives an inner callback. The lambda checks
 * login state through AccountAgent, then either answers at once with an error or starts an SDK
 * request whose listener answers later. Sign-in and refresh save the current SDK config in
 * originalConfig and install a copy carrying a ShowPageExtension; SignInCallback reinstalls the
 * saved config when the request finishes. getAccountToken is a blocking wrapper around
 * getAccountTokenAsync.
 */
package com.calnotec

import android.annotation.SuppressLint
import android.content.Context
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.AccountAgentClient
import com.heytap.usercenter.accountsdk.AccountSDKConfig
import com.heytap.usercenter.accountsdk.http.AccountNameTask
import com.heytap.usercenter.accountsdk.model.AccountEntity
import com.heytap.usercenter.accountsdk.model.BasicUserInfo
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.dalreren.perftest.ResultSubmitter
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.bean.AcLoginParam
import com.platform.usercenter.account.ams.clients.AcAccountScheduler
import com.platform.usercenter.account.ams.helper.AcProcessForegroundMonitor
import com.platform.usercenter.account.ams.ipc.AcAccountInfo
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.account.ams.trace.AcTraceHelper
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcThreadPoolUtils

/**
 * Same text as the tag in SignInCallback, so sign-in results log under the same tag as the
 * requests that started them.
 */
private const val TAG = "AcOldAccountClient"

/**
 * Account client backed by the legacy account SDK ([AccountAgent]).
 */
class OldAccountClient(context: Context) : BaseAccountClient(context) {

    /**
     * Every asynchronous request here goes through this scheduler with a request name, a trace id
     * and the caller's callback. Its timeout field also bounds the wait in getAccountToken and is
     * changed by setTimeout.
     */
    private val scheduler = AcAccountScheduler("AcOldAccountClient", "")

    /** SDK config saved before a sign-in request changes it; restored when the request finishes. */
    internal var originalConfig: AccountSDKConfig? = null

    /**
     * Returns the SDK's login check directly, without going through the scheduler or fetching a
     * token.
     */
    override fun isTokenExist(): Boolean {
        return AccountAgent.isLogin(context, "")
    }

    /**
     * Blocking form of getAccountTokenAsync. It refuses to run on the main thread; otherwise it
     * waits for the asynchronous response and returns it.
     */
    override fun getAccountToken(): AcApiResponse<AcAccountToken> {
        // This check comes first because the call below blocks the calling thread. On the main
        // thread the caller gets GET_TOKEN_IN_MAIN_ERROR at once and no request starts.
        if (AcThreadPoolUtils.isMainThread()) {
            AcLogUtil.e(TAG, "getAccountToken error: main thread")
            val responseEnum: ResponseEnum = ResponseEnum.GET_TOKEN_IN_MAIN_ERROR
            return AcApiResponse(responseEnum.code, responseEnum.remark, null)
        }
        // awaitResult runs the lambda and waits up to scheduler.timeout for a value to reach the
        // submitter. The callback below forwards the async response into it unchanged.
        return AcThreadPoolUtils.awaitResult<AcApiResponse<AcAccountToken>>(scheduler.timeout) { submitter: ResultSubmitter<AcApiResponse<AcAccountToken>> ->
            getAccountTokenAsync(object : AcCallback<AcApiResponse<AcAccountToken>> {
                override fun call(response: AcApiResponse<AcAccountToken>) {
                    submitter.submit(response)
                }
            })
        } ?: run {
            // Reached when awaitResult yields null. The caller gets an ERROR_UNKNOWN_INNER_ERROR
            // response rather than null.
            AcLogUtil.e(
                TAG,
                "getAccountToken error, data is null"
            )
            val responseEnum = ResponseEnum.ERROR_UNKNOWN_INNER_ERROR
            return AcApiResponse(responseEnum.code, responseEnum.remark)
        }
    }

    override fun getAccountTokenAsync(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        // A fresh trace id per request is passed to the scheduler and to SignInCallback, so all
        // log lines of one request carry the same id.
        val traceId: String = AcTraceHelper.createTraceId()
        scheduler.executeAsync(
            "REQUEST_GET_ACCOUNT",
            traceId,
            callback,
            { innerCall ->
                val isLogin: Boolean = AccountAgent.isLogin(context, "")
                AcLogUtil.i(
                    TAG,
                    "getAccountTokenAsync, isLogin? $isLogin，traceId: $traceId"
                )
                // Not signed in: the lambda answers at once with ERROR_NOT_AUTH and skips the SDK
                // request.
                if (!isLogin) {
                    val responseEnum: ResponseEnum = ResponseEnum.ERROR_NOT_AUTH
                    innerCall.call(
                        AcApiResponse(
                            responseEnum.code,
                            responseEnum.remark,
                            null
                        )
                    )
                } else {
                    // Reads the current sign-in without replacing the SDK config. SignInCallback
                    // still reinstalls whatever originalConfig holds from an earlier login or
                    // refresh, because that field is never cleared.
                    AccountAgent.getSignInAccount(
                        context,
                        "",
                        SignInCallback(
                            this@OldAccountClient,
                            "REQUEST_GET_ACCOUNT",
                            traceId,
                            innerCall
                        )
                    )
                }
            })
    }


    /**
     * Synchronous. It reads the locally stored account entity and reports its absence and a null
     * ssoid under two different error codes.
     */
    override fun getId(): AcApiResponse<String> {
        val accountEntity: AccountEntity? = AccountAgent.getAccountEntity(context, "")
        val result: AcApiResponse<String>
        // No entity means no signed-in user, so the result is ERROR_NOT_AUTH with the enum's
        // remark.
        if (accountEntity == null) {
            AcLogUtil.e(TAG, "getId failed! User didn't login")
            val responseEnum: ResponseEnum = ResponseEnum.ERROR_NOT_AUTH
            result = AcApiResponse(responseEnum.code, responseEnum.remark)
            return result
        }
        val id: String? = accountEntity.ssoid
        // An entity without ssoid gets REMOTE_DATA_NULL with a fixed message, so callers can tell
        // it apart from a signed-out user.
        if (id == null) {
            AcLogUtil.e(TAG, "getId failed! id is null")
            result = AcApiResponse(
                ResponseEnum.REMOTE_DATA_NULL.code,
                "Id is null"
            )
        } else {
            AcLogUtil.i(TAG, "getId success")
            // Success carries the ssoid as data and a null message.
            result = AcApiResponse(
                ResponseEnum.SUCCESS.code,
                null,
                id
            )
        }
        return result
    }


    /**
     * Takes one of two paths. When AccountApkUtils.isVersionBeforeV82300 holds and no page is
     * allowed, it never calls reqSignInAccount and only reuses an existing sign-in. Otherwise it
     * runs a sign-in request with the page flag placed in the SDK config.
     */
    override fun login(
        context: Context,
        isShowPage: Boolean,
        callback: AcCallback<AcApiResponse<AcAccountToken>>
    ) {
        // Example: with isShowPage false and the version check true, a signed-in user gets a token
        // via getAccountTokenAsync and a signed-out user gets AUTH_NOT_SHOW_PAGE. With isShowPage
        // true, the scheduler path below is always taken.
        if (AccountApkUtils.isVersionBeforeV82300(context) && !isShowPage) {
            val isLogin: Boolean = AccountAgent.isLogin(context, "")
            if (isLogin) {
                AcLogUtil.i(
                    TAG,
                    "account isLogin, start getAccountToken"
                )
                // Reuses the async token path, so this callback receives the same token or error
                // responses that getAccountTokenAsync produces.
                getAccountTokenAsync(callback)
            } else {
                AcLogUtil.i(
                    TAG,
                    "account isUnLogin, isShowPage needs to be set to true"
                )
                // Signed out with no page allowed: the caller gets AUTH_NOT_SHOW_PAGE at once and
                // no SDK request is made.
                val responseEnum: ResponseEnum = ResponseEnum.AUTH_NOT_SHOW_PAGE
                callback.call(
                    AcApiResponse(
                        responseEnum.code,
                        responseEnum.remark,
                        null
                    )
                )
            }
            // Keeps this path from also starting the sign-in request below.
            return
        }
        // The trace id is created only on the scheduler path; the early path above uses
        // getAccountTokenAsync's own id when it makes a request.
        val traceId: String = AcTraceHelper.createTraceId()
        scheduler.executeAsync(
            "REQUEST_AUTH_SIGN_IN",
            traceId,
            callback,
            { innerCall ->
                originalConfig = AccountAgentClient.get().getConfig()
                // The config read just before this line is saved in originalConfig so
                // SignInCallback can reinstall it. A copy of that config with the
                // ShowPageExtension set is installed for this request.
                val showPageExtension = ShowPageExtension(isShowPage)
                val config: AccountSDKConfig = AccountAgentClient.get().getConfig().newBuilder()
                    .extension(showPageExtension).create()
                // init must run before reqSignInAccount so the request sees the page flag. The SDK
                // keeps this modified config until SignInCallback.onReqFinish reinstalls the saved
                // one.
                AccountAgentClient.get().init(config)
                AccountAgent.reqSignInAccount(
                    context,
                    "",
                    SignInCallback(
                        this@OldAccountClient,
                        "REQUEST_AUTH_SIGN_IN",
                        traceId,
                        innerCall
                    )
                )
            })
    }


    override fun loginWithParam(
        context: Context,
        isShowPage: Boolean,
        param: AcLoginParam?,
        callback: AcCallback<AcApiResponse<AcAccountToken>>
    ) {
        // param is ignored; the call behaves exactly like login with the same context, page flag
        // and callback.
        AcLogUtil.i(TAG, "not support login with param, just common login")
        login(context, isShowPage, callback)
    }

    override fun refreshToken(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        // Refresh is a new sign-in request with the page disabled. It runs only while the process
        // is in the foreground and a user is signed in.
        val traceId: String = AcTraceHelper.createTraceId()
        scheduler.executeAsync(
            "REQUEST_REFRESH_TOKEN",
            traceId,
            callback,
            { innerCall ->
                if (!AcProcessForegroundMonitor.getInstance().isForeground()) {
                    // The background check comes first, so a refresh in the background returns
                    // ERROR_JUMP_IN_BACKGROUND without checking login or touching the SDK config.
                    AcLogUtil.e(
                        TAG,
                        "refreshToken failed, app is in background，traceId: $traceId"
                    )
                    innerCall.call(
                        AcApiResponse<Any>(
                            ResponseEnum.ERROR_JUMP_IN_BACKGROUND.code,
                            "Can't refresh token in background"
                        )
                    )
                    // Leaves only the lambda; the scheduler has already had its answer through
                    // innerCall.
                    return@executeAsync
                }
                val isLogin: Boolean = AccountAgent.isLogin(context, "")
                AcLogUtil.i(
                    TAG,
                    "refreshToken, isLogin? " + isLogin + "，traceId: " + traceId
                )
                // Signed out: ERROR_NOT_AUTH, and the SDK config is left as it was.
                if (!isLogin) {
                    val responseEnum: ResponseEnum = ResponseEnum.ERROR_NOT_AUTH
                    innerCall.call(
                        AcApiResponse<Any>(
                            responseEnum.code,
                            responseEnum.remark
                        )
                    )
                } else {
                    // Same save-and-replace as in login, but showPage is fixed to false.
                    // SignInCallback restores the saved config when the request finishes.
                    originalConfig = AccountAgentClient.get().getConfig()
                    val showPageExtension = ShowPageExtension(false)
                    val config: AccountSDKConfig =
                        AccountAgentClient.get().getConfig().newBuilder()
                            .extension(showPageExtension).create()
                    // Installing the modified config before reqSignInAccount is what makes this
                    // request see the page flag as false.
                    AccountAgentClient.get().init(config)
                    AccountAgent.reqSignInAccount(
                        context,
                        "",
                        SignInCallback(
                            this@OldAccountClient,
                            "REQUEST_REFRESH_TOKEN",
                            traceId,
                            innerCall
                        )
                    )
                }
            })
    }

    /**
     * Both branches run the same request. The only difference is that when the check holds, the
     * work is first moved onto another task through AcThreadPoolUtils.execute, as the log message says.
     */
    override fun getAccountInfo(callback: AcCallback<AcApiResponse<AcAccountInfo>>) {
        if (AcThreadPoolUtils.isMainThread()) {
            AcLogUtil.i(TAG, "run getAccountInfo on new thread")
            AcThreadPoolUtils.execute {
                val traceId: String = AcTraceHelper.createTraceId()
                scheduler.executeAsync(
                    "REQUEST_GET_USER_INFO",
                    traceId,
                    callback,
                    { innerCall ->
                        val isLogin: Boolean = AccountAgent.isLogin(context, "")
                        AcLogUtil.i(
                            TAG,
                            "realGetAccountInfo, isLogin? " + isLogin + "，traceId: " + traceId
                        )
                        // Signed out: ERROR_NOT_AUTH without any SDK request.
                        if (!isLogin) {
                            val responseEnum: ResponseEnum = ResponseEnum.ERROR_NOT_AUTH
                            innerCall.call(
                                AcApiResponse<Any>(
                                    responseEnum.code,
                                    responseEnum.remark
                                )
                            )
                        } else {
                            // Uses its own listener instead of SignInCallback. No saved config is
                            // reinstalled and no token is read; the result is a profile built from
                            // userInfo.
                            AccountAgent.getSignInAccount(
                                context,
                                "",
                                object :
                                    AccountNameTask.onReqAccountCallback<SignInAccount> {
                                    override fun onReqLoading() {
                                        AcLogUtil.i(
                                            TAG,
                                            "realGetAccountInfo loading..traceId: $traceId"
                                        )
                                    }

                                    override fun onReqStart() {
                                        AcLogUtil.i(
                                            TAG,
                                            "realGetAccountInfo start..traceId: $traceId"
                                        )
                                    }

                                    override fun onReqFinish(data: SignInAccount?) {
                                        AcLogUtil.s(
                                            TAG,
                                            "request realGetAccountInfo finish, data: " + data + "，traceId: " + traceId
                                        )
                                        AcLogUtil.i(
                                            TAG,
                                            "request realGetAccountInfo finish, data is null? " + (data == null) + "，traceId: " + traceId
                                        )
                                        // Three outcomes follow. Null data gives REMOTE_DATA_NULL.
                                        // Data whose isLogin is false gives the SDK result code
                                        // mapped by ResultCodeMapper with its message. Anything
                                        // else is success with an AcAccountInfo.
                                        if (data == null) {
                                            val responseEnum: ResponseEnum =
                                                ResponseEnum.REMOTE_DATA_NULL
                                            innerCall.call(
                                                AcApiResponse(
                                                    responseEnum.code,
                                                    responseEnum.remark,
                                                    null
                                                )
                                            )
                                        } else if (!data.isLogin) {
                                            val code: Int =
                                                ResultCodeMapper
                                                    .transferToNewCode(data.resultCode)
                                            // A null resultMsg becomes an empty string, so the
                                            // failure response never carries a null message.
                                            val msg: String =
                                                if (data.resultMsg == null) "" else data.resultMsg
                                            AcLogUtil.e(
                                                TAG,
                                                "request realGetAccountInfo fail, code: $code, msg: $msg，traceId: $traceId"
                                            )
                                            // The mapped code is passed through as the response
                                            // code, with no data.
                                            innerCall.call(AcApiResponse(code, msg, null))
                                        } else {
                                            AcLogUtil.i(
                                                TAG,
                                                "realGetAccountInfo success，traceId: $traceId"
                                            )
                                            val info: BasicUserInfo? = data.userInfo
                                            // Each of the four constructor strings falls back to
                                            // an empty string when userInfo or that field is null.
                                            // For example, a null userInfo gives four empty
                                            // strings and null for every optional field below.
                                            val userInfo = AcAccountInfo(
                                                if (info?.avatarUrl != null) info.avatarUrl else "",
                                                if (info?.userName == null) "" else info.userName,
                                                if (info?.accountName == null) "" else info.accountName,
                                                if (info?.ssoid == null) "" else info.ssoid
                                            )
                                            // The optional fields are copied as they are and stay
                                            // null when userInfo is null.
                                            userInfo.sex = info?.gender
                                            userInfo.isClassifyByAge = info?.classifyByAge
                                            userInfo.status = info?.status
                                            userInfo.maskedMobile = info?.boundPhone
                                            userInfo.maskedEmail = info?.boundEmail
                                            userInfo.country = info?.country
                                            // True only when userInfo exists and
                                            // userNameNeedModify is false, so a missing userInfo
                                            // yields false.
                                            userInfo.isNameHasModified =
                                                info != null && !info.userNameNeedModify
                                            userInfo.registerTime = if (null != info) info.registerTime else null
                                            val responseEnum: ResponseEnum =
                                                ResponseEnum.SUCCESS
                                            innerCall.call(
                                                AcApiResponse(
                                                    responseEnum.code,
                                                    responseEnum.remark,
                                                    userInfo
                                                )
                                            )
                                        }
                                    }
                                })
                        }
                    })
            }
        } else {
            // Same request as in the branch above, but started from the calling thread.
            val traceId: String = AcTraceHelper.createTraceId()
            scheduler.executeAsync(
                "REQUEST_GET_USER_INFO",
                traceId,
                callback,
                { innerCall ->
                    val isLogin: Boolean = AccountAgent.isLogin(context, "")
                    AcLogUtil.i(
                        TAG,
                        "realGetAccountInfo, isLogin? " + isLogin + "，traceId: " + traceId
                    )
                    // Signed out: ERROR_NOT_AUTH, and getSignInAccount is not called.
                    if (!isLogin) {
                        val responseEnum: ResponseEnum = ResponseEnum.ERROR_NOT_AUTH
                        innerCall.call(
                            AcApiResponse<Any>(
                                responseEnum.code,
                                responseEnum.remark
                            )
                        )
                    } else {
                        AccountAgent.getSignInAccount(
                            context,
                            "",
                            object : AccountNameTask.onReqAccountCallback<SignInAccount> {
                                override fun onReqLoading() {
                                    AcLogUtil.i(
                                        TAG,
                                        "realGetAccountInfo loading..traceId: $traceId"
                                    )
                                }

                                override fun onReqStart() {
                                    AcLogUtil.i(
                                        TAG,
                                        "realGetAccountInfo start..traceId: $traceId"
                                    )
                                }

                                override fun onReqFinish(data: SignInAccount?) {
                                    AcLogUtil.s(
                                        TAG,
                                        "request realGetAccountInfo finish, data: " + data + "，traceId: " + traceId
                                    )
                                    AcLogUtil.i(
                                        TAG,
                                        "request realGetAccountInfo finish, data is null? " + (data == null) + "，traceId: " + traceId
                                    )
                                    // The same three outcomes as in the other branch:
                                    // REMOTE_DATA_NULL, the mapped failure code, or success with
                                    // the built profile.
                                    if (data == null) {
                                        val responseEnum: ResponseEnum =
                                            ResponseEnum.REMOTE_DATA_NULL
                                        innerCall.call(
                                            AcApiResponse(
                                                responseEnum.code,
                                                responseEnum.remark,
                                                null
                                            )
                                        )
                                    } else if (!data.isLogin) {
                                        val code: Int =
                                            ResultCodeMapper
                                                .transferToNewCode(data.resultCode)
                                        val msg: String =
                                            if (data.resultMsg == null) "" else data.resultMsg
                                        AcLogUtil.e(
                                            TAG,
                                            "request realGetAccountInfo fail, code: $code, msg: $msg，traceId: $traceId"
                                        )
                                        // Failure carries the mapped code and the non-null
                                        // message, with no profile.
                                        innerCall.call(AcApiResponse(code, msg, null))
                                    } else {
                                        AcLogUtil.i(
                                            TAG,
                                            "realGetAccountInfo success，traceId: $traceId"
                                        )
                                        val info: BasicUserInfo? = data.userInfo
                                        val userInfo = AcAccountInfo(
                                            if (info?.avatarUrl != null) info.avatarUrl else "",
                                            if (info?.userName == null) "" else info.userName,
                                            if (info?.accountName == null) "" else info.accountName,
                                            if (info?.ssoid == null) "" else info.ssoid
                                        )
                                        userInfo.sex = info?.gender
                                        userInfo.isClassifyByAge = info?.classifyByAge
                                        userInfo.status = info?.status
                                        userInfo.maskedMobile = info?.boundPhone
                                        userInfo.maskedEmail = info?.boundEmail
                                        userInfo.country = info?.country
                                        // Reads userNameNeedModify only after the null check, so a
                                        // missing userInfo cannot throw here.
                                        userInfo.isNameHasModified =
                                            info != null && !info.userNameNeedModify
                                        // registerTime stays null when userInfo is absent.
                                        userInfo.registerTime = if (null != info) info.registerTime else null
                                        val responseEnum: ResponseEnum = ResponseEnum.SUCCESS
                                        innerCall.call(
                                            AcApiResponse(
                                                responseEnum.code,
                                                responseEnum.remark,
                                                userInfo
                                            )
                                        )
                                    }
                                }
                            })
                    }
                })
        }
    }

    /**
     * Delegates to the base class and then reports true, whatever the base call did.
     */
    override fun switchEnv(env: Int, fallback: Boolean?): Boolean {
        super.switchEnv(env, fallback)
        return true
    }

    companion object {
        /**
         * The single shared instance is published through a volatile field. Only the first
         * caller's context is stored; contexts passed to later calls of get are not used.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: OldAccountClient? = null

        @JvmStatic
        fun get(context: Context): OldAccountClient {
            // Double-checked locking: the unlocked read is the fast path, and the second read
            // inside synchronized keeps two threads from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: OldAccountClient(context).also {
                    instance = it
                }
            }
        }

        /**
         * Creates the shared instance if none exists yet, then sets the timeout that
         * getAccountToken waits on.
         */
        fun setTimeout(context: Context, timeout: Long) {
            get(context).scheduler.timeout = timeout
        }
    }
}
