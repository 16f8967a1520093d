/*
 * Shows the circle list in a RecyclerView and moves a separate empty view between states when
 * loading fails or returns nothing. onViewCreated builds the adapter first, then the empty view
 * that is handed to it, then subscribes to the view model's circleListState before calling
 * loadData. Each Error or empty Success clears the adapter's items, and a non-empty Success passes
 * the list to the adapter. Tapping a circle opens its detail screen by id.
 */
package com.oplus.community.circle.ui.fragment

import adapter.CircleListAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.CircleDisplayListViewModel
import com.dalreren.perftest.SpaceItemDecoration
import databinding.FragmentCircleDisplayListBinding
import listener.CircleActionListener
import logging.AppLog
import com.oplus.community.common.entity.CircleCategoryDTO
import model.CircleDTO
import navigation.CircleNavigator
import resource.ResourceState
import viewbinding.EmptyViewBinding

@AndroidEntryPoint
class CircleAllListFragment : Hilt_CircleAllListFragment<FragmentCircleDisplayListBinding>(), CircleActionListener {

    private lateinit var emptyViewBinding: EmptyViewBinding

    companion object

    private val viewModel by viewModels<CircleDisplayListViewModel>()

    private lateinit var adapter: CircleListAdapter


    private fun initEmptyView() {
        // Inflated against rvContent without attaching, so it takes the RecyclerView's layout
        // params. This reads adapter, so initRecyclerView must run first or the lateinit access
        // throws.
        emptyViewBinding = EmptyViewBinding.inflate(layoutInflater, mBinding.rvContent, false)
        emptyViewBinding.btnRetry.setOnClickListener(::onEmptyViewClick)
        emptyViewBinding.setState(2)
        adapter.apply {
            W0(true)
            Q0(emptyViewBinding.root)
        }
    }

    private fun onEmptyViewClick(v: View) {
        // Resets to the same state 2 set at startup before requesting the list again. The observer
        // then moves it to 0 on an error or 1 on empty data.
        emptyViewBinding.setState(2)
        loadData()
    }

    private fun initRecyclerView() {
        adapter = CircleListAdapter(this)
        adapter.r0().apply {
            x(false)
            w(false)
            y(false)
        }
        mBinding.rvContent.apply {
            val itemDecoration = SpaceItemDecoration(
                requireContext(),
                1
            ).setLine(
                R.color.coui_transparence,
                this@CircleAllListFragment.resources.getDimensionPixelSize(R.dimen.dp_8)
            ).setMode(1)
            addItemDecoration(itemDecoration)
            adapter = this@CircleAllListFragment.adapter
        }

    }

    private fun initViews() {
        // Order matters: initEmptyView uses the adapter created here.
        initRecyclerView()
        initEmptyView()
    }

    private fun loadData() {
        viewModel.loadCircleList()
    }

    /*
     * Update the empty view state and clear the adapter's items
     * @param state The state passed to the empty view
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateEmptyState(state: Int) {
        emptyViewBinding.setState(state)
        // Clearing the items stops an earlier successful list from staying visible beside the
        // empty view, and notifyDataSetChanged redraws the whole list.
        adapter.d0().clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Initialize the observers
     */
    private fun initObserver() {
        val stateLiveData = viewModel.circleListState
        stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ResourceState.Error -> {
                    AppLog.d(
                        "CircleDisplayListFragment",
                        "CircleDisplayListFragment error",
                        it.exception
                    )
                    updateEmptyState(0)
                }

                is ResourceState.Success -> {
                    val data = it.data
                    // Both a null list and an empty list end in state 1.
                    if (data.isNullOrEmpty()) {
                        updateEmptyState(1)
                    } else {
                        adapter.r0().s()
                        adapter.S0(data)
                    }
                }
            }
        }
    }

    override fun onCircleClick(circle: CircleDTO, entrance: Int) {
        // entrance is ignored, and only the circle's id is passed to the navigator.
        CircleNavigator.navigateToCircleDetail(requireContext(), circle.id)
    }

    override fun onCategoryClick(circleCategoryDTO: CircleCategoryDTO, entrance: Int) {

    }
    override fun getLayoutId() = R.layout.fragment_circle_display_list
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initObserver()
        loadData()
    }
}
