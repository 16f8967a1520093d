package com.oplus.community.search.ui.fragment

import androidx.fragment.app.viewModels
import com.dalreren.perftest.UserSearchViewModel
import com.oplus.community.common.entity.UserInfo
import dagger.hilt.android.AndroidEntryPoint

/**
 * The user tab of the search results: the users whose names match the query.
 */
@AndroidEntryPoint
class UserSearchResultsFragment : Hilt_UserSearchResultsFragment<UserSearchViewModel, UserInfo>() {

    private val searchViewModel: UserSearchViewModel by viewModels()

    override fun createPagingRepository(): UserSearchViewModel = searchViewModel

    override fun shouldAddItemDecoration(): Boolean = true
}
