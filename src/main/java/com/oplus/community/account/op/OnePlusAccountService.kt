/*
 * Provides account sign-in, token refresh and region lookup through one of two paths, chosen once
 * at construction. Where isHasAccountApp holds, it drives the account SDK through AccountAgent.
 * Otherwise it delegates to a lazily built web provider and listens for events from the
 * OPAuthAccount SDK. Both paths end in notifyLogin, which receives the token, the refresh flag,
 * the US flag and the registered AccountCallback. The callback is read from a field at each event,
 * so it may be registered after construction, and each result goes to whichever callback is set
 * when it arrives.
 */
package com.oplus.community.account.op

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.AccountAgentClient
import com.heytap.usercenter.accountsdk.AccountSDKConfig
import com.heytap.usercenter.accountsdk.http.AccountNameTask
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.dalreren.perftest.AccountCallback
import com.dalreren.perftest.AccountPageCallback
import com.dalreren.perftest.WebAccountProvider as AccountProvider
import com.dalreren.perftest.AccountSdkSettings
import com.dalreren.perftest.AppConfigHolder
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.WebAccountHelper as DefaultAccountProvider
import com.dalreren.perftest.DeviceRomInfo
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.LegacyAccountAgent
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.LoginAccountAgent
import com.ixlalor.accountsdk.ILoginListener
import com.ixlalor.accountsdk.OPAuthAccount
import com.ixlalor.accountsdk.config.LoginMode
import com.ixlalor.accountsdk.config.OPAccountConfig
import com.ixlalor.accountsdk.exception.InitException
import com.oplus.community.account.AccountService
import com.oplus.community.account.util.loginWithToken as notifyLogin
import com.oplus.community.bus.LiveDataBus

internal class OnePlusAccountService : AccountService() {

    private val application: Application = AppEnvironment.getInstance().realApplication

    /**
     * Built on first access only, so in account-app mode it stays unbuilt unless getAccountManager
     * is called.
     */
    private val accountProvider: AccountProvider by lazy { createDefaultProvider() }

    /**
     * Computed once from the ROM checks and must be declared above the init block, because
     * initConfig and initAccountSdk read it during construction.
     */
    private val hasAccountApp: Boolean = isHasAccountApp()

    /**
     * Stays null if SDK initialisation throws; every use goes through a safe call, so the listener
     * and the detail page are then skipped without any report.
     */
    private var opAccount: OPAuthAccount? = null

    /**
     * Used only in account-app mode; set by updateUserRegion on each successful sign-in result and
     * read by isUserOfUS.
     */
    private var isUsUser: Boolean = false

    private var accountConfig: OPAccountConfig? = null

    private var accountCallback: AccountCallback? = null

    private val extraParam: String = ""

    /**
     * The config must exist before SDK init, since initAccountSdk hands accountConfig to
     * OPAuthAccount.initConfig.
     */
    init {
        initConfig()
        initAccountSdk()
    }

    private fun initConfig() {
        // Login mode follows the device: the default mode when the account app is present, H5
        // otherwise.
        this.accountConfig = OPAccountConfig.Builder(application)
            .clientId(AccountSdkSettings.clientId)
            .clientSecret(AccountSdkSettings.clientSecret)
            .privateKey(AccountSdkSettings.privateKey)
            .suffixEnvironment(AccountSdkSettings.suffixEnvironment)
            .environment(AccountSdkSettings.environment)
            .loginMode(if (hasAccountApp) LoginMode.DEFAULT else LoginMode.H5)
            .openLog(false)
            .build()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun initAccountSdk() {
        // A failure here is only logged; opAccount keeps its previous value, so on the first run
        // it stays null and registerLoginListener below does nothing.
        try {
            OPAuthAccount.initConfig(accountConfig)
            opAccount = OPAuthAccount.getInstance()
        } catch (e: Exception) {
            Logger2.error(TAG, null, e)
        }
        // Without the account app, events arrive through the OPAuthAccount listener; with it, the
        // AccountAgent client is configured and a login agent is registered instead.
        if (!hasAccountApp) {
            registerLoginListener()
        } else {
            AccountAgentClient.get().init(
                AccountSDKConfig.Builder().context(application)
                    .env(AccountSdkSettings.sdkEnvironment).extension(AccountExtension()).create()
            )
            // API levels below 33 (TIRAMISU) get LegacyAccountAgent, newer ones LoginAccountAgent.
            AccountAgent.register(
                application,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    LegacyAccountAgent(true)
                } else {
                    LoginAccountAgent()
                }
            )
        }
    }

