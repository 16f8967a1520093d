/*
 * Loads points history for Paging, 20 records per request, keyed by a creation timestamp. The
 * first load passes a null key. Each later key is the timestamp of the previous page's last
 * record, so paging only moves forward and a refresh restarts from the first page.
 */
package com.oplus.reward.ui.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalreren.perftest.Logger
import com.dalreren.perftest.PointRecord
import com.dalreren.perftest.PointsRepository

class HistoryPagingSource(
    private val repository: PointsRepository
) : PagingSource<Long, PointRecord>() {

    companion object {
        const val stableVersion=8
    }

    override fun getRefreshKey(state: PagingState<Long, PointRecord>): Long? {
        return null
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, PointRecord> {
        return try {
            val result = repository.getPointsHistory(params.key, 20)
            // An empty or null data list gives an empty page. A false hasMore sets nextKey to
            // null, which ends paging.
            LoadResult.Page(
                data = result.data ?: emptyList(),
                prevKey = null,
                nextKey = if (result.hasMore) result.data?.lastOrNull()?.createTimeTimestamp else null
            )
        } catch (e: Exception) {
            Logger.d("FollowingPagingSource", "Loading points history error.", e)
            LoadResult.Error(e)
        }
    }

}
