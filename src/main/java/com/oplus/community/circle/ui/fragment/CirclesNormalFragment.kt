package com.oplus.community.circle.ui.fragment

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.dalreren.perftest.BaseListFragment
import com.dalreren.perftest.CirclesViewModel
import com.dalreren.perftest.ThreadsListBinding
import com.oplus.community.circle.entity.CircleCategory

class CirclesNormalFragment : BaseListFragment<CirclesViewModel>() {
    override val baseListViewModel: CirclesViewModel by viewModels()

    /**
     * Returns the id of the category passed to newInstance, or null when arguments are missing or
     * hold no category under "key_circle_category".
     */
    private val circleCategoryName: String?
        get() {
            val circleCategory =
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments?.getParcelable("key_circle_category", CircleCategory::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelable<CircleCategory>("key_circle_category")
                }
            return circleCategory?.id
        }

    override fun loadData() {
        baseListViewModel.loadCircles(baseListViewModel.currentCategoryId)
    }

    override fun setupCategory() {
        // The category id must be set before super.setupCategory() runs, so the base setup sees
        // this fragment's category.
        baseListViewModel.categoryId = circleCategoryName
        super.setupCategory()
    }

    override fun onBindView(
        binding: ThreadsListBinding,
        isShowLoading: Boolean,
    ) {
        super.onBindView(binding, isShowLoading)
        baseListViewModel.fetchCircles(baseListViewModel.currentCategoryId)
    }

    override fun refreshData() {
        baseListViewModel.refreshCircles(baseListViewModel.currentCategoryId)
    }

    companion object {
        fun newInstance(circleCategory: CircleCategory): CirclesNormalFragment {
            return CirclesNormalFragment().apply {
                arguments =
                    Bundle().apply {
                        // This key must match the one read in circleCategoryName, or the fragment
                        // sees no category.
                        putParcelable("key_circle_category", circleCategory)
                    }
            }
        }
    }
}
