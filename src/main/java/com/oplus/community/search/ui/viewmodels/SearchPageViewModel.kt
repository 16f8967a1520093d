package com.oplus.community.search.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.dalreren.perftest.DateFormats
import com.dalreren.perftest.SearchResultModel
import kotlinx.coroutines.flow.Flow

/**
 * Base view model of search pages
 *
 * @param E Entity
 */
abstract class SearchPageViewModel<E : Any> : ViewModel() {
    /**
     * Returns pagingSource according to keyword
     */
    protected abstract fun createPagingSource(
        query: String,
        dateFormats: DateFormats
    ): PagingSource<Int, SearchResultModel<E>>

    /**
     * Gets search result flow of paging data
     */
    fun getSearchResultFlow(query: String,dateFormats: DateFormats): Flow<PagingData<SearchResultModel<E>>> {
        // Each collection builds a new PagingSource through the factory, since a PagingSource is
        // not reused after invalidation; cachedIn keeps loaded pages while viewModelScope is
        // alive, so collecting again does not reload.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { createPagingSource(query,dateFormats) }
        ).flow
            .cachedIn(viewModelScope)
    }
}
