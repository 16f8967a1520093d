/*
 * Shows topic search results from the SearchViewModel of the parent fragment in a RecyclerView,
 * with load-more paging and a state layout. onViewInflated builds the adapter and paging helper
 * first, because observeData and configureLoadMore both use mAdapter and mAdapterHelper. Each
 * Success redraws the list from the view model's whole result list rather than from the page
 * alone. The open getters let a subclass swap the view model, data source, item list and load-more
 * behaviour.
 */
package com.oplus.community.topic.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.oplus.community.common.ui.architecture.BaseFragment as FragmentBase
import com.dalreren.perftest.FragmentSearchTopicResultBinding
import com.dalreren.perftest.CommonAdapterHelper as LoadMoreAdapterHelper
import com.dalreren.perftest.PageData
import com.dalreren.perftest.TopicListAdapter
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.utils.showException
import com.oplus.community.topic.R
import com.oplus.community.topic.ui.viewmodels.SearchViewModel

internal open class TopicSearchResultFragment : FragmentBase<FragmentSearchTopicResultBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_search_topic_result
    private lateinit var mAdapterHelper: LoadMoreAdapterHelper
    private lateinit var mAdapter: TopicListAdapter
    // Shared with the parent fragment
    private val searchViewModel: SearchViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentSearchTopicResultBinding) {
        setupAdapter(binding)
        observeData(binding)
        configureLoadMore(binding)
    }

    private fun setupAdapter(binding: FragmentSearchTopicResultBinding) {
        val recyclerView = binding.recyclerView
        // The trailing lambda is the helper's load-more callback, and it goes through the
        // overridable loadMore.
        mAdapterHelper = LoadMoreAdapterHelper(recyclerView, false, null) {
            loadMore()
        }
        // Item taps go to the view model's onTopicSelectedListener, looked up through getViewModel
        // so that a subclass can redirect them.
        mAdapter = TopicListAdapter(getViewModel().onTopicSelectedListener)
        mAdapterHelper.setAdapter(mAdapter)
    }

    private fun observeData(binding: FragmentSearchTopicResultBinding) {
        getResultData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiState2.Success -> {
                    // The layout state depends only on whether the full list is empty: 1 when it
                    // holds no items, 4 when it does.
                    if (getItems().isEmpty()) binding.stateLayout.setState(
                        1
                    ) else binding.stateLayout.setState(4)
                    // The full list is passed in, not result.data, so the adapter contents are
                    // replaced on every Success.
                    mAdapter.setList(getItems())
                    // hasMore is true on the last page, where finishLoadMore ends the paging.
                    if (result.data.hasMore) mAdapterHelper.finishLoadMore()
                }

                is UiState2.Error -> {
                    // State 0 is set only when nothing is shown yet, so an error on a later page
                    // leaves the current results visible; the exception is reported in both cases.
                    if (getItems().isEmpty()) binding.stateLayout.setState(0)
                    result.exception.showException()
                }

                is UiState2.Loading -> {
                    // only a new keyword's search shows Loading: its pages start over
                    mAdapterHelper.reset()
                    binding.stateLayout.setState(2)
                }

                is UiState2.NoNetwork -> {
                    // As with errors, results that are already on screen stay visible when there
                    // is no network.
                    if (getItems().isEmpty()) binding.stateLayout.setState(5)
                }
            }
        }
    }

    /**
     * This is an override point, so a subclass can leave load-more disabled or configure it
     * differently.
     */
    protected open fun configureLoadMore(binding: FragmentSearchTopicResultBinding) {
        mAdapterHelper.enableLoadMore()
    }

    protected open fun loadMore() {
        getViewModel().loadMoreSearchResults()
    }

    /**
     * toList makes a copy, so the adapter holds a snapshot that later changes in the view model do
     * not touch.
     */
    protected open fun getItems() = getViewModel().searchResultsList.toList()

    protected open fun getResultData(): LiveData<UiState2<PageData<TopicItem>>> =
        getViewModel().searchResultState

    protected open fun getViewModel(): SearchViewModel = searchViewModel
}