    private fun registerLoginListener() {
        // onChanged and the two HeyAuth events are only logged; the other three events are
        // forwarded to the current accountCallback.
        opAccount?.addILoginListener(object : ILoginListener {
            override fun onLogin(context: Context?) {
                Logger2.warn(TAG, "addAccountListener onLogin")
                handleLogin(context)
            }

            override fun onLoginCancel(context: Context?) {
                Logger2.warn(TAG, "addAccountListener onLoginCancel")
                accountCallback?.onRequestFailure()
            }

            override fun onLogout(context: Context?) {
                Logger2.warn(TAG, "addAccountListener onLogout")
                accountCallback?.onLogout()
            }

            override fun onChanged(context: Context?) {
                Logger2.warn(TAG, "addAccountListener onChanged")
            }

            override fun onHeyAuthSuccess(context: Context?) {
                Logger2.warn(TAG, "addAccountListener onHeyAuthSuccess")
            }

            override fun onHeyAuthCancel(context: Context?) {
                Logger2.warn(TAG, "addAccountListener onHeyAuthCancel")
            }

            // With a null context nothing is reported at all. A null or empty token becomes
            // onRequestFailure; otherwise the login is announced as a fresh sign-in, not a
            // refresh.
            private fun handleLogin(context: Context?) {
                context?.let {
                    Logger2.info(TAG, "addAccountListener login")
                    val authToken = opAccount?.getToken(it)
                    if (authToken.isNullOrEmpty()) {
                        Logger2.warn(TAG, "account token empty")
                        accountCallback?.onRequestFailure()
                        return
                    }
                    notifyLogin(
                        context = null,
                        hasAccountApp = hasAccountApp,
                        isRefreshToken = false,
                        isUserOfUS =  isUserOfUS(),
                        accessToken = authToken,
                        accountCallback = accountCallback
                    )
                }
            }

        })
    }

    /**
     * Re-runs initAccountSdk when getInstance throws InitException. If that also fails, the
     * previous opAccount value, possibly null, is returned.
     */
    @Suppress("SwallowedException")
    private fun obtainAuthAccount(): OPAuthAccount? {
        try {
            opAccount = OPAuthAccount.getInstance()
        } catch (e: InitException) {
            initAccountSdk()
        }
        return opAccount
    }

    /**
     * One class serves all three sign-in flows: the caller picks the handler (reqFinish, getFinish
     * or refreshFinish) that receives the result, while the start event always goes to
     * onRequestStart.
     */
    private inner class SignInCallback(
        private val finish: (SignInAccount?) -> Unit
    ) : AccountNameTask.onReqAccountCallback<SignInAccount> {
        override fun onReqStart() {
            Logger2.warn(TAG, "reqSignInAccount onReqStart")
            accountCallback?.onRequestStart()
        }

        override fun onReqLoading() {
            Logger2.warn(TAG, "reqSignInAccount onReqLoading")
        }

        override fun onReqFinish(reqResult: SignInAccount?) {
            finish.invoke(reqResult)
        }
    }

