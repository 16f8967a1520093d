/*
 * Shows paged search results for the query held in an activity-scoped SearchViewModel. It also
 * provides a tabbed host that pages between result sections. The results fragment builds its
 * adapter once in onCreate. It then watches the shared query and, only once resumed, starts a
 * search: it collects the subclass view model's paging flow into the adapter. The adapter's load
 * states drive the stateView and error toasts. The tab host reads and writes the same shared view
 * model, so the selected tab and the results visibility stay in step with the results fragments.
 */
package com.ixlalor.community.search.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.viewpager2.widget.ViewPager2
import com.garberex.appcompat.widget.tablayout.COUITabLayoutMediator
import com.ixlalor.community.common.architecture.BaseBindingFragment
import com.ixlalor.community.search.R
import com.ixlalor.community.search.ui.viewmodels.SearchViewModel
import navigation.NavNames
import config.AdapterConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import analytics.Analytics
import model.ArticleAuthor
import databinding.FragmentSearchBinding
import databinding.FragmentSearchHostBinding
import adapter.SearchResultsAdapter
import adapter.SectionsPagerAdapter
import paging.PagingViewModel
import com.dalreren.perftest.SpacingItemDecoration
import util.StringUtils

/**
 * Base for one results list whose items are of type E. A subclass supplies the paging view model
 * through createViewModel and may override the open hooks to add an adapter config, a header view
 * or item spacing.
 */
