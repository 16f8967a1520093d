/*
 * Searches circles by keyword through a search service, requesting pages of 20 and turning the
 * outcome into a UiState. Response code 200 gives Success with the response data, even when that
 * data is null. Other codes are passed to ErrorHandler. Thrown exceptions are logged unless they
 * are ServerException, trigger the unauthorized or deactivated handlers where they match, and are
 * returned as Error.
 */
package com.oplus.community.search.repository

import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.ServiceProvider
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.resources.R
import java.net.UnknownHostException

class CircleSearchRepository: SearchRepository<CircleInfoDTO> {
    /**
     * Created once per repository instance and handed out by getSearchService.
     */
    private val searchService =
        ServiceFactory.create(Singleton, SearchService::class.java)

    /**
     * Search for circle.
     */
    override suspend fun getPagingData(
        keyword: String,
        pageNumber: Int,
    ): UiState<PageData<CircleInfoDTO>?> =
        try {
            val response = getSearchService().get().queryCircles(
                keyword,
                pageNumber,
                20,
            )
            if (response.code == 200) {
                UiState.Success(response.data)
            } else {
                ErrorHandler.handleError(response.code, response.message)
            }
        } catch (ex: Exception) {
            // ServerException is not logged here.
            if (ex !is ServerException) Logger5.d("CallServer", null, ex)
            // These handlers run as side effects only; the same exception still ends up in the
            // returned Error.
            if (ex is UnauthorizedException) ex.handleUnauthorized()
            if (ex is UserDeactivatedException) ex.handleDeactivated()
            // An UnknownHostException is replaced by a CommunityNetException carrying the
            // localized connection-failed message. Every other exception is wrapped as it is.
            if (ex is UnknownHostException) UiState.Error(
                CommunityNetException(
                    AccountManager2.resources().getNormalString(R.string.error_network_connection_failed),
                ),
            ) else UiState.Error(ex)
        }

    override fun getSearchService(): ServiceProvider<SearchService> = searchService
}