    /**
     * Final step of the login flow. A result counts only when it is non-null, logged in and has a
     * non-empty token. The region is updated first so that isUserOfUS passes the new value;
     * anything else becomes onRequestFailure.
     */
    private fun reqFinish(reqResult: SignInAccount?) {
        Logger2.warn(
            TAG,
            "getSignInAccount reqResult?.isLogin：${reqResult?.isLogin} " +
                "reqResult?.resultCode：${reqResult?.resultCode} " +
                "reqResult?.resultMsg：${reqResult?.resultMsg}"
        )
        val token = reqResult?.token
        if (reqResult != null && reqResult.isLogin && !token.isNullOrEmpty()) {
            updateUserRegion(reqResult)
            notifyLogin(
                context = null,
                hasAccountApp = hasAccountApp,
                isRefreshToken = false,
                isUserOfUS = isUserOfUS(),
                accessToken = token,
                accountCallback = accountCallback
            )
        } else {
            accountCallback?.onRequestFailure()
        }
    }

    /**
     * First step of the login flow. On the same success test as reqFinish it logs in directly;
     * otherwise it falls back to AccountAgent.reqSignInAccount, whose result goes to reqFinish and
     * ends the flow.
     */
    private fun getFinish(reqResult: SignInAccount?) {
        Logger2.warn(
            TAG,
            "reqSignInAccount reqResult?.isLogin：${reqResult?.isLogin} " +
                "reqResult?.resultCode：${reqResult?.resultCode} " +
                "reqResult?.resultMsg：${reqResult?.resultMsg}"
        )
        val token = reqResult?.token
        if (reqResult != null && reqResult.isLogin && !token.isNullOrEmpty()) {
            updateUserRegion(reqResult)
            notifyLogin(
                context = null,
                hasAccountApp = hasAccountApp,
                isRefreshToken = false,
                isUserOfUS = isUserOfUS(),
                accessToken = token,
                accountCallback = accountCallback
            )
        } else {
            this@OnePlusAccountService.invokeWithRetry {
                AccountAgent.reqSignInAccount(
                    application,
                    extraParam,
                    SignInCallback(this@OnePlusAccountService::reqFinish)
                )
            }
        }
    }

    /**
     * Same success test as reqFinish, but login is announced with isRefreshToken true, and a
     * failed result becomes onRefreshTokenFailure.
     */
    private fun refreshFinish(reqResult: SignInAccount?) {
        Logger2.warn(
            TAG,
            "reqSignInAccount reqResult?.isLogin：${reqResult?.isLogin} " +
                "reqResult?.resultCode：${reqResult?.resultCode} " +
                "reqResult?.resultMsg：${reqResult?.resultMsg}"
        )
        val token = reqResult?.token
        if (reqResult != null && reqResult.isLogin && !token.isNullOrEmpty()) {
            updateUserRegion(reqResult)
            notifyLogin(
                context = null,
                hasAccountApp = hasAccountApp,
                isRefreshToken = true,
                isUserOfUS = isUserOfUS(),
                accessToken = token,
                accountCallback = accountCallback
            )
        } else {
            accountCallback?.onRefreshTokenFailure()
        }
    }

    fun isColorOs(): Boolean {
        return false
    }

    /**
     * True when isOxygenOs holds, or when both isGlobalRom and isOnePlusBrand hold.
     */
    @Suppress("Deprecation")
    override fun isHasAccountApp(): Boolean =
        DeviceRomInfo.isOxygenOs() || (DeviceRomInfo.isGlobalRom() && DeviceRomInfo.isOnePlusBrand())

    /**
     * In account-app mode the answer is the cached isUsUser, which is false until a successful
     * sign-in result has been processed; otherwise the web provider answers.
     */
    override fun isUserOfUS(): Boolean {
        if (hasAccountApp) {
            return isUsUser
        }
        return accountProvider.isUserOfUS()
    }

    /**
     * Both this and isWebLogin are true exactly when the account-app path is not used.
     */
    override fun isAccountAvailable(): Boolean = !hasAccountApp

    override fun isWebLogin(): Boolean = !hasAccountApp

