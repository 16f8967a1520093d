package com.oplus.community.circle.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalreren.perftest.CircleRepository
import com.dalreren.perftest.UserItem

/**
 * The whole query result comes back as one page; there is no key and no next page.
 */
internal class MentionUsersPagingSource(
    private val query: String,
    private val repository: CircleRepository
) : PagingSource<Long, UserItem>() {
    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, UserItem> = try {
        val response = repository.queryUsers(query)
        // A null response or null data gives an empty page, not an error.
        val items = response?.data?.map { UserItem(it) } ?: emptyList()
        LoadResult.Page(
            data = items,
            prevKey = null,
            nextKey = null,
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Long, UserItem>): Long? = null
}
