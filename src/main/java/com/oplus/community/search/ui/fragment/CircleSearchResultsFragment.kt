/*
 * Hands this fragment's CircleSearchViewModel to the base class as the paging repository for
 * CircleInfoDTO search results.
 */
package com.oplus.community.search.ui.fragment

import androidx.fragment.app.viewModels
import com.dalreren.perftest.CircleSearchViewModel
import com.oplus.community.common.entity.CircleInfoDTO
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CircleSearchResultsFragment : Hilt_CircleSearchResultsFragment<CircleSearchViewModel, CircleInfoDTO>() {
    /**
     * viewModels() lazily creates a fragment-scoped instance, so every createPagingRepository call
     * returns the same object, even across configuration changes.
     */
    private val searchViewModel: CircleSearchViewModel by viewModels()

    override fun createPagingRepository(): CircleSearchViewModel {
        return searchViewModel
    }
}