    /**
     * With the account app this opens the SDK's user detail page using the application instance,
     * and does nothing if no SDK instance can be obtained.
     */
    override fun initialize(context: Context) {
        if (hasAccountApp) {
            obtainAuthAccount()?.startUserDetailActivity(AppEnvironment.getInstance().realApplication)
        } else {
            accountProvider.openAccountApp(context)
        }
    }

    /**
     * The web provider gets its own reference so its results reach the same callback; in
     * account-app mode the provider is left unbuilt.
     */
    override fun registerCallback(accountCallback: AccountCallback) {
        this.accountCallback = accountCallback
        if (!hasAccountApp) {
            accountProvider.accountCallback = accountCallback
        }
    }

    /**
     * The provider is only built by createDefaultProvider, so this cast succeeds; calling this
     * builds the provider even in account-app mode.
     */
    override fun getAccountManager(): DefaultAccountProvider? = accountProvider as? DefaultAccountProvider

    /**
     * isAppCall reaches only the web provider; the account-app path ignores it.
     */
    override fun refreshToken(isAppCall: Boolean) {
        if (hasAccountApp) {
            refreshTokenHeytap()
        } else {
            accountProvider.refreshToken(isAppCall) { refreshAndLogin() }
        }
    }

    /**
     * One getSignInAccount request whose result goes to refreshFinish; unlike login there is no
     * reqSignInAccount fallback.
     */
    private fun refreshTokenHeytap() {
        invokeWithRetry {
            AccountAgent.getSignInAccount(
                application,
                extraParam,
                SignInCallback(this::refreshFinish)
            )
        }
    }

    override fun startLogin(activity: FragmentActivity) {
        if (hasAccountApp) {
            requestLoginHeytap()
        } else {
            requestLoginInternal(activity)
        }
    }

    /**
     * When AppConfigHolder.getConfig returns null, initAccount is called on the provider before
     * requestAccount.
     */
    private fun requestLoginInternal(activity: FragmentActivity?) {
        if (AppConfigHolder.getConfig() == null) {
            (accountProvider as? DefaultAccountProvider)?.initAccount()
        }
        accountProvider.requestAccount(activity)
    }

    private fun requestLoginHeytap() {
        invokeWithRetry {
            AccountAgent.getSignInAccount(
                application,
                extraParam,
                SignInCallback(this::getFinish)
            )
        }
    }

    /**
     * Runs method; on InitException it re-initialises the SDK and runs it once more. A second
     * InitException is reported as onRequestFailure, also when called from refreshTokenHeytap.
     * Other exception types are not caught, and a null method does nothing.
     */
    private fun invokeWithRetry(method: (() -> Unit)?) {
        try {
            method?.invoke()
        } catch (e: InitException) {
            Logger2.error(TAG, "invokeMethod initAccountSDK", e)
            initAccountSdk()
            try {
                method?.invoke()
            } catch (retryError: InitException) {
                accountCallback?.onRequestFailure()
            }
        }
    }

    private fun createDefaultProvider(): DefaultAccountProvider {
        return DefaultAccountProvider(AppEnvironment.getInstance().realApplication)
    }

    /**
     * Example: with the US feature enabled and country "us", isUsUser becomes true. With the
     * feature disabled, a null account or null user info, it becomes false. The event is posted on
     * every call, whatever the result.
     */
    private fun updateUserRegion(signInAccount: SignInAccount?) {
        isUsUser = signInAccount?.takeIf { AppConfigHolder2.isUsFeatureEnabled() }?.userInfo?.country
            ?.equals("US", ignoreCase = true) ?: false
        LiveDataBus.getLiveEvent<Unit>("event_register_us").post(Unit)
    }

    /**
     * Passed as the extension in AccountSDKConfig; both answers are fixed at true.
     */
    class AccountExtension : AccountPageCallback {
        override fun isShowAcPage(): Boolean {
            return true
        }

        override fun isForeground(): Boolean {
            return true
        }
    }

    companion object {
        private const val TAG = "OnePlusAccountService"
    }

}
