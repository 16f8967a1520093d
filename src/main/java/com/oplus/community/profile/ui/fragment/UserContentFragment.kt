package com.oplus.community.profile.ui.fragment

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

/**
 * Profile list of the articles the user published.
 */
@AndroidEntryPoint
class UserContentFragment : Hilt_UserContentFragment<UserContentViewModel>() {
    override val viewModel: UserContentViewModel by viewModels()
}
