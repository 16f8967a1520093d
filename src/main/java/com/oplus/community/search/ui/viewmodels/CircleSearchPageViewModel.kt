package com.oplus.community.search.ui.viewmodels

import base.BasePagingViewModel
import flow.PagingFlow
import format.DateFormats
import model.CircleInfo
import paging.PageSource
import search.CircleSearchPagingSource
import com.oplus.community.search.repository.CircleSearchRepository

/**
 * The view model of circle search page.
 *
 * @property repository the repository of circle search.
 */
class CircleSearchPageViewModel(
    private val repository: CircleSearchRepository
) : BasePagingViewModel<CircleInfo>() {
    /**
     * Creates a circle search paging source with [query] and [dateFormats].
     *
     * @return the paging source [CircleSearchPagingSource].
     */
    override fun createPagingSource(
        query: String,
        dateFormats: DateFormats
    ): PageSource<Int, PagingFlow<CircleInfo>> {
        // dateFormats is not passed on; circle results are paged by query and repository alone, so
        // each new query gets a fresh source.
        return CircleSearchPagingSource(query, repository)
    }
}
