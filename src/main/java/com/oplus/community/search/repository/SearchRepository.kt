/*
 * Defines a search data source that is generic over the paged item type. Implementers supply the
 * service and paging, while interest suggestions have a default. That default calls the service,
 * passes any non-200 code to ErrorHandler, and wraps the outcome in UiState. Every exception
 * caught along the way becomes UiState.Error instead of being thrown further.
 */
package com.oplus.community.search.repository

import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ServiceProvider
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.resources.R
import com.dalreren.perftest.MightBeInterested
import com.dalreren.perftest.Logger2
import java.net.UnknownHostException

interface SearchRepository<E> {
    fun getSearchService(): ServiceProvider<SearchService>
    suspend fun queryMightBeInterested(keyword: String): UiState<MightBeInterested?> {
        return try {
            val response = getSearchService().get().queryUserMightBeInterested(keyword)
            // The Success below relies on throwError throwing, so that a failed code reaches the
            // catch block.
            if (response.code != 200) {
                ErrorHandler.throwError(response.code, response.message)
            }
            UiState.Success(response.data)
        } catch (e: Exception) {
            // ServerException is not logged here; every other failure is logged as an error.
            if (e !is ServerException) {
                Logger2.logError("CallServer", null, e)
            }
            // An unauthorized failure runs handleUnauthorized and is still returned as an Error.
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            when (e) {
                is UnknownHostException -> {
                    val errorMsg = AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed)
                    UiState.Error(CommunityNetException(errorMsg))
                }

                else -> {
                    UiState.Error(e)
                }
            }
        }
    }
    suspend fun getPagingData(keyword: String, pageNumber: Int): UiState<PageData<E>?>
}
