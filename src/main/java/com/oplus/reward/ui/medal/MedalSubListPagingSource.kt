/*
 * Loads medals for one user id and medal type from the repository, 20 per page, keyed by 1-based
 * page number. Paging only moves forward: no page has a previous key, and the next key is set only
 * when the repository reports more data.
 */
package com.oplus.reward.ui.medal

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalreren.perftest.Logger
import com.dalreren.perftest.MedalItem as MedalDetailDTO
import com.dalreren.perftest.MedalRepository

/**
 * 勋章子列表分页数据源
 */
internal class MedalSubListPagingSource(
    private val repository: MedalRepository,
    private val uid: Long,
    private val type: Int,
) : PagingSource<Int, MedalDetailDTO>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, MedalDetailDTO> {
        return try {
            val page = params.key ?: 1
            val medalDetailList = repository.getMedalPagingData(uid, type, page, 20)
            // A null medal list yields an empty page instead of an error.
            val items = medalDetailList.medalList ?: emptyList()
            val nextKey = if (medalDetailList.hasNext) page + 1 else null
            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            Logger.e("MedalPagingSource", "getMedalPagingData error")
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, MedalDetailDTO>): Int? = null

    companion object
}
