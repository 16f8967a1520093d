/*
 * Searches users matching the query with one request and wraps every result in a single page. Both
 * keys are null, so paging stops after that load, and any exception becomes an error result.
 */
package com.oplus.community.circle.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalreren.perftest.CircleRepository
import com.dalreren.perftest.SlimUserInfoItem as UserItem

internal class MentionUsersPagingSource(
    private val query: String,
    private val repository: CircleRepository
) : PagingSource<Long, UserItem>() {
    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, UserItem> = try {
        val response = repository.queryUsers(query)
        // No match gives an empty page, not an error.
        val items = response.list.map { UserItem(it) }
        LoadResult.Page(
            data = items,
            prevKey = null,
            nextKey = null,
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * With no refresh key, a refresh simply runs the same single query again.
     */
    override fun getRefreshKey(state: PagingState<Long, UserItem>): Long? = null
}
