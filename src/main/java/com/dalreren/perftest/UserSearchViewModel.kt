/*
 * Provides user search results by handing each query to a fresh UsersPagingSource backed by the
 * injected repository. Each call creates a new source, because Paging needs a new instance on
 * every refresh.
 */
package com.dalreren.perftest

import androidx.paging.PagingSource
import com.oplus.community.search.ui.viewmodels.SearchPageViewModel
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.search.repository.UserSearchRepository
import com.oplus.community.search.repository.UsersPagingSource

class UserSearchViewModel(
    private val repository: UserSearchRepository,
) : SearchPageViewModel<UserInfo>() {
    override fun createPagingSource(
        query: String,
        dateFormats: DateFormatter
    ): PagingSource<Int, SearchResultModel<UserInfo>> {
        return UsersPagingSource(query, repository)
    }
}
