/*
 * Shows circle categories as tabs over a pager. When the view is inflated it starts observing
 * circleListResult and then asks the view model to refresh. On success the state view is set to 4
 * and the pager is built from categoryList. On error it is set to 0 and a request error message is
 * shown; any other result sets 2.
 */
package com.oplus.community.publisher.ui.fragment.circle

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.garberex.appcompat.tablayout.c
import com.dalreren.perftest.HiltFragmentBase2
import com.dalreren.perftest.CategoryPagerAdapter
import com.dalreren.perftest.BaseTabPagerLayoutBinding as FragmentCircleCategoryListBinding
import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.publisher.R
import com.oplus.community.publisher.viewmodel.CircleSelectListViewModel
import com.dalreren.perftest.UiState2

class CircleCategoryListFragment : HiltFragmentBase2<FragmentCircleCategoryListBinding>() {
    companion object

    // Shared with the parent fragment
    private val circleSelectListViewModel: CircleSelectListViewModel by viewModels<CircleSelectListViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    private fun observeState(cb: FragmentCircleCategoryListBinding) {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        circleSelectListViewModel.circleListResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiState2.Success<*> -> {
                    cb.stateView.setState(4)
                    // The categories come from the view model's categoryList, not from the result
                    // payload; each success installs a new adapter.
                    setupViewPager(cb, circleSelectListViewModel.categoryList)
                }

                is UiState2.Error -> {
                    cb.stateView.setState(0)
                    result.showRequestError(com.oplus.community.resources.R.string.publisher_publish_get_circle_list_fail_tips)
                }

                else -> {
                    cb.stateView.setState(2)
                }
            }
        }
    }

    /**
     * The tab lambda indexes circleCategoryDTO by position and passes that entry's name to tab.o,
     * so the tabs follow the list's order.
     */
    private fun setupViewPager(cb: FragmentCircleCategoryListBinding, circleCategoryDTO: List<CircleCategoryDTO>) {
        cb.apply {
            viewPager.adapter = CategoryPagerAdapter(requireActivity(), circleCategoryDTO)

            c(
                tabLayout,
                viewPager
            ) { tab, position ->
                tab.o(
                    circleCategoryDTO[position].name
                )
            }.a()

            if (!viewPager.g()) {
                viewPager.n(0, false)
            }
        }
    }

    private fun loadData() {
        circleSelectListViewModel.triggerRefresh()
    }

    override fun getLayoutId(): Int = R.layout.fragment_circle_category_list

    /**
     * Observation starts before triggerRefresh, so the refresh outcome reaches this view.
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentCircleCategoryListBinding) {
        observeState(binding)
        loadData()
    }
}
