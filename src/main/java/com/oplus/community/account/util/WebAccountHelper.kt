/*
 * Implements web-login account handling on top of the account SDK. It configures the SDK from a
 * stored app key, then runs each account operation once setup has succeeded or after one delayed
 * retry. Results go to an optional AccountCallback. Login and refresh both pull a token from the
 * SDK response and store it with OPRequestUtils.saveTokens before notifying. The SDK client is
 * created lazily, and creating it registers this object for the SDK's logout notices.
 */
package com.oplus.community.account.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.oplus.community.account.AccountCallback
import com.oplus.community.common.AppConfig
import com.oplus.community.common.BaseApp
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.datastore.DataStore
import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.AcOpenAccountConfig
import com.platform.usercenter.account.ams.AcOpenAccountConfig.Brand
import com.platform.usercenter.account.ams.ILogoutCallback
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.clients.IAcAccountClient
import helper.ItemHelper
import logging.DebugLog

/**
 * Account helper for web login, backed by the account SDK.
 */
class WebAccountHelper constructor(private val context: Context) : AccountHelper, ILogoutCallback {
    /**
     * Counts login requests since the last reset; only the account-settings branch of
     * requestAccount sets it back to zero.
     */
    private var loginAttempts = 0
    private var accountCallback: AccountCallback? = null
    /**
     * Uses the main looper, so a delayed retry in runAfterInit runs its block on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Becomes true only after AcAccountManager.init has been called, and stays false while no app
     * key is stored.
     */
    private var isInitialized = false

    init {
        initSdk()
    }

    /**
     * The client is built on first use from any method, including isLogin, which does not wait for
     * init. Until that first access, this helper is not registered as a logout listener and
     * onLogout cannot fire.
     */
    private val accountClient: IAcAccountClient by lazy {
        AcAccountManager.getClient(AppConfig.APP_ID).also {
            AcAccountManager.registerLogoutCallback(this)
        }
    }

    private fun getBrand(): Brand {
        return when {
            AppConfig.IS_OPPO -> Brand.BRAND_OPPO
            AppConfig.IS_HEYTAP -> Brand.BRAND_HEYTAP
            else -> Brand.BRAND_ONEPLUS
        }
    }

    private fun initSdk() {
        val ak21 = DataStore.getString(context, "key_wb_other_params", "")
        // With no stored key the SDK stays unconfigured and isInitialized stays false, so
        // runAfterInit will try again.
        if (ak21.isEmpty()) {
            return
        }
        val config = AcOpenAccountConfig.Builder().setAppId(AppConfig.APP_ID)
                .setAppKey(ak21)
                .setBrand(getBrand())
                .setCountry(AppConfig.COUNTRY_CODE)
                .setTimeout(5000L)
                .setIsHost(true)
                .create()
        AcAccountManager.init(context, config)

        isInitialized = true
    }

    /**
     * Runs the block at once if the SDK is set up. Otherwise it waits 200 ms, calls initSdk once
     * more and runs the block whether or not that second attempt succeeded.
     */
    private fun runAfterInit(block: (() -> Unit)?) {
        if (isInitialized) {
            block?.invoke()
        } else {
            // Retry the init after a short delay, then run the block.
            handler.postDelayed({
                initSdk()
                block?.invoke()
            }, 200)
        }
    }

    override fun setAccountCallback(accountCallback: AccountCallback?) {
        this.accountCallback = accountCallback
    }

    override fun getAccountCallback(): AccountCallback? = accountCallback

    override fun requestAccount(activity: FragmentActivity?) {
        runAfterInit {
            DebugLog.d("WebAccountHelper", "getHeyTapAccount")
            activity?.let { activity ->
                if (accountClient.isTokenExist() && loginAttempts >= 1) {
                    openAccountApp(activity)
                    loginAttempts = 0
                    accountCallback?.onRequestFailure()
                    return@runAfterInit
                }
                loginAttempts++

                accountCallback?.onRequestStart()
                accountClient.login(activity, true, object : AcCallback<AcApiResponse<AcAccountToken>> {
                    override fun call(t: AcApiResponse<AcAccountToken>) {
                        // A null or empty token counts as failure; the response code and message
                        // are logged and onRequestFailure is called.
                        val heyTapToken: String? = TokenExtractor.extractToken(t)
                        if (!heyTapToken.isNullOrEmpty()) {
                            OPRequestUtils.saveTokens(
                                heyTapToken,
                                AcAccountManager.getOldToken(activity)
                            )
                            accountCallback?.onRequestFinish(heyTapToken)
                        } else {
                            DebugLog.e("WebAccountHelper", "${t.code}: ${t.msg}")
                            accountCallback?.onRequestFailure()
                        }
                    }
                })
            }
        }
    }

    override fun isLogin(): Boolean {
        return accountClient.isTokenExist()
    }

    override fun isWebLogin(): Boolean {
        return true
    }

    /**
     * If the settings intent is null, nothing opens. A failing startActivity is logged and caught,
     * so callers never see the exception.
     */
    override fun openAccountApp(context: Context) {
        runAfterInit {
            AcAccountManager.getAccountSettingIntent(context)
                ?.let {
                    try {
                        context.startActivity(it)
                    } catch (e: Exception) {
                        DebugLog.e("WebAccountHelper", "Open account page error.")
                    }
                }
        }
    }

    override fun refreshToken(force: Boolean, refreshCallback: (() -> Unit)?) {
        runAfterInit {
            // As in requestAccount, a non-empty token is saved together with the SDK's old token
            // before the success callback; an empty or null token reports refresh failure.
            accountClient.refreshToken(object : AcCallback<AcApiResponse<AcAccountToken>> {
                override fun call(t: AcApiResponse<AcAccountToken>) {
                    val token: String? = TokenExtractor.extractToken(t)
                    if (!token.isNullOrEmpty()) {
                        DebugLog.i("WebAccountHelper", "Refresh token success!")
                        OPRequestUtils.saveTokens(
                            token,
                            AcAccountManager.getOldToken(context)
                        )
                        accountCallback?.onRefreshTokenSuccess()
                    } else {
                        accountCallback?.onRefreshTokenFailure()
                    }
                }
            })
        }
    }

    override fun onLogout() {
        // 帐号中心通知登出时，在此登出应用
        ItemHelper.Session.logout(BaseApp.instance())
    }

    companion object
}
