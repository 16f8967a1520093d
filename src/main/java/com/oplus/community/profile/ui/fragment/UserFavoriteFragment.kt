package com.oplus.community.profile.ui.fragment

import androidx.fragment.app.viewModels
import com.dalreren.perftest.UserFavoriteFragmentBase
import dagger.hilt.android.AndroidEntryPoint

/**
 * Profile list of the articles the user liked.
 */
@AndroidEntryPoint
class UserFavoriteFragment : UserFavoriteFragmentBase<UserFavoriteViewModel>() {
    override val viewModel: UserFavoriteViewModel by viewModels()
}