abstract class SearchResultsFragment<VM : PagingViewModel<E>, E : Any> : BaseBindingFragment<FragmentSearchBinding>() {
    /**
     * Stores, extras and factory all come from the activity, so every fragment in that activity
     * gets the same SearchViewModel instance.
     */
    private val searchViewModelDelegate = createViewModelLazy(
        SearchViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory },
    )
    private val searchViewModel: SearchViewModel by searchViewModelDelegate
    private lateinit var searchResultsAdapter: SearchResultsAdapter<E>
    private var searchJob: Job? = null
    /**
     * The listener is kept in a field so the same reference can be removed later; a fresh lambda
     * at each call could never be removed.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { observeLoadState(it) }

    override val layoutId: Int
        get() = R.layout.fragment_search

    /**
     * When false, a query still resets the state view and scroll position but loads nothing.
     */
    protected open val shouldStartSearch = true
    protected open val shouldAddItemDecoration = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate rather than with the view, so the adapter and its loaded data
        // outlive view recreation.
        searchResultsAdapter = SearchResultsAdapter(
            config = createAdapterConfig(),
        )

        // Observed with the fragment itself as owner, so queries keep arriving while the view is
        // gone; submitQueryWhenResumed defers them.
        searchViewModel.query.observe(this) { query ->
            submitQueryWhenResumed(query)
        }
        searchViewModel.results.observe(this) {
            onResults(it)
        }
    }

    override fun onViewInflated() {
        // Removing first stops a second view inflation from registering the listener twice on the
        // long-lived adapter.
        searchResultsAdapter.removeLoadStateListener(loadStateListener)
        searchResultsAdapter.addLoadStateListener(loadStateListener)
        createHeaderView()?.let { headerView ->
            mBinding.container.addView(headerView, 0)
        }
        mBinding.stateView.setErrorRetry {
            mBinding.stateView.setState(2)
            searchResultsAdapter.retry()
        }
        mBinding.recyclerView.adapter = searchResultsAdapter
        mBinding.recyclerView.itemAnimator = null

        if (shouldAddItemDecoration) {
            mBinding.recyclerView.addItemDecoration(
                SpacingItemDecoration(requireContext(), 1)
                    .setSpacing(1)
            )
        }
    }

    protected open fun createAdapterConfig(): AdapterConfig? = null
    protected open fun createHeaderView(): View? = null

    protected abstract fun createViewModel(): VM

    protected open fun onResults(results: ArticleAuthor?) {}

    private fun observeLoadState(loadState: CombinedLoadStates) {
        // A refresh counts as the first one only when nothing is shown yet; a refresh over
        // existing items falls to the else branch, where source.refresh Loading gives state 4.
        val isFirstRefresh = loadState.refresh is LoadState.Loading && searchResultsAdapter.itemCount == 0
        
        if (isFirstRefresh) {
            mBinding.stateView.setState(1)
        } else {
            when (loadState.source.refresh) {
                is LoadState.NotLoading -> {
                    mBinding.stateView.setState(2)
                }
                is LoadState.Error -> {
                    mBinding.stateView.setState(0)
                }
                else -> {
                    mBinding.stateView.setState(4)
                }
            }
        }
        // getting the error captured in the [LoadState]
        val errorState = when {
            loadState.source.prepend is LoadState.Error -> loadState.source.prepend as LoadState.Error
            loadState.source.append is LoadState.Error -> loadState.source.append as LoadState.Error
            loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
            loadState.append is LoadState.Error -> loadState.append as LoadState.Error
            else -> null
        }
        errorState?.let {
            StringUtils.showToast(requireActivity(), it.error.toString())
        }
    }

    private fun submitQueryWhenResumed(query: String) {
        // Runs for every new query, even one whose search is deferred, so the list is reset at
        // once.
        mBinding.stateView.setState(2)
        mBinding.recyclerView.scrollToPosition(0)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            startSearch(query)
        } else {
            // 等其回到前台之后开始加载
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        startSearch(query)
                        lifecycle.removeObserver(this)
                    }
                }
            })
        }
    }

    private fun startSearch(query: String) {
        if (shouldStartSearch) {
            // Make sure we cancel the previous job before creating a new one
            searchJob?.cancel()
            // lifecycleScope cancels this collection when the fragment is destroyed.
            // createViewModel() is called again for every search.
            searchJob = lifecycleScope.launch {
                createViewModel()
                    .search(query)
                    .collect {
                        // submitData suspends while this PagingData generation is active, so the
                        // collect moves on only when the flow emits a new generation.
                        searchResultsAdapter.submitData(it)
                    }
            }
        }
    }

    protected fun refreshResults() {
        // Goes through the shared view model, so every fragment observing it is affected, not only
        // this one.
        searchViewModel.refresh()
    }

    /**
     * Hosts the pager of result sections and shares the activity-scoped SearchViewModel with the
     * results fragments it shows.
     */
    class SearchTabsFragment : BaseBindingFragment<FragmentSearchHostBinding>() {
        private lateinit var sectionsPagerAdapter: SectionsPagerAdapter
        private val searchViewModelDelegate = createViewModelLazy(
            SearchViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelCreationExtras },
            { requireActivity().defaultViewModelProviderFactory },
        )
        private val viewModel: SearchViewModel by searchViewModelDelegate

        override val layoutId: Int
            get() = R.layout.fragment_search_host

        override fun onViewInflated() {
            val classLoader = requireActivity().classLoader
            sectionsPagerAdapter = SectionsPagerAdapter(this, classLoader)
            mBinding.viewPager.adapter = sectionsPagerAdapter
            // The page-change callback is registered only after this jump, so the initial tab does
            // not pass through it.
            mBinding.viewPager.setCurrentItem(viewModel.initialTab, false)

            mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.setSelectedTab(position)
                    Analytics.event("search_nav") {
                        put("screen_name", "Search_SearchResult")
                        // Indexed by page position, so NavNames.names needs an entry for every
                        // page the adapter can show.
                        put("nav_name", NavNames.names[position])
                    }
                }
            })

            // attach() links the tabs to the pager; each tab label is taken from the pager
            // adapter's title for that position.
            COUITabLayoutMediator(
                mBinding.tabs,
                mBinding.viewPager,
            ) { tab, position ->
                tab.text = sectionsPagerAdapter.getPageTitle(position)
            }.attach()
            observeResults()
        }

        private fun observeResults() {
            // Bound to the view lifecycle because it touches mBinding, which is valid only while
            // the view exists.
            viewModel.results.observe(viewLifecycleOwner) { results ->
                // Tabs are shown only while there are no results
                mBinding.tabs.isVisible = results == null
                // A null result both shows the tabs and sets hasResults to false; any non-null
                // result hides the tabs and sets it to true.
                sectionsPagerAdapter.hasResults = results != null
            }
        }

        companion object
    }
}
