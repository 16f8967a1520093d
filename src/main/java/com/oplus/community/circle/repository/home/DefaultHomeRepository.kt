/*
 * Fetches today's check-in state, the home navigation tabs and the search trends from HomeService,
 * and turns each response into a UiState. All three methods take the same path: call the service,
 * pass any code other than 200 to ErrorHandler.throwServerException, and wrap the response data in
 * Success. Each method catches its own failures, logs them unless they are ServerExceptions, sends
 * unauthorized and deactivated users to their handlers, and returns Error. An unknown-host failure
 * is returned as a CommunityNetException that carries the localized network-failure text.
 */
package com.oplus.community.circle.repository.home

import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.HomeRepository
import com.dalreren.perftest.Logger
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.SearchTrend as Trend
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.circle.entity.HomeTabDTO
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.resources.R
import java.net.UnknownHostException

class DefaultHomeRepository : HomeRepository {
    /**
     * Built once per repository instance; each call reads the service through get().
     */
    private val serviceProvider = ServiceFactory.create(Singleton, HomeService::class.java)
    override suspend fun hasCheckInForToday(): UiState<Int> {
        return try {
            val result = serviceProvider.get().hasCheckInForToday()
            // A response with HTTP success can still carry a failing business code, so only 200
            // counts as success here.
            if (result.code != 200) {
                ErrorHandler.throwServerException(result.code, result.msg)
            }
            // Null data makes !! throw NullPointerException, which the catch below returns as an
            // Error result instead of letting it escape.
            UiState.Success(result.data!!)
        } catch (e: Exception) {
            // Server errors skip the debug log, while transport, parsing and null-data failures
            // are logged under the "CallServer" tag.
            if(e !is ServerException){
                Logger.d("CallServer", null, e)
            }
            // These handlers run as side effects; the method still goes on to return an Error
            // below.
            if (e is UnauthorizedException) {
                    handleUnauthorized(e)
            }
            if(e is UserDeactivatedException){
                handleDeactivated(e)
            }
            // UnknownHostException usually means there is no usable network, so the raw exception
            // is replaced by a CommunityNetException holding the localized connection-failure
            // string.
            if (e is UnknownHostException) {
                UiState.Error(
                    CommunityNetException(
                        AccountManager.getInstance()
                            .getNormalString(R.string.error_network_connection_failed)
                    )
                )
            } else {
                UiState.Error(e)
            }
        }
    }

    /**
     * Follows the same flow as hasCheckInForToday, with the navigation tabs as its data.
     */
    override suspend fun queryHomeTabs(): UiState<List<HomeTabDTO>> {
        return try {
            val result = serviceProvider.get().queryHomeTabs()
            if (result.code != 200) {
                ErrorHandler.throwServerException(result.code, result.msg)
            }
            // An empty tab list still counts as Success; only null data fails.
            UiState.Success(result.data!!)
        } catch (e: Exception) {
            if(e !is ServerException){
                Logger.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if(e is UserDeactivatedException){
                handleDeactivated(e)
            }
            if (e is UnknownHostException) {
                UiState.Error(
                    CommunityNetException(
                        AccountManager.getInstance()
                            .getNormalString(R.string.error_network_connection_failed)
                    )
                )
            } else {
                UiState.Error(e)
            }
        }
    }

    /**
     * Follows the same flow again, with the search trend list as its data.
     */
    override suspend fun querySearchTrends(): UiState<List<Trend>> {
        return try {
            val result = serviceProvider.get().querySearchTrends()
            if (result.code != 200) {
                ErrorHandler.throwServerException(result.code, result.msg)
            }
            UiState.Success(result.data!!)
        } catch (e: Exception) {

            if(e !is ServerException){
                Logger.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if(e is UserDeactivatedException){
                handleDeactivated(e)
            }
            if (e is UnknownHostException) {
                UiState.Error(
                    CommunityNetException(
                        AccountManager.getInstance()
                            .getNormalString(R.string.error_network_connection_failed)
                    )
                )
            } else {
                UiState.Error(e)
            }
        }
    }

}
