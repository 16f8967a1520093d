/*
 * Feeds user search results into the Paging library. Each load asks the repository for one
 * numbered page and turns the UiState into a Page or an Error.
 */
package com.oplus.community.search.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.nextKey
import com.dalreren.perftest.SearchResultModel
import com.dalreren.perftest.toUserItems
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.resources.R

class UsersPagingSource(
    private val query: String,
    private val repository: SearchRepository<UserInfo>
) : PagingSource<Int, SearchResultModel<UserInfo>>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchResultModel<UserInfo>> {
        // The first load has no key, so numbering starts at 1.
        val pageNumber = params.key ?: 1
        return when (val result = repository.getPagingData(query, pageNumber)) {
            is UiState.Success -> {
                val pageData = result.data
                // With prevKey null, pages are only appended forward; the next key uses the same
                // page size of 20 that the repository requests.
                LoadResult.Page(
                    data = pageData?.list?.let { toUserItems(it) } ?: emptyList(),
                    prevKey = null,
                    nextKey = result.data?.nextKey(pageNumber, 20)
                )
            }
            is UiState.Error -> {
                LoadResult.Error(result.exception)
            }
            else -> {
                // Any state other than Success or Error is reported as a localized server error.
                LoadResult.Error(
                    ServerException(message = AppEnvironment.getInstance().getNormalString(R.string.nova_community_message_server_error))
                )
            }
        }
    }

    /**
     * Returning null makes a refresh reload from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SearchResultModel<UserInfo>>): Int? = null
}
