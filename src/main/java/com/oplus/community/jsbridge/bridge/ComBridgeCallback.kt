/*
 * Exposes native operations to a web page in a WebView container: each public method takes a call
 * id and usually a JSON string from the page, does native work (tokens, cookies, device data,
 * navigation, sharing, account checks) and answers by building a ScriptResponseBody for
 * evaluateJavascript or evaluateWindowMethod, which are empty here so subclasses decide how
 * scripts run. Host behaviour comes in through optional constructor lambdas, and replies are
 * posted to the main thread through invokeMethod, so a method often returns before the page sees
 * its reply. Account verification spans verifyAccount, an optional login step with a
 * pending-request map keyed by call id, a login-success observer and doVerifyAccount, which
 * answers through the window method nativeCallBack.
 */
package com.oplus.community.jsbridge.bridge

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.webkit.CookieManager
import androidx.core.app.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.heytap.usercenter.accountsdk.helper.AccountHelper
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.Analytics
import security.SecurityParamsProvider
import com.dalreren.perftest.JsonUtils
import com.dalreren.perftest.Logger
import com.oplus.community.common.ui.utils.LoginHelper
import com.dalreren.perftest.TokenStore
import com.dalreren.perftest.UriParamParser
import com.oplus.community.account.util.AccountDeletionHelper
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.JsCommentInfo
import com.oplus.community.common.entity.JsHomeSearchData
import com.oplus.community.common.entity.JsIntentData
import com.oplus.community.common.entity.JsIntentExtra
import com.oplus.community.common.entity.JsLinkData
import com.oplus.community.common.entity.JsPathData
import com.oplus.community.common.entity.JsShareData
import com.oplus.community.common.entity.JsThreadInfo
import com.oplus.community.common.entity.JsTransferData
import com.oplus.community.common.utils.getStatusBarHeightDp
import com.oplus.community.jsbridge.base.IBaseBridgeCallBack
import com.oplus.community.jsbridge.base.ScriptResponseBody
import com.oplus.community.jsbridge.base.ScriptResponseParams
import com.oplus.community.jsbridge.entity.AccountVerifyResult
import com.oplus.community.jsbridge.entity.ClientContext
import com.oplus.community.jsbridge.entity.NativeDeviceInfo
import com.oplus.community.jsbridge.entity.NativeTokenInfo
import com.oplus.community.jsbridge.utils.WebViewUtils
import com.therouter.TheRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.system.exitProcess

/**
 * Every constructor parameter is nullable and defaults to null, so a host that leaves a lambda out
 * turns the matching operation into a plain reply with no native side effect; activityCallback in
 * particular is read on every call through getActivity rather than cached.
 */
