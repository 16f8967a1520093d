/*
 * Supplies a Paging 3 source that loads a user's followers page by page from UserApi2, starting at
 * page 1 with 20 items per page. Each load becomes a Page whose neighbour keys come from
 * previousPage and nextPage, or becomes an Error when the call throws.
 */
package com.oplus.community.profile.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.nextPage
import com.dalreren.perftest.previousPage
import com.dalreren.perftest.UserApi2
import com.oplus.community.common.entity.UserInfo

class FollowersPagingSource(
    private val userId: Long,
    private val repository: UserApi2
) : PagingSource<Int, UserInfo>() {
    /**
     * A refresh always restarts from page 1, whatever the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, UserInfo>): Int? = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserInfo> {
        return try {
            val page = params.key ?: 1
            // A missing key means the first load, so page 1 is requested.
            val data = repository.getFollowers(page, PAGE_SIZE, userId)
            return LoadResult.Page(
                data = data?.list.orEmpty(),
                prevKey = previousPage(page),
                nextKey = data?.let { nextPage(page, it.hasMore) }
            )
        } catch (e: Exception) {
            // The failure is logged and then handed to Paging as an Error result.
            Logger2.d("FollowersPagingSource", null, e)
            LoadResult.Error(e)
        }
    }

    companion object Companion {
        private const val PAGE_SIZE = 20
    }
}
