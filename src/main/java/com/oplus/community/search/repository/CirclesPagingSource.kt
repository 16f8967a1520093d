/*
 * Loads pages of circle search results for the Paging library through any SearchRepository of
 * circles. It starts at page 1 when the key is null. A successful result becomes a page of circle
 * items with only a forward key. Failures become error results.
 */
package com.oplus.community.search.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.PageData
import com.dalreren.perftest.SearchResultModel
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.nextKey
import com.dalreren.perftest.toCircleItems
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.resources.R

/**
 * Paging source for Search page to fetch searched circles.
 */
class CirclesPagingSource(private val query: String, private val repository: SearchRepository<CircleInfoDTO>) :
    PagingSource<Int, SearchResultModel<CircleInfoDTO>>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchResultModel<CircleInfoDTO>> {
        val currentPage = params.key ?: 1
        val circlesUI = repository.getPagingData(query, currentPage)
        circlesUI.also { result ->
            val data = result as? UiState.Success<PageData<CircleInfoDTO>?>
            if (data != null) {
                val page = data.data
                return LoadResult.Page(
                    data = page?.list?.let { toCircleItems(it) } ?: emptyList(),
                    prevKey = null,
                    nextKey = page?.nextKey(currentPage, 20),
                )
            }
        }
        // An Error passes its exception through; any other non-success state becomes a
        // ServerException with the localized server-error message.
        return when (val circlesUI = circlesUI) {
            is UiState.Error -> LoadResult.Error(circlesUI.exception)
            else -> LoadResult.Error(ServerException(message = AccountManager2.resources().getNormalString(R.string.nova_community_message_server_error)))
        }
    }

    /**
     * Returning null makes a refresh restart from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SearchResultModel<CircleInfoDTO>>): Int? = null
}
