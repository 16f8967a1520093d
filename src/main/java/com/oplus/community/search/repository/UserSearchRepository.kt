/*
 * Runs one page of user search against the remote service and returns it as a UiState for
 * UsersPagingSource. getPagingData requests 20 users, turns a non-200 code into an exception, and
 * maps every exception to Error after logging it and passing account-state errors to the shared
 * handlers.
 */
package com.oplus.community.search.repository

import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.ServiceProvider
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.resources.R
import java.net.UnknownHostException

class UserSearchRepository() : SearchRepository<UserInfo> {
    private val searchService: ServiceProvider<SearchService> =
        ServiceFactory.create(Singleton, SearchService::class.java)

    /**
     * Exposes the same provider instance that the queries use.
     */
    override fun getSearchService(): ServiceProvider<SearchService> = searchService

    override suspend fun getPagingData(
        keyword: String,
        pageNumber: Int
    ): UiState<PageData<UserInfo>?> {
        return try {
            val response = searchService.get()
                .queryUsers(keyword, pageNumber, 20)
            // Any code other than 200 is turned into a thrown exception
            if (response.code != 200) {
                ErrorHandler.throwError(response.code, response.message)
            }
            // Data is not forced non-null here: a 200 response without data gives Success(null),
            // which the paging source turns into an empty page.
            return UiState.Success(response.data)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger2.logError("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            // Only a failed host lookup is rewritten into the localized network-failure message.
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
