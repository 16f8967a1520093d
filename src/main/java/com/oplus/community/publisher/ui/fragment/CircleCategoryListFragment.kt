package com.oplus.community.publisher.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.garberex.appcompat.tablayout.f_2
import com.oplus.community.publisher.R
import com.oplus.community.publisher.viewmodel.CircleSelectListViewModel
import bo.CircleCategoryAdapter
import dn.UiUtils
import kl.CircleCategoryInfo
import com.dalreren.perftest.UiState2
import yn.CircleCategoryListBinding

/**
 * Fragment for managing the circle category list within the publisher.
 *
 * # CircleCategoryListFragment
 *
 * ## Overview
 *
 * : This fragment displays the circle categories as tabs with a view pager. The categories are fetched
 * through the [CircleSelectListViewModel] shared with the parent fragment.
 *
 */
class CircleCategoryListFragment : Hilt_CircleCategoryListFragment<CircleCategoryListBinding>() {

    override val layoutId = R.layout.fragment_circle_category_list

    /**
     * The adapter for the circle category list
     */
    private lateinit var circleCategoryListAdapter: CircleCategoryAdapter

    /**
     * The CircleSelectListViewModel used to fetch and store circle categories
     */
    private val circleViewModel: CircleSelectListViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeCategories()
        requestCategories()
    }

    private fun observeCategories() {
        // state 4 after success, 0 after an error, 2 otherwise
        circleViewModel.categoryResult().observe(viewLifecycleOwner) { result ->
            if (result is UiState2.Success) {
                // The bottom sheet state is set to 4 after success, 0 after an error and 2 for any
                // other state, such as loading.
                mBinding.bottomSheet.state = 4
                // Categories are read from the view model's categoryList, not from the result, so
                // the list must be filled before Success is posted.
                setupCategoryPager(circleViewModel.categoryList)
            } else if (result is UiState2.Error) {
                mBinding.bottomSheet.state = 0
                UiUtils.showError(result, R.string.publisher_publish_get_circle_list_fail_tips)
            } else {
                mBinding.bottomSheet.state = 2
            }
        }
    }

    private fun requestCategories() {
        circleViewModel.fetchCategories()
    }

    private fun setupCategoryPager(categoryList: List<CircleCategoryInfo>) {
        circleCategoryListAdapter = CircleCategoryAdapter(requireActivity(), categoryList)
        mBinding.viewPager.adapter = circleCategoryListAdapter
        // Each tab takes the name of the category at the same position, so tabs and pages line up
        // one to one with categoryList.
        f_2(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.o(categoryList[position].name)
        }.a()

        // If f() is false, page 0 is selected without smooth scrolling.
        if (!mBinding.viewPager.f()) {
            mBinding.viewPager.m(0, false)
        }
    }

    companion object {
    }
}
