/*
 * Implements the check-in repository over the Retrofit CheckInService and turns each reply into a
 * UiState. All four methods share one flow. They get the service from the proxy and call it. Any
 * code other than 200 goes to handleError, and the non-null data is wrapped as Success. Any
 * exception thrown along the way is caught and logged unless it is a ServerException. It is then
 * passed to the unauthorized or deactivated handler where it matches, and returned as
 * UiState.Error.
 */
package com.oplus.reward.repository

import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.CheckInService as CheckInRepository
import com.dalreren.perftest.Logger
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.UserCheckInDto
import com.dalreren.perftest.ErrorHandler.handleError
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.resources.R
import com.oplus.reward.entity.RecordSetDTO
import java.net.UnknownHostException

class DefaultCheckInRepository : CheckInRepository {
    /**
     * Built once per repository instance; get() is called on every request rather than caching the
     * service here.
     */
    private val serviceProxy = ServiceFactory.create(Singleton, CheckInService::class.java)

    override suspend fun cancelReminderForCheckIn(): UiState<Boolean> {
        return try {
            val resp = serviceProxy.get().cancelReminderForCheckIn()
            // Only 200 counts as success; for any other code handleError receives the code and
            // message, and anything it throws lands in the catch below.
            if (resp.code != 200) handleError(resp.code, resp.msg)
            // A null data field makes !! throw NullPointerException, which the catch returns as
            // UiState.Error instead of Success.
            UiState.Success(resp.data!!)
        } catch (e: Exception) {
            // ServerException is the only exception kept out of the CallServer log; network and
            // null-data failures are logged.
            if (e !is ServerException) Logger.d("CallServer", null, e)
            // These handlers run only for their side effects; the same exception is still returned
            // as an Error below.
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            when (e) {
                is UnknownHostException -> {
                    // A host that cannot be resolved is reported as a CommunityNetException with
                    // the localized connection-failure text instead of the raw exception.
                    UiState.Error(
                        CommunityNetException(
                            AccountManager.getInstance().getNormalString(
                                R.string.error_network_connection_failed
                            )
                        )
                    )
                }
                else -> {
                    // Every other exception is returned unchanged, including the unauthorized and
                    // deactivated ones handled above.
                    UiState.Error(e)
                }
            }
        }
    }

    /**
     * Same flow as cancelReminderForCheckIn; Success holds the UserCheckInDto from the reply.
     */
    override suspend fun checkIn(): UiState<UserCheckInDto> {
        return try {
            val resp = serviceProxy.get().checkIn()
            if (resp.code != 200) handleError(resp.code, resp.msg)
            UiState.Success(resp.data!!)
        } catch (e: Exception) {
            // Same logging rule: all but ServerException.
            if (e !is ServerException) Logger.d("CallServer", null, e)
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            when (e) {
                is UnknownHostException -> {
                    UiState.Error(
                        CommunityNetException(
                            AccountManager.getInstance().getNormalString(
                                R.string.error_network_connection_failed
                            )
                        )
                    )
                }
                else -> {
                    UiState.Error(e)
                }
            }
        }
    }

    /**
     * weekNum goes to the query parameter as given; no range check is made here.
     */
    override suspend fun getRecordForCheckIn(weekNum: Int): UiState<RecordSetDTO> {
        return try {
            val resp = serviceProxy.get().getRecordForCheckIn(weekNum)
            if (resp.code != 200) handleError(resp.code, resp.msg)
            // A 200 reply with no records still fails here through !! and becomes an Error.
            UiState.Success(resp.data!!)
        } catch (e: Exception) {
            // Logged like the other calls unless it is a ServerException.
            if (e !is ServerException) Logger.d("CallServer", null, e)
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            when (e) {
                is UnknownHostException -> {
                    UiState.Error(
                        CommunityNetException(
                            AccountManager.getInstance().getNormalString(
                                R.string.error_network_connection_failed
                            )
                        )
                    )
                }
                else -> {
                    UiState.Error(e)
                }
            }
        }
    }

    /**
     * Same flow; Success holds the server's Boolean for turning the reminder on.
     */
    override suspend fun reminderForCheckIn(): UiState<Boolean> {
        return try {
            val resp = serviceProxy.get().reminderForCheckIn()
            if (resp.code != 200) handleError(resp.code, resp.msg)
            UiState.Success(resp.data!!)
        } catch (e: Exception) {
            // Logged under CallServer unless it is a ServerException.
            if (e !is ServerException) Logger.d("CallServer", null, e)
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            when (e) {
                is UnknownHostException -> {
                    // Same localized network-failure mapping as the other three methods.
                    UiState.Error(
                        CommunityNetException(
                            AccountManager.getInstance().getNormalString(
                                R.string.error_network_connection_failed
                            )
                        )
                    )
                }
                else -> {
                    // Unmatched exceptions pass through as they are.
                    UiState.Error(e)
                }
            }
        }
    }
}
