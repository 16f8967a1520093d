/*
 * Implements LoginRepository by fetching the current user's info from the user service and turning
 * the outcome into a UiState. A non-200 code is thrown as a server error, and any exception is
 * logged unless it is a ServerException. Unauthorized and deactivated errors have their handlers
 * called. An unknown host is replaced by a network error with a readable message. The resulting
 * state is then passed to saveOnSuccess together with the user DAO.
 */
package com.oplus.community.account.repository

import com.dalreren.perftest.Singleton
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.LoginRepository
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.UserServiceProxy
import com.dalreren.perftest.createUserService
import com.dalreren.perftest.throwServerException as throwServerError
import com.oplus.community.account.util.saveOnSuccess
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.database.dao.UserDao
import com.oplus.community.resources.R
import java.net.UnknownHostException

class DefaultLoginRepository(private val userDao: UserDao) : LoginRepository {

    private val userService: UserServiceProxy =
        Singleton.createUserService(UserService::class.java)

    override suspend fun loginToCommunity(): UiState<UserInfo> {
        val uiState: UiState<UserInfo> = try {
            val response = userService.getUserInfo()
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            // A null payload on a 200 reply throws here and is reported as an Error, not as a
            // success.
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            // An unreachable host is reported with a readable network error.
            if (e is UnknownHostException) {
                // The message comes from an app string resource and replaces the original
                // exception, so the cause is not kept in the returned state.
                val normalString = AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed)
                UiState.Error(CommunityNetException(normalString))
            } else {
                UiState.Error(e)
            }
        }
        return uiState.also {
            // also returns uiState itself, so the caller receives the same state that was handed
            // to saveOnSuccess along with the DAO.
            it.saveOnSuccess(userDao, true)
        }
    }
}
