/*
 * Bridges the account SDK to the app's WebAccountProvider: the constructor initialises the SDK
 * from a stored or read app key, and the public operations wait for that before acting. Login and
 * token refresh call the lazily created client, record whether the account's country is US, and
 * pass any access token to saveAccountToken with accountCallback. Creating the client registers
 * this object for SDK logout notices, which are forwarded to the account presenter.
 */
package com.dalreren.perftest

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.oplus.community.account.AccountService
import com.oplus.community.account.util.loginWithToken as saveAccountToken
import com.oplus.community.analytics.AnalyticsHelper
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.datastore.DataStore
import com.dalreren.perftest.BundledAppKey as MediaUtils
import com.platform.account.webview.activity.AccountWebViewActivity
import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.AcOpenAccountConfig
import com.platform.usercenter.account.ams.ILogoutCallback
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.clients.IAcAccountClient
import com.therouter.TheRouter

class WebAccountHelper(private val context: Context) : WebAccountProvider, ILogoutCallback {

    /**
     * Receives start, failure and refresh-failure notices, and is handed to saveAccountToken on
     * success.
     */
    override var accountCallback: AccountCallback? = null

    /**
     * Set only after AcAccountManager.init runs with a non-null config; gates openAccountApp,
     * refreshToken and requestAccount through whenInitialized.
     */
    private var isInitialized: Boolean = false
    /**
     * Counts login requests; once it is at least 1 and a token already exists, the next request
     * opens account settings instead and resets it to 0.
     */
    private var loginAttempts: Int = 0
    private val handler = Handler(Looper.getMainLooper())

    // Whether current login user is US area user
    private var userOfUS: Boolean = false
        get() = field

    /**
     * Created on first access, which also registers this helper as the SDK logout callback, so
     * onLogout can fire only after some call has touched the client.
     */
    private val client: IAcAccountClient by lazy {
        AcAccountManager.getClient(AppConfigHolder2.appId()).also {
            AcAccountManager.registerLogoutCallback(this)
        }
    }

    init {
        initAccount()
    }

    /**
     * Runs the callback now if initialised; otherwise tries once more after 200 ms through
     * retryInit.
     */
    private fun whenInitialized(callback: ZeroArgFunction<Unit>?) {
        if (isInitialized) {
            callback?.invoke()
        } else {
            handler.postDelayed({ retryInit(callback) }, 200)
        }
    }

    private fun retryInit(callback: ZeroArgFunction<Unit>?) {
        initAccount()
        // If the retry still fails, the callback is dropped with no further attempts.
        if (isInitialized) {
            callback?.invoke()
        }
    }

    /**
     * Brand flags are checked in order, so the first true flag wins and the last enum value is the
     * default.
     */
    private fun getBrand(): AcOpenAccountConfig.Brand {
        return when {
            AppConfigHolder2.isOppoBrand() -> AcOpenAccountConfig.Brand.BRAND_OPPO
            AppConfigHolder2.isHeytapBrand() -> AcOpenAccountConfig.Brand.BRAND_HEYTAP
            else -> AcOpenAccountConfig.Brand.BRAND_ONEPLUS
        }
    }

