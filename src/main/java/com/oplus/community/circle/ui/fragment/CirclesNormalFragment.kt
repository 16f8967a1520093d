/*
 * Shows the circles of one category in a threads-list screen. It reuses the base fragment's load,
 * load-more and refresh hooks, but sends each one to the view model's circle calls. The category
 * is stored as a Parcelable in the fragment arguments by newInstance. Its id is copied into the
 * view model before the base setup runs.
 */
package com.oplus.community.circle.ui.fragment

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.dalreren.perftest.CirclesViewModel
import com.dalreren.perftest.ThreadsListBinding
import com.oplus.community.circle.entity.CircleCategory

class CirclesNormalFragment : Hilt_CirclesNormalFragment<CirclesViewModel>() {
    override val viewModel: CirclesViewModel by viewModels()

    /**
     * Reads the category from arguments on every access and returns its id. It is null when the
     * arguments or the parcel are missing.
     */
    private val circleCategoryName: String?
        get() {
            val circleCategory =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable("key_circle_category", CircleCategory::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelable<CircleCategory>("key_circle_category")
                }
            return circleCategory?.id
        }

    override fun loadMoreThreads() {
        viewModel.loadCircles(viewModel.currentCategoryId)
    }

    override fun initViewModel2() {
        viewModel.categoryId = circleCategoryName
        // The id is assigned first, so it is already on the view model when the base setup runs.
        super.initViewModel2()
    }

    override fun loadData(
        binding: ThreadsListBinding,
        isShowLoading: Boolean,
    ) {
        super.loadData(binding, isShowLoading)
        // Runs after the base load and passes currentCategoryId, not categoryId.
        viewModel.fetchCircles(viewModel.currentCategoryId)
    }

    override fun refreshThreads() {
        viewModel.refreshCircles(viewModel.currentCategoryId)
    }

    companion object {
        fun newInstance(circleCategory: CircleCategory): CirclesNormalFragment {
            return CirclesNormalFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable("key_circle_category", circleCategory)
                    }
            }
        }
    }
}
