/*
 * Implements the user repository on top of a local user table and a remote user service.
 * getCommunityUserInfo reads the stored user from the DAO on the IO dispatcher. When there is no
 * stored user and a login is forced, it shows a login dialog on the main thread. loginToCommunity
 * and logout call the server and share one error path: non-200 codes are thrown as server
 * exceptions, unauthorized and deactivated errors run their handlers, and unknown-host failures
 * become a localized network-failure error.
 */
package com.oplus.community.account.repository

import androidx.fragment.app.FragmentActivity
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.CommunityUserApi as UserRepository
import com.dalreren.perftest.createUserService
import com.dalreren.perftest.Logger5.d as logDebug
import com.dalreren.perftest.Logger5.logError
import com.dalreren.perftest.throwServerException
import com.oplus.community.account.ui.LoginFragment
import com.oplus.community.account.util.saveOnSuccess
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.common.utils.isActivityAlive
import com.oplus.community.database.dao.UserDao
import com.oplus.community.resources.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import java.net.UnknownHostException

class DefaultUserRepository(
    private val userDao: UserDao
) : UserRepository {

    /**
     * Each repository instance creates its service once, through the shared Singleton factory.
     */
    private val userService = Singleton.createUserService(UserService::class.java)

    /**
     * Resolves the FragmentActivity used to show the login dialog.
     * Prefers the current Activity when the switch is enabled.
     */
    private fun resolveFragmentActivity(fragmentActivity: FragmentActivity?): FragmentActivity? {
        // With the switch on, the current activity wins only if it is a FragmentActivity.
        // Otherwise the passed activity is used, and that may be null.
        if (FeatureSwitch.isLoginFlowEnabled()) {
            (AppEnvironment.getInstance().getCurrentActivity() as? FragmentActivity)?.let { return it }
        }
        return fragmentActivity
    }

    override suspend fun getCommunityUserInfo(
        forceLogin: Boolean,
        fragmentActivity: FragmentActivity?
    ): UserInfo? {
        val result = withContext(DispatcherProvider.io()) {
            getUserInfo()
        }
        val activity = resolveFragmentActivity(fragmentActivity)
        // The dialog appears only when all four conditions hold. For example, a null result with
        // forceLogin false just returns null and shows nothing.
        if (result == null && forceLogin && activity != null && activity.isActivityAlive()) {
            try {
                // Any exception other than cancellation from showing the dialog is swallowed, so the
                // caller still gets the null result.
                withContext(DispatcherProvider.main()) { // must run on the main thread
                    LoginFragment().show(activity.supportFragmentManager, "LoginFragment")
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that coroutine cancellation still propagates and is
                // not swallowed by the generic catch below.
                throw e
            } catch (e: Exception) {
                // ignore
            }
        }
        return result
    }

    override suspend fun getUserInfo(): UserInfo? {
        return userDao.getUserInfo()
    }

    /**
     * The resulting state, success or error, is passed to saveOnSuccess together with the DAO and
     * true.
     */
    override suspend fun loginToCommunity(): UiState2<UserInfo> =
        (try {
            val response = userService.mine()
            // A non-200 code is turned into an exception, so it goes through the same catch path
            // as transport failures.
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            UiState2.Success(response.data!!)
        } catch (e: Exception) {
            // Server exceptions are not logged here; any other failure is logged under the
            // CallServer tag.
            if (e !is ServerException) {
                logError("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            // An unknown host is mapped to a readable network-failure message wrapped in
            // CommunityNetException. Every other exception is returned unchanged inside the error
            // state.
            if (e is UnknownHostException) {
                val msg =
                    AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed)
                UiState2.Error(CommunityNetException(msg))
            } else
                UiState2.Error(e)
        }).also { it.saveOnSuccess(userDao, true) }

    /**
     * Sends the eid to the logout endpoint and uses the same error mapping as loginToCommunity,
     * but writes nothing to the DAO.
     */
    override suspend fun logout(eid: String): UiState2<Boolean> {
        logDebug("LogoutReceiver", "-----logout----")
        return try {
            val response = userService.logout {
                put("eid", eid)
            }
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            UiState2.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                logError("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            if (e is UnknownHostException) {
                val msg =
                    AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed)
                UiState2.Error(CommunityNetException(msg))
            } else
                UiState2.Error(e)
        }
    }
}
