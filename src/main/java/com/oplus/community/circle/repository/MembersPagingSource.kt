/*
 * Paging 3 source that loads one circle's members from CircleRepository and wraps each in
 * MemberItem.Data. Keys are page numbers starting at 1 on the first load, and prevKey is always
 * null, so it pages forward only.
 */
package com.oplus.community.circle.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.dalreren.perftest.CircleRepository
import com.dalreren.perftest.MemberItem
import com.dalreren.perftest.PageDataUtils
import com.oplus.community.circle.entity.Member

class MembersPagingSource(
    private val circleId: Long,
    private val repository: CircleRepository
) : PagingSource<Int, MemberItem<Member>>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MemberItem<Member>> {
        return try {
            val page = params.key ?: 1
            // Fixed at 20 per request; params.loadSize is not used.
            val pageSize = 20

            val response = repository.getCircleMembers(circleId, page, pageSize)

            // A null response or list gives an empty page, and a null response also gives a null
            // nextKey, which ends paging.
            val bannerWrappers = response?.list?.map { banner ->
                MemberItem.Data(banner)
            } ?: emptyList()

            // 获取下一页key
            val nextKey = response?.let { PageDataUtils.getNextKey(it, page, pageSize) }
            LoadResult.Page(
                data = bannerWrappers,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, MemberItem<Member>>): Int? {
        // With prevKey always null this uses nextKey minus 1: a page whose nextKey is 4 refreshes
        // at page 3. On the last page nextKey is null, so the result is null and refresh starts at
        // page 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }
}