    private fun openAccountSettings(context: Context) {
        val intent = AcAccountManager.getAccountSettingIntent(context)
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the page; start failures
            // are logged, not thrown.
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                Logger5.error(TAG, "Open account page error.")
            }
        }
    }

    private fun refreshAccountToken() {
        client.refreshToken(object : AcCallback<AcApiResponse<AcAccountToken>> {
            override fun call(t: AcApiResponse<AcAccountToken>) {
                updateUsFlag(t.data)
                // The token is taken only when the response reports success; a null or empty token
                // counts as failure.
                val token = t.data?.takeIf { t.isSuccess() }?.accessToken
                if (!token.isNullOrEmpty()) {
                    Logger5.info(TAG, "Refresh token success!")
                    saveAccountToken(context, false, true, isUserOfUS(), token, accountCallback)
                } else {
                    accountCallback?.onRefreshTokenFailure()
                }
            }
        })
    }

    override suspend fun getAccountToken() {
    }

    private fun loginFromActivity(activity: FragmentActivity?) {
        Logger5.debug(TAG, "getHeyTapAccount")
        activity?.application?.also { app ->
            if (client.isTokenExist() && loginAttempts >= 1) {
                openAccountApp(app)
                loginAttempts = 0
                accountCallback?.onRequestFailure()
            } else {
                loginAttempts++
                accountCallback?.onRequestStart()
                client.login(
                    AccountManager2.instance().realApplication,
                    true,
                    object : AcCallback<AcApiResponse<AcAccountToken>> {
                        override fun call(t: AcApiResponse<AcAccountToken>) {
                            updateUsFlag(t.data)
                            val token = t.data?.takeIf { t.isSuccess() }?.accessToken
                            if (!token.isNullOrEmpty()) {
                                saveAccountToken(app, false, false, isUserOfUS(), token, accountCallback)
                            } else {
                                Logger5.error(TAG, "${t.code}: ${t.msg}")
                                accountCallback?.onRequestFailure()
                            }
                        }
                    }
                )
            }
        }
    }

    private fun updateUsFlag(accountToken: AcAccountToken?) {
        // US only when the feature is enabled and the token's country equals US ignoring case; a
        // null token or country gives false. The event is posted in every case.
        userOfUS = if (accountToken != null && AppConfigHolder2.isUsFeatureEnabled()) {
            accountToken.country?.equals("US", true) ?: false
        } else {
            false
        }
        LiveDataBus.getLiveEvent(EVENT_REGISTER_US).post(Unit)
    }

    override fun isLogin(): Boolean = client.isTokenExist()

    override fun isUserOfUS(): Boolean = userOfUS

    override fun isWebLogin(): Boolean = true

    override fun onLogout() {
        AccountManager2.presenter().logout(1)
    }

    override fun openAccountApp(context: Context) {
        whenInitialized { openAccountSettings(context) }
    }

    override fun refreshToken(isAppCall: Boolean, callback: ZeroArgFunction<Unit>?) {
        whenInitialized { refreshAccountToken() }
    }

    override fun requestAccount(activity: FragmentActivity?) {
        whenInitialized { loginFromActivity(activity) }
    }

    fun initAccount() {
        // Prefers the decrypted stored key and falls back to MediaUtils.readAppKey when that is
        // empty.
        var appKey = DataStore.getDecryptedString(context, PreferenceKeys.webAccountKey, "")
        if (appKey.isEmpty()) {
            appKey = MediaUtils.readAppKey(context)
        }
        // With no key at all the failure is recorded and isInitialized stays false, so waiting
        // actions depend on the single retry.
        if (appKey.isEmpty()) {
            AnalyticsHelper.recordException(IllegalStateException("Web account sdk init params is empty."))
            return
        }
        // The config uses a timeout of 5000 and marks this app as host; if create returns null,
        // the SDK stays uninitialised.
        val configOption = AcOpenAccountConfig.Builder()
            .setAppId(AppConfigHolder2.appId())
            .setAppKey(appKey)
            .setBrand(getBrand())
            .setCountry(AppConfigHolder2.country())
            .setTimeout(5000)
            .setIsHost(true)
            .create()
        configOption?.also {
            AcAccountManager.init(context, it)
            isInitialized = true
        }
    }

    companion object {

        private const val EVENT_REGISTER_US = "event_register_us"

        private const val TAG: String = "WebAccountHelper"

        /**
         * When AppConfigHolder has no config and an AccountWebViewActivity is created, the routed
         * account manager reinitialises the SDK; nothing is hooked if the router returns no
         * AccountService.
         */
        fun register(application: Application) {
            val service = TheRouter.get(AccountService::class.java)
            service?.also {
                application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                        if (AppConfigHolder.getConfig() == null && activity is AccountWebViewActivity) {
                            it.getAccountManager()?.initAccount()
                        }
                    }

                    override fun onActivityStarted(activity: Activity) {}
                    override fun onActivityResumed(activity: Activity) {}
                    override fun onActivityPaused(activity: Activity) {}
                    override fun onActivityStopped(activity: Activity) {}
                    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                    override fun onActivityDestroyed(activity: Activity) {}
                })
            }
        }
    }
}
