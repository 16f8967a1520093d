package com.oplus.community.search.ui.viewmodels

import base.BasePagingViewModel
import flow.PagingFlow
import format.DateFormats
import com.oplus.community.common.entity.UserInfo
import paging.PageSource
import search.UserSearchPagingSource
import com.oplus.community.search.repository.UserSearchRepository

/**
 * The view model of user search page.
 *
 * @property repository the user search repository.
 */
class UserSearchPageViewModel(private val repository: UserSearchRepository) :
    BasePagingViewModel<UserInfo>() {
    /**
     * Create the paging source
     * @param query the query string
     * @param dateFormats the date formats
     * @return the paging source
     */
    override fun createPagingSource(
        query: String,
        dateFormats: DateFormats
    ): PageSource<Int, PagingFlow<UserInfo>> {
        // dateFormats goes unused here as well; each call builds a new source bound to this query
        // and the shared repository.
        return UserSearchPagingSource(query, repository)
    }
}
