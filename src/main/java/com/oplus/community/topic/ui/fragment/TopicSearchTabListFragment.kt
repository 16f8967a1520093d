/*
 * Shows one tab of topic search results, choosing either recommended or following topics from a
 * SearchViewModel shared through the grandparent fragment. The tab type is an integer: newInstance
 * stores it in the arguments, and onCreate reads it back. Each override then branches on it, with
 * 0 selecting the recommended data and any other value selecting the following data. The overrides
 * give the base class the items, the state LiveData and the page loading calls.
 */
package com.oplus.community.topic.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.dalreren.perftest.PageData
import com.dalreren.perftest.FragmentSearchTopicResultBinding as TopicListBinding
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.topic.ui.viewmodels.SearchViewModel

/**
 * Fragment for one tab of the topic search list.
 * Data source is selected by the tab type argument.
 */
class TopicSearchTabListFragment : TopicSearchTabListFragmentBase() {
    // Shared with the grandparent fragment that hosts the search tabs.
    private val searchViewModel by viewModels<SearchViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * Starts at 0, so a tab created without the argument shows recommended topics.
     */
    private var type: Int = 0

    override fun getViewModel(): SearchViewModel = searchViewModel

    override fun getItems(): List<TopicItem> {
        // toList returns a new list, so later changes to the view model's list do not alter the
        // list returned here.
        return if (type == 0) {
            searchViewModel.recommendedTopicsList
        } else {
            searchViewModel.followingTopicsList
        }.toList()
    }

    override fun getResultData(): LiveData<UiState2<PageData<TopicItem>>> {
        return when (type) {
            0 -> searchViewModel.recommendedTopicsState
            else -> searchViewModel.followingTopicsState
        }
    }

    override fun configureLoadMore(binding: TopicListBinding) {
        super.configureLoadMore(binding)
        // Shows the loading state (2) before the first page is requested.
        binding.stateLayout.setState(2)
        if (type == 0) {
            searchViewModel.loadRecommendedTopics()
        } else {
            searchViewModel.loadFollowingTopics()
        }
    }

    override fun loadMore() {
        if (type == 0) {
            searchViewModel.loadRecommendedTopics()
        } else {
            searchViewModel.loadFollowingTopics()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, type falls back to 0.
        type = arguments?.getInt(KEY_TAB_TYPE) ?: 0
    }

    companion object {
        private const val KEY_TAB_TYPE = "key_tab_type"

        /**
         * Any int is accepted, and every value other than 0 gives the following tab.
         */
        fun newInstance(type: Int): TopicSearchTabListFragment {
            val args = Bundle().apply {
                putInt(KEY_TAB_TYPE, type)
            }
            return TopicSearchTabListFragment().apply {
                arguments = args
            }
        }
    }
}
