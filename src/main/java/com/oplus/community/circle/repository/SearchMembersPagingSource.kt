/*
 * Loads circle members matching a search keyword page by page for the Paging library, with pages
 * numbered from 1 and 20 members per page. Each load asks the repository for one page, turns a
 * null result into an empty page with no next key, and lets PageDataUtils pick the next key, so
 * paging runs forward only; any exception becomes an error result.
 */
package com.oplus.community.circle.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalreren.perftest.CircleRepository as CircleMemberRepository
import com.dalreren.perftest.PageDataUtils
import com.oplus.community.circle.entity.Member

/**
 * A PagingSource for loading circle members with a search query.
 */
class SearchMembersPagingSource(
    private val circleId: Long,
    private val query: String,
    private val repository: CircleMemberRepository
) : PagingSource<Int, Member>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Member> = try {
        val pageNum = params.key ?: 1
        val pageSize = 20
        val pageData = repository.queryCircleMembers(
            circleId = circleId,
            keyword = query,
            pageNumber = pageNum,
            pageSize = pageSize
        )

        LoadResult.Page(
            data = pageData?.list ?: emptyList(),
            prevKey = null,
            nextKey = pageData?.let { PageDataUtils.getNextKey(it, pageNum, pageSize) }
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, Member>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val pageBefore = state.closestPageToPosition(anchorPosition)
            // Because load never sets prevKey, this usually takes nextKey minus one, e.g. nextKey
            // 4 refreshes page 3; a null nextKey gives a null refresh key.
            pageBefore?.prevKey?.plus(1) ?: pageBefore?.nextKey?.minus(1)
        }
    }
}