abstract class ComBridgeCallback(
    private val accountDeletionHelper: AccountDeletionHelper? = null,
    private var activityCallback: (() -> FragmentActivity?)? = null,
    private var toolbarCallback: ((ToolbarInfo) -> Unit)? = null,
    private var saveImageCallback: ((JsTransferData) -> Unit)? = null,
    private var shareDataCallback: ((JsShareData) -> Unit)? = null,
    private var handleThreadCallback: ((JsThreadInfo) -> Unit)? = null,
    private var handleCommentCallback: ((JsCommentInfo) -> Unit)? = null,
    private var goBackCallback: (() -> Unit)? = null,
    private var handleSearchStateCallback: ((Boolean) -> Unit)? = null,
    private var injectWebViewCallback: (() -> Int)? = null,
) : IBaseBridgeCallBack<ScriptResponseBody> {

    /**
     * Set to true only in notifyAccountDeactivated and never reset by the code shown;
     * isAccountDeactivated reads it.
     */
    private var mAccountDeactivated: Boolean = false

    // Verification request data for questions in process after login.
    private data class PendingVerificationRequest(val callId: String, val requestCode: String?)

    // Save the verification requests to be processed after waiting for login.
    private val pendingVerificationRequests = mutableMapOf<String, PendingVerificationRequest>()

    /**
     * Get extras data bundle.
     */
    private fun extracted(extras: List<JsIntentExtra>?, bundle: Bundle? = null): Bundle? {
        /**
         * A null or empty list returns null even when a bundle is passed in, so the caller's
         * bundle is left untouched in that case.
         */
        if (extras.isNullOrEmpty()) {
            return null
        }
        /**
         * When a bundle is given, values are written into that same object and it is returned;
         * openPath depends on this by passing navigator.extras and ignoring the result.
         */
        val result = bundle ?: Bundle()
        for (extra in extras) {
            // Type names match case-sensitively and unknown types fall to else, so an entry such
            // as type "Int" or "boolean" is silently dropped; a number that fails to parse, e.g.
            // type "int" with value "12a" giving null from toIntOrNull, is also skipped without
            // error.
            when (extra.type) {
                "double" -> extra.value.toDoubleOrNull()?.let { result.putDouble(extra.key, it) }
                "string" -> result.putString(extra.key, extra.value)
                "int" -> extra.value.toIntOrNull()?.let { result.putInt(extra.key, it) }
                "long" -> extra.value.toLongOrNull()?.let { result.putLong(extra.key, it) }
                "float" -> extra.value.toFloatOrNull()?.let { result.putFloat(extra.key, it) }
                else -> {}
            }
        }
        return result
    }

    /**
     * Get the activity
     */
    private fun getActivity(): FragmentActivity? {
        // Returns null both when no callback was supplied and when the callback itself returns
        // null, so every caller has to handle a missing activity.
        return activityCallback?.invoke()
    }

    /**
     * Kill application process
     */
    private fun killAppProcess() {
        // With an activity, the task is sent to the back and the main route is opened before the
        // process is killed; without one it goes straight to killProcess, and any exception is
        // only logged.
        try {
            getActivity()?.let {
                it.moveTaskToBack(true)
                // Launch the home page.
                TheRouter.build("main/activity").navigation(it)
            }
            Process.killProcess(Process.myPid())
            exitProcess(0)
        } catch (e: Exception) {
            Logger.errorWithCause(TAG, "Kill app process error.", e)
        }
    }

    /**
     * Run the given method on the main thread.
     */
    private fun invokeMethod(method: (() -> Unit)? = null) {
        // Launches on the app-wide mainScope with Dispatchers.Main, so the block runs later on the
        // main thread rather than inline, even when the caller is already on the main thread; a
        // null method still launches an empty coroutine.
        AccountManager2.appService().mainScope.launch(Dispatchers.Main) {
            method?.let { it() }
        }
    }

    /**
     * Report the login result to JS
     */
    @SuppressLint("RestrictedApi")
    private fun setLoginObserve(callId: String?) {
        // Uses the app's current activity, not getActivity; if it is not a ComponentActivity, no
        // observer is registered and this call id gets no reply from here.
        val currentActivity = AccountManager2.appService().getCurrentActivity()
        if (currentActivity is ComponentActivity) {
            // Declared lateinit so successObserver can refer to it; it is assigned before either
            // observer is registered below, so neither onChanged can see it unset.
            lateinit var failObserver: Observer<Any>
            val successObserver = object : Observer<Any> {
                override fun onChanged(value: Any) {
                    // Each observer removes both itself and its partner, so only the first login
                    // outcome after registration is reported, and exactly once.
                    LiveDataBus.getLiveEvent("event_user_login_success").removeObserver(this)
                    LiveDataBus.getLiveEvent("event_user_login_fail").removeObserver(failObserver)
                    // The success reply wraps the current token from TokenStore as params.
                    val params = ScriptResponseParams(params = TokenStore.getToken())
                    evaluateJavascript(
                        ScriptResponseBody(
                            callId,
                            JsonUtils.toJson(params)
                        )
                    )
                }
            }
            failObserver = object : Observer<Any> {
                override fun onChanged(value: Any) {
                    LiveDataBus.getLiveEvent("event_user_login_fail").removeObserver(this)
                    LiveDataBus.getLiveEvent("event_user_login_success").removeObserver(successObserver)
                    // The failure reply passes the bare string "failed" as params instead of a
                    // JSON-encoded ScriptResponseParams.
                    evaluateJavascript(
                        ScriptResponseBody(
                            callId,
                            "failed"
                        )
                    )
                }
            }
            // Both observers use currentActivity as their lifecycle owner and wait for the next
            // login success or fail event.
            LiveDataBus.getLiveEvent("event_user_login_success")
                .observe(currentActivity, successObserver)

            LiveDataBus.getLiveEvent("event_user_login_fail")
                .observe(currentActivity, failObserver)
        }
    }

    /**
     * Handle login success
     */
    private fun setupLoginSuccessObserver(callId: String) {
        // Without an activity no observer is registered, so a request already saved in
        // pendingVerificationRequests stays there until the cancel path removes it.
        val activity = getActivity()
        if (activity == null) {
            Logger.debug(TAG, "The Activity is unavailable, the login success listening cannot be set.")
            return
        }

        val observer = object : Observer<Any> {
            // Fires on any login success event, not only one caused by this call; the request is
            // taken out of the map by call id, so a request already removed on cancel is not
            // resumed.
            override fun onChanged(value: Any) {
                Logger.debug(TAG, "Login successful, callId: $callId")

                // Continue the verification process.
                pendingVerificationRequests.remove(callId)?.let { request ->
                    if (AccountManager2.appService().isLoggedIn()) {
                        Logger.debug(TAG, "Login successful, continue verification process.")
                        // Continue the verification process.
                        continueVerificationAfterLogin(request.callId, request.requestCode)
                    } else {
                        // Replies through nativeCallBack, which carries no call id, like every
                        // other verification reply in this class.
                        Logger.debug(TAG, "Login status has not been updated then return failed.")
                        val result = AccountVerifyResult.failure(message = "Login failure.")
                        val params = ScriptResponseParams(params = result)
                        val response = JsonUtils.toJson(params)
                        invokeMethod {
                            evaluateWindowMethod(
                                ScriptResponseBody(
                                    jsMethodName = "nativeCallBack",
                                    params = response,
                                )
                            )
                        }
                    }
                }
                // Removal happens after handling whether or not a pending request matched, so each
                // observer reacts to one login success event only.
                LiveDataBus.getLiveEvent("event_user_login_success").removeObserver(this)
            }
        }
        LiveDataBus.getLiveEvent("event_user_login_success").observe(activity, observer)
    }

    /**
     * Show the login dialog, then continue the verification process
     */
    private fun showLoginAndContinueVerification(callId: String?, requestCode: String?) {
        // The activity is checked before anything is saved, so with no activity the page gets an
        // immediate failure and no login dialog is shown.
        Logger.debug(TAG, "showLoginAndContinueVerification")
        if (getActivity() == null) {
            val result = AccountVerifyResult.failure(message = "The Activity is unavailable.")
            val params = ScriptResponseParams(params = result)
            val response = JsonUtils.toJson(params)
            invokeMethod {
                evaluateWindowMethod(
                    ScriptResponseBody(
                        jsMethodName = "nativeCallBack",
                        params = response,
                    )
                )
            }
            return
        }

        // A null call id means nothing is saved, no observer is set, no login dialog appears and
        // no reply is sent.
        callId?.let {
            // Save the verification requests to be processed after waiting for login.
            pendingVerificationRequests[it] = PendingVerificationRequest(it, requestCode)
            // Set a listener for login successfully.
            setupLoginSuccessObserver(it)

            // Show the login dialog
            LoginHelper.showLoginWithCallback(
                {
                    // This callback only logs; the verification resumes from the observer
                    // registered by setupLoginSuccessObserver when the login success event
                    // arrives.
                    Logger.debug(TAG, "Login successful, continue the verification process.")
                    // Wait for the login successful notification.
                },
                {
                    // Removing the entry on cancel stops a later, unrelated login success from
                    // resuming this request; the observer itself stays registered until the next
                    // success event.
                    Logger.debug(TAG, "User cancels login.")
                    // Remove the pending requests.
                    pendingVerificationRequests.remove(it)
                    val result = AccountVerifyResult.cancelled("User cancels login.")
                    val params = ScriptResponseParams(params = result)
                    val response = JsonUtils.toJson(params)
                    invokeMethod {
                        evaluateWindowMethod(
                            ScriptResponseBody(
                                jsMethodName = "nativeCallBack",
                                params = response,
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * Continue the verification process after logging in.
     */
    private fun continueVerificationAfterLogin(callId: String?, requestCode: String?) {
        // Runs from the login success observer, possibly long after verifyAccount was called, so
        // the activity is looked up again instead of reusing the earlier one.
        Logger.debug(TAG, "Login successful, continue verification process, callId: $callId, requestCode: $requestCode")

        // A fresh lookup is needed because the activity's lifecycleScope is what runs the
        // verification coroutine.
        val activity = getActivity()
        if (activity == null) {
            val result = AccountVerifyResult.failure(message = "The Activity is unavailable.")
            val params = ScriptResponseParams(params = result)
            val response = JsonUtils.toJson(params)
            invokeMethod {
                evaluateWindowMethod(
                    ScriptResponseBody(
                        jsMethodName = "nativeCallBack",
                        params = response,
                    ))
            }
            return
        }
        // Continue the verification process.
        doVerifyAccount(activity.lifecycleScope, requestCode)
    }

    /**
     * The verification process.
     */
    private fun doVerifyAccount(coroutineScope: LifecycleCoroutineScope, requestCode: String?) {
        // Runs in the activity's lifecycleScope, so the work is cancelled with the activity; if
        // accountDeletionHelper is null the coroutine does nothing and the page gets no reply.
        coroutineScope.launch {
            // verifyAccount gets two callbacks: the first receives a structured result and the
            // second an optional error message.
            accountDeletionHelper?.verifyAccount(requestCode, { result ->
                val code = result.code
                val businessId = result.businessId
                val msg = result.msg
                val ticket = result.ticket
                val resultRequestCode = result.requestCode
                // The mapping follows the code comments: -5002 becomes cancelled, -200 becomes
                // success with every result field, and any other code, e.g. 0, becomes a failure
                // that still carries code, message, business id, ticket and request code.
                val data = when (result.code) {
                    // Verification canceled by the user.
                    -5002 -> {
                        Logger.info(TAG, "Account verification canceled.")
                        AccountVerifyResult.cancelled("Account verification canceled.")
                    }

                    // Verification passed.
                    -200 -> {
                        Logger.info(TAG, "Account verification successful.")
                        AccountVerifyResult.success(code, msg, businessId, ticket, resultRequestCode)
                    }

                    else -> {
                        Logger.warn(TAG, "Account verification error: code=${result.code}, msg=${result.msg}")
                        AccountVerifyResult.failure(code, msg, businessId, ticket, resultRequestCode)
                    }
                }
                // All three outcomes are serialized and delivered the same way, through the
                // nativeCallBack window method on the main thread.
                val params = ScriptResponseParams(params = data)
                val response = JsonUtils.toJson(params)
                invokeMethod {
                    evaluateWindowMethod(
                        ScriptResponseBody(
                            jsMethodName = "nativeCallBack",
                            params = response,
                        )
                    )
                }
            }, { msg ->
                // On failure or verified failure.
                val result = AccountVerifyResult.failure(
                    message = msg ?: "Verification failed.",
                )
                // The error path has only a message, and a null message is replaced by
                // "Verification failed.".
                val params = ScriptResponseParams(params = result)
                val response = JsonUtils.toJson(params)
                invokeMethod {
                    evaluateWindowMethod(
                        ScriptResponseBody(
                            jsMethodName = "nativeCallBack",
                            params = response,
                        )
                    )
                }
            })
        }
    }

    /**
     * Get the client context info
     */
    fun getClientContext(callId: String?, jsonParams: String?): String? {
        // The reply to the page and the return value are the same string.
        Logger.debug(TAG, "getClientContext")
        var response: String? = null
        try {
            // Falls back to 0 when no activity is available.
            val statusBarHeightInPx = getActivity()?.getStatusBarHeightDp() ?: 0
            val params = ScriptResponseParams(
                params = ClientContext.generateClientContext(statusBarHeightInPx)
            )
            response = JsonUtils.toJson(params)
        } catch (e: Exception) {
            // On an exception the response stays null, yet the page is still answered, with null
            // params.
            Logger.debug(TAG, "getClientContext error")
        }
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    response
                )
            )
        }
        return response
    }

    /**
     * Get the device info
     */
    fun getDeviceInfo(callId: String?): String? {
        Logger.debug(TAG, "getDeviceInfo")
        var responseParams: String? = null
        try {
            // Both inputs default to 0: the height when there is no activity and the WebView code
            // when injectWebViewCallback is absent.
            val statusBarHeightInPx = getActivity()?.getStatusBarHeightDp() ?: 0
            val webViewCode = injectWebViewCallback?.invoke() ?: 0
            val params = ScriptResponseParams(
                params = NativeDeviceInfo.generateHeaderInfo(statusBarHeightInPx, webViewCode)
            )
            responseParams = JsonUtils.toJson(params)
        } catch (e: Exception) {
            Logger.debug(TAG, "getDeviceInfo error")
        }
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    responseParams
                )
            )
        }
        return responseParams
    }

    /**
     * getGUID
     */
    fun getGUID(callId: String?, jsonParams: String?): String {
        SecurityParamsProvider.getInstance()
        // The reply wraps an empty string as params, and the method returns an empty string
        // instead of the JSON it sends.
        val guidParams = ScriptResponseParams(params = "")
        val res = JsonUtils.toJson(guidParams)
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    res
                )
            )
        }
        return ""
    }

    /**
     * getOUID
     */
    fun getOUID(callId: String?, jsonParams: String?): String {
        SecurityParamsProvider.getInstance()
        // Same shape as getGUID: empty params in the reply and an empty string returned.
        val ouidParams = ScriptResponseParams(params = "")
        val res = JsonUtils.toJson(ouidParams)
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    res
                )
            )
        }
        return ""
    }

    /**
     * Get the token info
     */
    fun getToken(callId: String?): String? {
        Logger.debug(TAG, "getToken")
        var responseParams: String? = null
        try {
            // getLoginUser may give null, in which case ssoId is null while the token is still
            // read from TokenStore.
            val token = AccountManager2.appService().getLoginUser()
            val nativeTokenInfo = NativeTokenInfo(
                token = TokenStore.getToken(),
                ssoId = token?.ssoId
            )
            val params = ScriptResponseParams(params = nativeTokenInfo)
            responseParams = JsonUtils.toJson(params)
        } catch (e: Exception) {
            // On an exception responseParams stays null and the page still gets a reply with null
            // params.
            Logger.debug(TAG, "getToken error")
        }
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    responseParams
                )
            )
        }
        return responseParams
    }

    /**
     * Native bridge JS interface go back.
     *
     */
    fun goBack(callId: String?): String {
        // The success reply is sent before goBackCallback runs; both happen in one main-thread
        // block.
        Logger.debug(TAG, "goBack")
        val params = ScriptResponseParams(params = "success")
        val response = JsonUtils.toJson(params)
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    response
                )
            )
            goBackCallback?.invoke()
        }
        return response
    }

    /**
     * Handle comment
     */
    fun handleComment(callId: String?, jsonParams: String?): String {
        // As in the other handlers of this shape, success is reported before parsing, so a null or
        // malformed payload only logs an error while the page still sees success.
        val params = ScriptResponseParams(params = "success")
        val response = JsonUtils.toJson(params)
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    response
                )
            )
            try {
                // A null or unparsable payload yields no object, so handleCommentCallback is not
                // called.
                JsonUtils.fromJson<JsCommentInfo>(jsonParams, JsCommentInfo::class.java)?.let {
                    handleCommentCallback?.invoke(it)
                }
            } catch (e: Exception) {
                Logger.error(TAG, "sendComment error")
            }
        }
        return response
    }



    /**
     * Handle home search display State
     */
    fun handleHomeSearchDisplayState(callId: String?, jsonParams: String?): String {
        // Unlike the other handlers, parsing and the callback run on the calling thread before the
        // reply is posted; the callback gets the boolean from isStateZero().
        jsonParams?.let {
            try {
                JsonUtils.fromJson<JsHomeSearchData>(
                    it,
                    JsHomeSearchData::class.java
                )?.let { data ->
                    handleSearchStateCallback?.invoke(data.isStateZero())
                }
            } catch (e: Exception) {
                Logger.errorWithCause(TAG, null, e)
            }
        }
        // The reply is success whether or not the payload parsed.
        val scriptResponse = JsonUtils.toJson(
            ScriptResponseParams(params = "success")
        )
        invokeMethod { evaluateJavascript(ScriptResponseBody(callId, scriptResponse)) }
        return scriptResponse
    }

    /**
     * Notify that the decoration was updated.
     */
    fun handleNotifyDecorationUpdate(callId: String?): String {
        Logger.debug(TAG, "notifyDecorationUpdate")

        // Notify the user info to refresh.
        LiveDataBus.getLiveEvent("event_refresh_user_info").post(Unit)

        // The refresh event has already been posted when this reply is built, so listeners are
        // notified before the page hears back.
        val params = ScriptResponseParams(params = "success")
        val response = JsonUtils.toJson(params)
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    response
                )
            )
        }
        return response
    }

    /**
     * Handle thread
     */
    fun handleThread(callId: String?, jsonParams: String?): String {
        // The reply comes first, then the JsThreadInfo payload goes to handleThreadCallback; parse
        // errors are only logged.
        val params = ScriptResponseParams(params = "success")
        val response = JsonUtils.toJson(params)
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    response
                )
            )

            try {
                JsonUtils.fromJson<JsThreadInfo>(jsonParams, JsThreadInfo::class.java)?.let {
                    handleThreadCallback?.invoke(it)
                }
            } catch (e: Exception) {
                Logger.error(TAG, "submitIdeas error")
            }
        }
        return response
    }

    /**
     * Has token
     */
    fun hasToken(callId: String?, jsonParams: String?): String {
        // Reads cookies from CookieManager rather than TokenStore, so the answer reflects the
        // WebView's cookie jar for the configured base URL.
        Logger.debug(TAG, "callId $callId  jsonParams $jsonParams")

        val cookieString = CookieManager.getInstance().getCookie(AppConfigHolder2.config.baseUrl)

        // A missing or empty cookie string gives false without inspecting anything.
        val params = if (cookieString.isNullOrEmpty()) {
            // If no cookie, return false
            ScriptResponseParams(params = false)
        } else {
            // Each ';' piece is trimmed and matched case-insensitively by contains; the value is
            // the text after the first '='. Example: " opSessionId=abc" gives token "abc", posts
            // it on the cookie event and returns true. any stops at the first match, so at most
            // one event is posted per call.
            val hasToken = cookieString.split(";").any { 
                val cookie = it.trim()
                if (cookie.contains("communityId=", true) ||
                    cookie.contains("opSessionId=", true)) {
                    val token = cookie.substring(cookie.indexOf("=") + 1)
                    // A matching cookie with an empty value, such as "communityId=", counts as no
                    // token and the search moves on.
                    if (token.isNotEmpty()) {
                        LiveDataBus.getLiveEvent("event_user_set_cookie_success").post(token)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            ScriptResponseParams(params = hasToken)
        }
        val response = JsonUtils.toJson(params)
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    response
                )
            )
        }
        return response
    }

    /**
     * Hide the toolbar of the webview container page
     */
    fun hideToolbar(callId: String?, jsonParams: String?): String {
        // The ToolbarInfo payload goes to toolbarCallback after success is already reported; a bad
        // payload is only logged.
        val params = ScriptResponseParams(params = "success")
        val response = JsonUtils.toJson(params)
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    response
                )
            )
            try {
                JsonUtils.fromJson<ToolbarInfo>(jsonParams, ToolbarInfo::class.java)?.let {
                    toolbarCallback?.invoke(it)
                }
            } catch (e: Exception) {
                Logger.error(TAG, "hideToolbar error")
            }
        }
        return response
    }

    /**
     * Get the account deactivated state
     */
    fun isAccountDeactivated(): Boolean = mAccountDeactivated

    /**
     * Whether to support verify account
     */
    fun isSupportVerifyAccount(callId: String?): String {
        // Answers false without an activity; otherwise the result of the version comparison below
        // becomes the params.
        Logger.debug(TAG, "isSupportVerifyAccount")

        val response = if (getActivity() == null) {
            JsonUtils.toJson(ScriptResponseParams(params = false))
        } else {
            // The user-center version code of the activity's context is compared against the fixed
            // threshold 900000, and the boolean is sent as is.
            JsonUtils.toJson(ScriptResponseParams(params = AccountHelper.getUserCenterVersionCode(getActivity()) >= 900000))
        }

        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    response
                )
            )
        }
        return response
    }

    /**
     * JS bridge interface kill app
     *
     */
    fun killApp(callId: String?, jsonParams: String?): String {
        // The process is told to end before the reply is built, so the code below runs only if
        // killAppProcess returns, for example after it catches an exception.
        Logger.debug(TAG, "killApp")
        killAppProcess()
        val params = ScriptResponseParams(params = "success")
        val response = JsonUtils.toJson(params)
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    response
                )
            )
        }
        return response
    }

    /**
     * Log event
     */
    fun logEvent(
        callId: String?,
        name: String,
        jsonParams: String?
    ): String {
        // Every top-level key becomes a (key, value) pair for Analytics.logEvent.
        Logger.debug(TAG, "name = $name jsonParams = $jsonParams ")
        val entityList = mutableListOf<Pair<String, String>>()
        jsonParams?.let { paramJson ->
            try {
                // getString turns non-string values into text, so a number 3 is logged as "3";
                // invalid JSON is printed and leaves the list empty, and the event is still logged
                // with only its name.
                val json = JSONObject(paramJson)
                val keys = json.keys()
                keys.forEach {
                    entityList.add(Pair(it, json.getString(it)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Analytics.logEvent(name, *entityList.toTypedArray())

        val params = ScriptResponseParams(params = "success")
        val response = JsonUtils.toJson(params)
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    response
                )
            )
        }
        return response
    }

    /**
     * Modify the native status bar.
     */
    fun modifyStatusBar(callId: String?, jsonParams: String?): String {
        // The reply is sent before the status bar changes, so the page sees success even if
        // parsing fails or there is no activity.
        val params = ScriptResponseParams(params = "success")
        val response = JsonUtils.toJson(params)

        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    response
                )
            )

            try {
                JsonUtils.fromJson<StatusBarInfo>(jsonParams, StatusBarInfo::class.java)?.let {
                    // With no activity the parsed StatusBarInfo is dropped.
                    val activity = getActivity()
                    if (activity != null) {
                        WebViewUtils.modifyStatusBar(activity, it.isLight(), it.isFullScreen())
                    }
                }
            } catch (e: Exception) {
                Logger.errorWithCause(TAG, "modifyStatusBar error", e)
            }
        }
        return response
    }

    /**
     * Notify account deactivation.
     */
    fun notifyAccountDeactivated(callId: String?, jsonParams: String?): String {
        Logger.debug(TAG, "notifyAccountDeactivated")
        // The flag is set before the deactivation event and logout, so anything reacting to them
        // already sees isAccountDeactivated return true.
        mAccountDeactivated = true

        // Notification from the webView to deactivate the account.
        LiveDataBus.getLiveEvent("event_account_deactivated").post(Unit)
        AccountManager2.userService().logout(0)

        val params = ScriptResponseParams(params = "success")
        val response = JsonUtils.toJson(params)
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    response
                )
            )
        }
        return response
    }

    /**
     * Notify the Dom load finish.
     */
    fun onDomLoadFinish(callId: String?): String {
        // Only acknowledges the page; no native state changes here.
        Logger.debug(TAG, "onDomLoadFinish")
        val params = ScriptResponseParams(params = "success")
        val response = JsonUtils.toJson(params)
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    response
                )
            )
        }
        return response
    }

    /**
     * Open
     */
    fun open(callId: String?, jsonParams: String?): String {
        // The page is answered only when the payload parses, an activity exists and url is
        // non-null; otherwise it gets no reply, and in every case "" is returned.
        JsonUtils.fromJson<JsLinkData>(jsonParams, JsLinkData::class.java)?.let { link ->
            getActivity()?.let {
                link.url?.let { url ->
                    val builder = TheRouter.build("web_browser/activity").withString(
                        "url",
                        url
                    )
                    // The activity is only checked for presence; navigation is started without
                    // passing it as context.
                    builder.navigation()
                    val params = ScriptResponseParams(params = true)
                    val response = JsonUtils.toJson(params)
                    invokeMethod {
                        evaluateJavascript(
                            ScriptResponseBody(
                                callId,
                                response
                            )
                        )
                    }
                }
            }
        }
        return ""
    }

    /**
     * Open by browser
     */
    fun openByBrowser(callId: String?, jsonParams: String?): String {
        // Success is always returned and sent, even when the payload is null, invalid or has no
        // url.
        jsonParams?.let { json ->
            try {
                val jsonObject = JSONObject(json)
                // optString yields "" for a missing key, so the empty check also covers a payload
                // without url.
                val urlParams = jsonObject.optString("url")
                if (!urlParams.isNullOrEmpty()) {
                    // optInt yields 0 for a missing or non-numeric flags value, and 0 leaves the
                    // intent's flags unchanged in applyIntentFlags.
                    val flags = jsonObject.optInt("flags")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlParams))
                    applyIntentFlags(intent, flags)
                    getActivity()?.startActivity(intent)
                }
            } catch (e: Exception) {
                Logger.errorWithCause(TAG, null, e)
            }
        }
        return buildSuccessResult(callId)
    }

    /**
     * Open link
     */
    fun openLink(callId: String?, jsonParams: String?): String {
        // The value from UriParamParser.openUri is sent to the page as params; without a parsed
        // payload, url or activity there is no reply.
        JsonUtils.fromJson<JsLinkData>(jsonParams, JsLinkData::class.java)?.let { link ->
            link.url?.let { url ->
                getActivity()?.let { act ->
                    val normal = UriParamParser.openUri(act, url)
                    val params = ScriptResponseParams(params = normal)
                    val response = JsonUtils.toJson(params)
                    invokeMethod {
                        evaluateJavascript(
                            ScriptResponseBody(
                                callId,
                                response
                            )
                        )
                    }
                }
            }
        }
        return ""
    }

    /**
     * Open by router path
     */
    fun openPath(callId: String?, jsonParams: String?): String {
        // Starts false and is set to true once building and the optional navigation finish without
        // an exception.
        var openStatus = false
        JsonUtils.fromJson<JsPathData>(jsonParams, JsPathData::class.java)?.let { data ->
            data.path?.let { path ->
                try {
                    val navigator = TheRouter.build(path)
                    // Extras are written straight into the navigator's own bundle; the return
                    // value is not needed.
                    extracted(data.bundle, navigator.extras)
                    getActivity()?.let { navigator.navigation(it) }
                    // Set even when no activity exists and navigation was skipped, so the page
                    // then gets true although nothing opened.
                    openStatus = true
                } catch (e: Exception) {
                    Logger.errorWithCause(TAG, null, e)
                }

                // The reply is sent whenever a path was given, with false if an exception was
                // thrown above.
                val params = ScriptResponseParams(params = openStatus)
                val response = JsonUtils.toJson(params)
                invokeMethod {
                    evaluateJavascript(
                        ScriptResponseBody(
                            callId,
                            response
                        )
                    )
                }
            }
        }
        return ""
    }

    /**
     * Req login
     */
    fun reqLogin(callId: String?): String? {
        // The login check and dialog run later on the main thread, while the observers below are
        // registered right away on the calling thread.
        invokeMethod {
            // Show the login dialog
            if (AccountManager2.appService().isLoggedIn().not()) {
                LoginHelper.showLogin()
            }
        }
        // If the user is already logged in, no dialog appears and the page is answered only when a
        // later login success or fail event fires; the method always returns null.
        setLoginObserve(callId)
        return null
    }

    /**
     * Native bridge JS interface share data.
     *
     */
    fun shareData(callId: String?, jsonParams: String?): String {
        // Success is sent first, then the JsShareData payload goes to shareDataCallback; parse
        // failures are only logged.
        Logger.debug(TAG, "shareData")
        val succeedResp = JsonUtils.toJson(ScriptResponseParams(params = "success"))
        invokeMethod {
            evaluateJavascript(ScriptResponseBody(callId, succeedResp))
            try {
                JsonUtils.fromJson<JsShareData>(jsonParams, JsShareData::class.java)?.let {
                    shareDataCallback?.invoke(it)
                }
            } catch (e: Exception) {
                Logger.error(TAG, "transferData error")
            }
        }
        return succeedResp
    }

    /**
     * startActivity
     */
    fun startActivity(callId: String?, jsonParams: String?): String {
        // Nothing happens and no reply is sent when the payload does not parse; "" is returned
        // either way.
        JsonUtils.fromJson<JsIntentData>(jsonParams, JsIntentData::class.java)?.let { data ->
            val intent = Intent()
            data.category?.let { intent.addCategory(it) }
            data.action?.let { intent.action = it }
            data.pkgName?.let { intent.setPackage(it) }
            // A component is set only when both package and class name are present; a package
            // alone just limits which apps can resolve the intent.
            data.pkgName?.let { pkg ->
                data.className?.let { cls ->
                    intent.setClassName(pkg, cls)
                }
            }
            // Typed extras from the payload are added through extracted; unknown or unparsable
            // entries are left out.
            extracted(data.bundle)?.let { intent.putExtras(it) }
            invokeMethod {
                // Anything thrown in this try, including the SecurityException below or a failure
                // to start, becomes a reply whose params hold the exception message and msg is
                // "Failure".
                val errorResp = try {
                    // A page starts only what any other app may: no activity of this app that is not exported.
                    getActivity()?.let { intent.resolveActivityInfo(it.packageManager, 0) }
                        ?.takeIf { it.packageName == getActivity()?.packageName && !it.exported }
                        ?.let { throw SecurityException("${it.name} is not exported") }
                    // With no activity nothing starts, yet the page still gets the empty-params
                    // reply.
                    getActivity()?.startActivity(intent)
                    JsonUtils.toJson(ScriptResponseParams(params = ""))
                } catch (e: Exception) {
                    // The elvis guards against toJson returning null, so the page always gets a
                    // string.
                    JsonUtils.toJson(ScriptResponseParams(params = e.message, msg = "Failure")) ?: ""
                }
                evaluateJavascript(ScriptResponseBody(callId, errorResp))
            }
        }
        return ""
    }

    /**
     * Native bridge JS interface transfer data.
     *
     */
    fun transferData(callId: String?, jsonParams: String?): String {
        // The JsTransferData payload is passed to saveImageCallback after success is reported;
        // parse errors are only logged.
        Logger.debug(TAG, "transferData")
        val params = ScriptResponseParams(params = "success")
        val response = JsonUtils.toJson(params)
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    response
                )
            )
            try {
                JsonUtils.fromJson<JsTransferData>(jsonParams, JsTransferData::class.java)?.let {
                    saveImageCallback?.invoke(it)
                }
            } catch (e: Exception) {
                Logger.error(TAG, "transferData error")
            }
        }
        return response
    }

    /**
     * verify account
     */
    fun verifyAccount(callId: String?, jsonParams: String?): String? {
        // Returns the failure JSON when there is no activity, "" when login is needed first, and
        // null when verification starts at once; the outcome itself always comes later through
        // nativeCallBack.
        Logger.debug(TAG, "verifyAccount")

        val activity = getActivity()
        if (activity == null) {
            val result = AccountVerifyResult.failure(message = "The Activity is unavailable.")
            val params = ScriptResponseParams(params = result)
            val response = JsonUtils.toJson(params)
            invokeMethod {
                evaluateWindowMethod(
                    ScriptResponseBody(
                        jsMethodName = "nativeCallBack",
                        params = response,
                    ))
            }
            return response
        }

        // optString gives "" when the key is missing, so requestCode is "" in that case and null
        // only for null params or invalid JSON.
        val requestCode = try {
            if (jsonParams != null) {
                val json = JSONObject(jsonParams)
                json.optString("requestCode")
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.errorWithCause(TAG, "Get requestCode error.", e)
            null
        }

        // When not logged in, the request is parked under its call id and resumed by the login
        // success observer.
        if (!AccountManager2.appService().isLoggedIn()) {
            Logger.debug(TAG, "User is not logged in, goto login page.")
            // If not logged in, save the request and go to login page.
            showLoginAndContinueVerification(callId, requestCode)
            return ""
        }

        // If logged in, do verification directly.
        doVerifyAccount(activity.lifecycleScope, requestCode)
        return null
    }

    /**
     * The base class drops every callback reply; a subclass must override this for the page to see
     * any of them.
     */
    override fun evaluateJavascript(body: ScriptResponseBody) {
        //Interface does not implement instance
    }

    /**
     * Every account verification reply goes through this method, so it too needs an override to
     * reach the page.
     */
    override fun evaluateWindowMethod(body: ScriptResponseBody) {
        //Interface does not implement instance
    }

    /**
     * Builds the script text a subclass can run.
     */
    override fun createJavascript(body: ScriptResponseBody): String {
        // Bodies marked as a map call yield a client call handler invocation with the method name;
        // all others yield callback('callId', params), with params inserted as raw script text, so
        // it must be JSON or a literal, e.g. callId "7" and params {"a":1} give
        // callback('7',{"a":1}).
        if (body.isCallJsMethodInMap()) {
            return "javascript:HeytapJsApi._clientCallHandler('${body.jsMethodName}')"
        }
        return "javascript:HeytapJsApi.callback('${body?.callId}',${body?.params})"
    }
    /**
     * Call js method
     */
    fun callMethodForJs(methodName: String) {
        // Sends a body that carries only the method name and a fixed params marker, with no call
        // id.
        evaluateJavascript(ScriptResponseBody(params = "call_js_method_in_map", jsMethodName = methodName))
    }

    private fun applyIntentFlags(intent: Intent, flags: Int) {
        // Zero keeps the intent's existing flags; any other value replaces them all, and if the
        // setter throws, FLAG_ACTIVITY_NEW_TASK is used instead.
        if (flags == 0) {
            return
        }
        try {
            intent.flags = flags
        } catch (e: Exception) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    /**
     * Posts the standard success reply for the call id and returns the same JSON string.
     */
    private fun buildSuccessResult(callId: String?): String {
        val params = ScriptResponseParams(params = "success")
        val response = JsonUtils.toJson(params)
        invokeMethod {
            evaluateJavascript(
                ScriptResponseBody(
                    callId,
                    response
                )
            )
        }
        return response
    }

    companion object {
        /**
         * Log tag for all Logger calls in this class.
         */
        private const val TAG = "ComBridgeCallback"
    }
}
