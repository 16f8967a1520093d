/*
 * Loads the search screen's recent-events list and hot search trends from the remote search
 * service and turns each outcome into a UiState. Both methods take the same path: fetch through
 * the shared service provider, reject non-200 codes, wrap the payload in Success, and on any
 * exception log it, run the account-state handlers, and return Error. No state is kept between
 * calls except the provider.
 */
package com.oplus.community.search.repository

import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.SearchTrend as HotSearchTrend
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.RecentEvent
import com.dalreren.perftest.SearchTrendRepository
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.resources.R
import java.net.UnknownHostException

class DatastoreSearchTrendRepository : SearchTrendRepository {
    /**
     * Built once per repository; each query calls get() on it to obtain the Retrofit service.
     */
    private val searchServiceProvider =
        ServiceFactory.create(Singleton, SearchService::class.java)

    override suspend fun queryRecentEvents(): UiState<List<RecentEvent>> {
        return try {
            val response = searchServiceProvider.get().queryRecentEvents()
            // Any code other than 200 is turned into a thrown exception
            if (response.code != 200) {
                ErrorHandler.throwError(response.code, response.message)
            }
            // The !! turns a 200 response with null data into a NullPointerException, which the
            // catch below returns as Error instead of a Success holding null.
            return UiState.Success(response.data!!)
        } catch (e: Exception) {
            // ServerException is not logged here; every other exception is. The checks that follow
            // are separate ifs, so each one applies on its own.
            if (e !is ServerException) {
                Logger2.logError("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            // A failed host lookup is replaced by a CommunityNetException carrying the localized
            // network-failure text; any other exception is returned unchanged.
            return if (e is UnknownHostException) {
                UiState.Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
            } else {
                UiState.Error(e)
            }
        }
    }

    override suspend fun querySearchTrends(): UiState<List<HotSearchTrend>> {
        return try {
            // Same handling as queryRecentEvents, against the hot trends endpoint.
            val response = searchServiceProvider.get().querySearchTrends()
            // Any code other than 200 is turned into a thrown exception
            if (response.code != 200) {
                ErrorHandler.throwError(response.code, response.message)
            }
            return UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger2.logError("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            return if (e is UnknownHostException) {
                UiState.Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
            } else {
                UiState.Error(e)
            }
        }
    }

}
