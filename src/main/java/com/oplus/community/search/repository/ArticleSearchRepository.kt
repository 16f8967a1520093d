/*
 * Fetches article search results from the remote search service and stores the user's chosen sort
 * and time-range filter pair. Both paging methods call queryArticles with a page size of 20, pass
 * non-200 codes to ErrorHandler and wrap result.data in UiState.Success. Any exception becomes
 * UiState.Error. An UnknownHostException is replaced by a localized network-failure message.
 * Unauthorized and deactivated errors are also passed to their handlers. The filter pair is saved
 * as JSON under a fixed DataStore key, and when it is read back each option is resolved through
 * the Context.
 */
package com.oplus.community.search.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.Logger
import com.dalreren.perftest.PageData
import com.dalreren.perftest.FilterOption as SearchFilterOption
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.ServiceProvider
import com.dalreren.perftest.getRangeOption
import com.dalreren.perftest.getSortOption
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.datastore.DataStore
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R
import java.net.UnknownHostException

class ArticleSearchRepository : SearchRepository<CircleArticle> {
    /**
     * Created once for each repository instance; each request calls get() on it.
     */
    private val searchService: ServiceProvider<SearchService> = ServiceFactory.create(Singleton, SearchService::class.java)

    override fun getSearchService(): ServiceProvider<SearchService> = searchService

    private val gson = Gson()

    /**
     * Get article search paging data by keyword, page number, sort type, time range and circles.
     * @param keyword the search keyword.
     * @param pageNumber the page number.
     * @param sortType the sort type.
     * @param time the time range.
     * @param circles the ids of the circles to search in.
     */
    suspend fun getArticlePagingData(
        keyword: String,
        pageNumber: Int,
        sortType: String?,
        time: String?,
        circles: List<Long>?
    ): UiState<PageData<CircleArticle>?> =
        try {
            val service = searchService.get()
            // Ids are joined with commas, so [3, 7, 9] becomes "3,7,9". A null list passes null,
            // which leaves the circle filter unset.
            val circleIdsString = circles?.map { it.toString() }?.reduce { acc, second -> "$acc,$second" }
            val result = service.queryArticles(
                keyword = keyword,
                page = pageNumber,
                limit = 20,
                sortType = sortType,
                time = time,
                circles = circleIdsString
            )
            // If ErrorHandler returns instead of throwing, result.data is still wrapped in
            // Success.
            if (result.code != 200) ErrorHandler.handleError(result.code, result.message)
            UiState.Success(result.data)
        } catch (exception: Exception) {
            // ServerException is not logged here; every other exception is logged under the
            // "CallServer" tag.
            if (exception !is ServerException) Logger.d("CallServer", null, exception)
            // The unauthorized and deactivated handlers run as side effects only, and the method
            // still returns UiState.Error below.
            if (exception is UnauthorizedException) handleUnauthorized(exception)
            if (exception is UserDeactivatedException) handleDeactivated(exception)
            // cannot access internet or dns error
            if (exception is UnknownHostException) UiState.Error(
                CommunityNetException(
                    AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)
                )
            ) else UiState.Error(exception)
        }

    fun getSearchFilterParams(context: Context): Pair<SearchFilterOption, SearchFilterOption>? {
        return DataStore.getPreference("key_search_filter_params", "").takeIf { it.isNotBlank() }?.let {
            // Gson reads both members as nullable, and a pair with a missing member yields null.
            // Otherwise each stored value is looked up through getSortOption or getRangeOption,
            // and the stored option itself is used when the lookup returns null.
            gson.fromJson<Pair<SearchFilterOption?, SearchFilterOption?>>(it, object : TypeToken<Pair<SearchFilterOption?, SearchFilterOption?>>(){}.type)
        }?.takeIf { it.first != null && it.second != null }?.let { pair ->
            (context.getSortOption(pair.first?.value) ?: pair.first!!) to
                (context.getRangeOption(pair.second?.value) ?: pair.second!!)
        }
    }

    fun saveSearchFilterParams(sortType: SearchFilterOption, timeRange: SearchFilterOption) {
        // Writes under the same key that getSearchFilterParams reads, storing the pair with the
        // sort option first and the time range second.
        gson.toJson(sortType to timeRange)?.let {
            DataStore.setValue("key_search_filter_params", it)
        }
    }

    @Deprecated(
        message = "getPagingData is deprecated, use 'getArticlePagingData' instead.",
        replaceWith = ReplaceWith("getArticlePagingData")
    )
    /**
     * Does the same request and error mapping as getArticlePagingData, but sends no sort, time or
     * circle filters.
     */
    override suspend fun getPagingData(keyword: String, pageNumber: Int): UiState<PageData<CircleArticle>?> =
        try {
            val service = searchService.get()
            val result = service.queryArticles(
                keyword = keyword,
                page = pageNumber,
                limit = 20
            )
            if (result.code != 200) ErrorHandler.handleError(result.code, result.message)
            UiState.Success(result.data)
        } catch (exception: Exception) {
            if (exception !is ServerException) Logger.d("CallServer", null, exception)
            if (exception is UnauthorizedException) handleUnauthorized(exception)
            if (exception is UserDeactivatedException) handleDeactivated(exception)
            // cannot access internet or dns error
            if (exception is UnknownHostException) UiState.Error(
                CommunityNetException(
                    AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)
                )
            ) else UiState.Error(exception)
        }
}
