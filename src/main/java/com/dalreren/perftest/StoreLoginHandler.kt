/*
 * Connects the app's login state to the store SDK behind OpStoreHelper. initStore starts the SDK
 * with an analytics adapter unless isLoggedInWithoutSession reports true. Every jump and
 * home-fragment call first runs ensureObserving, which installs a user service and permanent
 * observers on the login success and fail events. Those observers and syncLoginStatus publish a
 * UserInfo built from the stored login flag, the session token and the current account.
 */
package com.dalreren.perftest

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixlalor.mall.sdk.facade.OpStoreHelper
import com.oplus.community.analytics.AnalyticsHelper
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.checkLoginOrLogout
import com.oplus.community.common.utils.isLoggedInWithoutSession
import com.oplus.community.common.utils.logoutIfNeeded
import com.oplus.community.datastore.DataStore
import com.oplus.community.common.net.util.OPComInfoUtils
import com.oplus.community.common.net.util.OPRequestUtils as SessionManager

class StoreLoginHandler : StoreFeature {

    /**
     * Set before observeEvent runs, so if observeEvent returns early, later calls through
     * ensureObserving do not try again.
     */
    private var observing = false

    override fun initStore(application: Application) {
        if (isLoggedInWithoutSession()) {
            return
        }
        OpStoreHelper.init(application, null, StoreAnalytics())
    }

    override fun initService() {}

    override fun getStoreHomeFragment(activity: Activity): Fragment? {
        ensureObserving()
        // Always returns null; the call only starts observing.
        return null
    }

    override fun jumpToStoreHome(activity: Activity) {
        ensureObserving()
        OpStoreHelper.launchStore(activity)
    }

    override fun jumpToStoreCoupon(activity: Activity) {
        ensureObserving()
    }

    override fun jumpToStoreOrder(activity: Activity) {
        ensureObserving()
    }

    override fun jumpToDeepLinkInterpreter(
        activity: Activity,
        link: String,
        failCallback: (() -> Unit)?
    ) {
        ensureObserving()
    }

    override fun observeEvent() {
        if (isLoggedInWithoutSession()) {
            return
        }
        // Answers the SDK's user queries and passes its login and logout requests to the app's
        // helpers, each skipped under the same early-return condition.
        OpStoreHelper.userService = object : UserService {
            override fun getUser(): UserInfo {
                return buildCurrentUser()
            }

            override fun logIn() {
                if (isLoggedInWithoutSession()) {
                    return
                }
                checkLoginOrLogout()
            }

            override fun logOut() {
                if (isLoggedInWithoutSession()) {
                    return
                }
                logoutIfNeeded()
            }
        }
        // observeForever has no lifecycle owner, so these observers stay registered; both login
        // outcomes republish the current state.
        LiveDataBus.getLiveEvent("event_user_login_success").observeForever {
            syncLoginStatus()
        }
        LiveDataBus.getLiveEvent("event_user_login_fail").observeForever {
            syncLoginStatus()
        }
    }

    override fun syncLoginStatus() {
        OpStoreHelper.publishLoginStatus(buildCurrentUser())
    }

    private fun ensureObserving() {
        if (!observing) {
            observing = true
            observeEvent()
        }
    }

    private fun buildCurrentUser(): UserInfo {
        // When the already_logged preference is false or missing, the result carries only loggedIn
        // set to false.
        val isLogin = DataStore.getPreference("already_logged", false)
        if (isLogin) {
            val token = SessionManager.getToken()
            val user = AccountManager2.getInstance().getLoginUser()
            return UserInfo().apply {
                // Each profile field is set only when the account and that field are non-null, and
                // UserInfo defaults stay otherwise.
                user?.id?.toString()?.let {
                    id = it
                }
                user?.avatarUrl?.let {
                    avatar = it
                }
                user?.nicknameOrEmpty?.let {
                    nickname = it
                }
                this.token = token
                // loggedIn follows the token, not the preference, so a stored flag with a null or
                // empty token still publishes false.
                loggedIn = !token.isNullOrEmpty()
                countryCode = OPComInfoUtils.getCountryCode()
            }
        } else {
            return UserInfo().apply {
                loggedIn = false
            }
        }
    }

    /**
     * 给 store 模块提供埋点的实现
     */
    class StoreAnalytics : AnalyticsTracker {
        /**
         * Passes the store module's user properties and events straight to AnalyticsHelper.
         */
        override fun setUserProperty(key: String, value: String) {
            AnalyticsHelper.setUserProperty(key, value)
        }

        override fun onEvent(event: String, bundle: Bundle) {
            AnalyticsHelper.logEvent(event, bundle)
        }

        override fun init(context: Context) {
            super.init(context)
        }
    }
}
