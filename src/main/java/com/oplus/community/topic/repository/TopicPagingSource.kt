/*
 * Turns a suspending page fetcher into a Paging 3 source that only moves forward, one numbered
 * page at a time. Each load calls the fetcher once and maps the result: Success becomes a page,
 * Error keeps its exception, and any other state becomes a server error.
 */
package com.oplus.community.topic.repository

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.PageData
import com.dalreren.perftest.PageDataUtils
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.resources.R

class TopicPagingSource(
    private val topicFetcher: suspend (page: Int) -> UiState2<PageData<TopicItem>>,
) : PagingSource<Int, TopicItem>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TopicItem> {
        // A null key marks the first load, so paging starts at page 1.
        val page = params.key ?: 1
        return when (val state = topicFetcher(page)) {
            is UiState2.Success -> {
                val data = state.data
                // prevKey is always null, so nothing loads backward. nextKey comes from
                // PageDataUtils with a page size of 20. When data is null, the page is empty and
                // has no next key.
                LoadResult.Page(
                    data = data?.list ?: emptyList(),
                    prevKey = null,
                    nextKey =
                        data?.let { pageData ->
                            PageDataUtils.getNextKey(
                                pageData,
                                page,
                                20,
                            )
                        },
                )
            }

            is UiState2.Error -> {
                LoadResult.Error(state.exception)
            }

            else -> {
                // Any state other than Success or Error becomes an error carrying the localized
                // server-error message.
                LoadResult.Error(
                    ServerException(
                        message =
                            AppEnvironment.getInstance().getNormalString(
                                R.string.nova_community_message_server_error,
                            ),
                    ),
                )
            }
        }
    }

    /**
     * Returning null makes a refresh load with a null key, so it restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, TopicItem>): Int? = null
}
