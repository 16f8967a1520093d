/*
 * A base for account providers that restores a community session. process reads a logout message
 * and starts refreshAndLogin, which registers a callback and refreshes the token. If the token
 * refresh succeeds, it calls the login API; a successful login stores the user, posts a login
 * event and refreshes the settings. If the token refresh or the login fails, it logs out using the
 * saved message. The refreshing flag allows only one such cycle to run at a time.
 */
package com.oplus.community.account

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dalreren.perftest.AccountCallback
import com.dalreren.perftest.WebAccountHelper
import com.dalreren.perftest.ApiFactory
import com.dalreren.perftest.CommunityManager
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.IAccountProvider
import com.dalreren.perftest.Logger
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.utils.logout as handleError
import com.oplus.community.common.utils.setLoginUser2 as setLoginUser
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

abstract class AccountService : IAccountProvider {
    companion object {
        private const val TAG = "AccountService"
    }

    /**
     * refreshAndLogin sets this with getAndSet. onLoginSuccess resets it, and so does the block
     * handed to the logout helper in handleLogout.
     */
    private val refreshing = AtomicBoolean(false)
    abstract fun registerCallback(accountCallback: AccountCallback)
    abstract fun startLogin(activity: FragmentActivity)
    abstract override fun refreshToken(isAppCall: Boolean)
    abstract fun initialize(context: Context)
    abstract fun getAccountManager(): WebAccountHelper?
    abstract fun isAccountAvailable(): Boolean
    /**
     * A null user still clears the flag, but nothing is stored or posted.
     */
    private fun onLoginSuccess(userInfo: UserInfo?) {
        if (userInfo == null) {
            refreshing.set(false)
        } else {
            setLoginUser(userInfo)
            LiveDataBus.getLiveEvent("event_user_login_success").post(userInfo)
            CommunityManager.getInstance().refreshUserSettings()
            refreshing.set(false)
        }
    }

    /**
     * Only Success and Error results are acted on, and logoutMsg is used only when an Error comes
     * back.
     */
    private suspend fun loginToCommunity(logoutMsg: String? = null) {
        val pdbResult = ApiFactory.create(CommunityManager.appEnvironment().realApplication).loginToCommunity()

        if (pdbResult is UiState.Success) {
            Logger.info(TAG, "relogin Result Success")
            this.onLoginSuccess(pdbResult.data)
        } else if (pdbResult is UiState.Error) {
            handleLogout(logoutMsg)
        }
    }

    /**
     * A new callback is registered before refreshToken on each run, so the token outcome carries
     * this run's logoutMsg. Only the two token-refresh callbacks do any work.
     */
    protected fun refreshAndLogin(logoutMsg: String? = null) {
        // getAndSet returns the previous value. If two process calls overlap, the second sees true
        // and returns, and its message is dropped.
        if (refreshing.getAndSet(true)) {
            Logger.info(TAG, "already refresh")
            return
        }
        Logger.info(TAG, "refreshAndLogin")
        registerCallback(object : AccountCallback {
            override fun onLogout() {
            }

            override fun onShowForceLogoutForUS() {
            }

            override fun onRequestStart() {

            }

            override fun onRequestFinish(token: String) {

            }

            override fun onRequestFailure() {

            }

            override fun onRefreshTokenFailure() {
                handleLogout(logoutMsg)
            }

            override fun onRefreshTokenSuccess() {
                Logger.info(TAG, "onRefreshTokenSuccess")
                // The login is a suspend call, so it is launched on the IO dispatcher within the
                // app-wide main scope.
                CommunityManager.appEnvironment().mainScope.launch(DispatcherProvider.io()) {
                    // Called with the message, so a later login error logs out with that message.
                    loginToCommunity(logoutMsg)
                }
            }
        })
        refreshToken()
    }

    /**
     * The message travels inside an UnauthorizedException. Clearing refreshing in the block passed
     * to the helper lets a later refresh start.
     */
    protected fun handleLogout(message: String? = null) {
        handleError(UnauthorizedException(message)) {
            refreshing.set(false)
        }
    }

    override fun process(bundle: Bundle) {
        // If the bundle has no "message" key, this is null, and null is passed on to any logout
        // that follows.
        val logoutMsg = bundle.getString("message")
        CommunityManager.appEnvironment().mainScope.launch(DispatcherProvider.io()) {
            refreshAndLogin(logoutMsg)
        }
    }
}
