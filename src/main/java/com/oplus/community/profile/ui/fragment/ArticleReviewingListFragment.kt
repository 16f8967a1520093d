/*
 * Provides a user-content list screen that gets its UserContentViewModel through viewModels(), so
 * the model is scoped to this fragment, reports the analytics name Profile_UserContent, and turns
 * the search bar on.
 */
package com.oplus.community.profile.ui.fragment

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ArticleReviewingListFragment : Hilt_ArticleReviewingListFragment<UserContentViewModel>() {
    private val viewModelDelegate: UserContentViewModel by viewModels()
    override val viewModel: UserContentViewModel
        get() = viewModelDelegate
    override val analyticsScreenName: String
        get() = "Profile_UserContent"

    override val showSearchBar: Boolean = true

}
