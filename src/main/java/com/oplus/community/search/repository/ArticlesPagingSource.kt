/*
 * Loads one page of article search results for the Paging library, keyed by a page number that
 * starts at 1. On the IO dispatcher it runs two requests at once: an optional "might be
 * interested" header and the article page itself. A successful article result becomes a page
 * holding the mapped header followed by the article items. Any other outcome becomes an error
 * result.
 */
package com.oplus.community.search.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.DateFormatter
import com.dalreren.perftest.SearchResultModel
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.mapHeader
import com.dalreren.perftest.nextKey
import com.dalreren.perftest.toArticleItems
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.resources.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Paging source for Search page to fetch searched articles.
 */
class ArticlesPagingSource(
    private val query: String,
    private val sortType: String?,
    private val timeRange: String?,
    private val circleId: Long?,
    private val dateFormats: DateFormatter,
    private val repository: ArticleSearchRepository,
) :
    PagingSource<Int, SearchResultModel<Any>>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchResultModel<Any>> {
        val currentPage = params.key ?: 1
        val (header, postsPagingUI) = withContext(Dispatchers.IO) {
            val header = async {
                // The header is fetched only for the first page of a search that is not limited to
                // a circle; otherwise it is null. For example, page 2, or circleId = 5, gets no
                // header.
                if (currentPage != 1 || circleId != null) return@async null
                val response = repository.queryMightBeInterested(query)
                // A header response that is not Success gives a null header instead of failing the
                // whole load.
                val data = (response as? UiState.Success)?.data
                data
            }
            val postsPagingUI = async {
                repository.getArticlePagingData(
                    query,
                    currentPage,
                    sortType,
                    timeRange,
                    circleId?.let { listOf(it) },
                )
            }
            // Both requests were started before either is awaited, so they overlap; the block
            // returns the pair.
            header.await() to postsPagingUI.await()
        }
        postsPagingUI.also { result ->
            val data = result as? UiState.Success
            // Only the article result decides success; the header outcome never turns a page into
            // an error.
            if (data != null) {
                val page = data.data
                return LoadResult.Page(
                    data = header.mapHeader() + (page?.list?.let {
                        // The circle is shown on items only when the search is not limited to a
                        // circle.
                        toArticleItems(it, dateFormats, showCircle = circleId == null)
                    } ?: emptyList()),
                    prevKey = null,
                    nextKey = page?.nextKey(currentPage, 20),
                )
            }
        }
        // An Error keeps its own exception; any other non-success state becomes a ServerException
        // with the localized server-error message.
        return when (val postsPagingUI = postsPagingUI) {
            is UiState.Error -> LoadResult.Error(postsPagingUI.exception)
            else -> LoadResult.Error(ServerException(message = AccountManager2.resources().getNormalString(R.string.nova_community_message_server_error)))
        }
    }

    /**
     * With no refresh key, a refresh reloads from a null key, which load treats as page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SearchResultModel<Any>>): Int? = null
}
