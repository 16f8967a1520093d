/*
 * Shows paged search results for one tab and hosts those tabs in a pager. SearchResultsFragment
 * watches the query held by the activity-scoped SearchViewModel, builds a fresh repository for
 * each search, and feeds its PagingData into SearchResultAdapter. It renders the adapter's load
 * states through stateLayout. The nested Host fragment keeps the selected tab in the same
 * SearchViewModel and shows the tabs only when no circle is set. Reselecting a tab posts an event
 * on LiveDataBus, and the visible results page handles it by scrolling to the top.
 */
package com.oplus.community.search.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.viewpager2.widget.ViewPager2
import com.dalreren.perftest.Analytics
import androidx.recyclerview.widget.DividerItemDecoration
import com.dalreren.perftest.DateFormats
import com.dalreren.perftest.EntityTypes
import com.dalreren.perftest.SearchResultAdapter
import com.dalreren.perftest.FragmentSearchBinding as SearchResultsBinding
import com.dalreren.perftest.SearchTabsBase
import com.dalreren.perftest.SectionsPagerAdapter
import com.dalreren.perftest.ThreadsViewModel
import com.dalreren.perftest.lazyDateFormatter
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.ui.architecture.BaseFragment
import com.garberex.appcompat.tablayout.COUITabLayout
import com.oplus.community.common.utils.showToast
import com.oplus.community.search.R
import com.oplus.community.search.ui.viewmodels.SearchPageViewModel
import com.oplus.community.search.ui.viewmodels.SearchViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Subclasses supply the repository that produces pages of E and may override the hooks below:
 * header view, divider, footer, whether a search should start, and circle updates.
 */
abstract class SearchResultsFragment<VM : SearchPageViewModel<E>, E : Any> : BaseFragment<SearchResultsBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_search

    /**
     * Set in onViewInflated and cleared in onDestroyView, so nothing holds the adapter once the
     * view is gone.
     */
    private var adapter: SearchResultAdapter<E>? = null
    private val pagingDelegate: DateFormats by lazyDateFormatter()
    private val searchViewModel by activityViewModels<SearchViewModel>()
    /**
     * Holds the one running collection, which startSearch cancels before launching the next, so
     * only the latest query's pages reach the adapter.
     */
    private var searchJob: Job? = null

    protected abstract fun createPagingRepository(): VM

    /**
     * When this is false, a query change still resets the loading state and scroll position, but
     * startSearch returns before loading anything.
     */
    protected open val shouldStartSearch: Boolean
        get() = true

    protected open fun createHeaderView(): View? = null

    protected open fun shouldAddItemDecoration(): Boolean = false

    protected open fun createFooter(): ThreadsViewModel? = null

    protected open fun onCircleInfoLoaded(circle: CircleInfoDTO?) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    protected fun retrySearch() {
        searchViewModel.retry()
    }

    override fun onViewInflated(
        savedInstanceState: Bundle?,
        binding: SearchResultsBinding
    ) {
        // The footer from createFooter is passed to the adapter as its handler.
        val searchAdapter = SearchResultAdapter<E>(handler = createFooter())
        adapter = searchAdapter

        // Observe the adapter load state and render error page
        searchAdapter.addLoadStateListener(::observeLoadState)

        // Add header view to container
        createHeaderView()?.let {
            // Index 0 puts the header before every child already in the container.
            binding.container.addView(it, 0)
        }

        // Set retry to error view
        binding.stateLayout.setErrorRetry {
            binding.retryLoad(searchAdapter)
        }

        // For scroll to top event
        LiveDataBus.getLiveEvent<Any>("event_search_click_to_top")
            .observe(viewLifecycleOwner) {
                binding.scrollToTopOnEvent(it)
            }

        binding.recyclerView.setAdapter(searchAdapter)
        // Clearing the animator stops item change animations from running each time new paging
        // data is submitted.
        binding.recyclerView.itemAnimator = null
        if (shouldAddItemDecoration()) {
            binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }

        // Start search when query changed
        searchViewModel.queryLiveData().observe(viewLifecycleOwner) { query ->
            binding.onQueryChanged(query)
        }

        // Notify subclasses when the circle info changes
        searchViewModel.circleInfoLiveData().observe(viewLifecycleOwner) { circle ->
            onCircleChanged(circle)
        }
    }

    /**
     * The checks run in priority order, so emptiness wins. For example, a combined refresh of
     * NotLoading with 0 items shows the empty state even if the source refresh is Loading. Loading
     * comes next, then Error, and anything else counts as loaded.
     */
    private fun observeLoadState(loadState: CombinedLoadStates) {
        getMBinding()?.apply {
            val emptyResult = loadState.refresh is LoadState.NotLoading &&
                adapter?.itemCount == 0

            when {
                emptyResult -> {
                    // No results
                    stateLayout.setState(1)
                }
                loadState.source.refresh is LoadState.Loading -> {
                    // Loading
                    stateLayout.setState(2)
                }
                loadState.source.refresh is LoadState.Error -> {
                    // Load failed
                    stateLayout.setState(0)
                }
                else -> {
                    // Loaded
                    stateLayout.setState(4)
                }
            }

            // Takes the first Error among source append, source prepend, combined append and
            // combined prepend, so at most one toast appears per load-state callback.
            val errorState = loadState.source.append as? LoadState.Error
                ?: loadState.source.prepend as? LoadState.Error
                ?: loadState.append as? LoadState.Error
                ?: loadState.prepend as? LoadState.Error

            errorState?.let {
                requireActivity().showToast(it.error.toString())
            }
        }
    }

    private fun SearchResultsBinding.retryLoad(
        adapter: SearchResultAdapter<E>
    ) {
        // The loading state is set right away, so the screen changes before the refresh reports
        // its own load state.
        stateLayout.setState(2)
        adapter.refresh()
    }

    private fun SearchResultsBinding.scrollToTopOnEvent(event: Any?) {
        // Every results page observes the same bus key, so only the one currently visible scrolls.
        if (!this@SearchResultsFragment.isVisible) {
            return
        }
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * The state and scroll position are reset at once, but the search runs only when the fragment
     * is resumed. Otherwise a one-shot observer starts it on the next ON_RESUME and then removes
     * itself.
     */
    private fun SearchResultsBinding.onQueryChanged(query: String?) {
        stateLayout.setState(2)
        // Defer the search until the fragment is resumed.
        recyclerView.scrollToPosition(0)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            startSearch(query!!)
        } else {
            lifecycle.addObserver(
                object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            startSearch(query!!)
                            lifecycle.removeObserver(this)
                        }
                    }
                }
            )
        }
    }

    private fun onCircleChanged(circle: CircleInfoDTO?) {
        onCircleInfoLoaded(circle)
    }

    /**
     * A new repository is created for each search. collectLatest abandons the handling of an older
     * PagingData once a newer one is emitted.
     */
    private fun startSearch(query: String) {
        if (!shouldStartSearch) return

        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            createPagingRepository().getSearchResultFlow(query, pagingDelegate).collectLatest { pagingData ->
                adapter?.submitData(pagingData)
            }
        }
    }

    /**
     * Pages the results fragments through a ViewPager2 and keeps the selected tab in
     * SearchViewModel, so the position survives view recreation.
     */
    class Host : BaseFragment<SearchTabsBase>() {

        companion object

        private val searchViewModel by activityViewModels<SearchViewModel>()

        override fun getLayoutId(): Int = R.layout.fragment_search_host

        private lateinit var sectionsPagerAdapter: SectionsPagerAdapter

        override fun onViewInflated(
            savedInstanceState: Bundle?,
            binding: SearchTabsBase
        ) {
            sectionsPagerAdapter = SectionsPagerAdapter(
                this,
                requireActivity().classLoader
            )
            binding.viewpager.setAdapter(sectionsPagerAdapter)
            // Passing false restores the saved tab without a scroll animation.
            binding.viewpager.setCurrentItem(searchViewModel.currentTab(), false)

            binding.viewpager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    // The analytics name is read from EntityTypes.typeNames by page index, so that
                    // list needs an entry for every page position.
                    override fun onPageSelected(position: Int) {
                        searchViewModel.setSelectedTab(position)
                        Analytics.logEvent(
                            "logEventSearchNav",
                            "nav_name" to EntityTypes.typeNames[position]
                        )
                    }
                }
            )

            // Each tab's title comes from sectionsPagerAdapter.getPageTitle at the same position.
            com.garberex.appcompat.tablayout.c(binding.tabs, binding.viewpager) { tab, position ->
                tab.o(sectionsPagerAdapter.getPageTitle(position))
            }.a()

            binding.tabs.addOnTabSelectedListener(object : COUITabLayout.c {
                override fun onTabSelected(tab: com.garberex.appcompat.tablayout.b) = Unit
                override fun onTabUnselected(tab: com.garberex.appcompat.tablayout.b) = Unit
                // Only reselecting a tab does anything: it triggers scroll-to-top for the shown
                // page.
                override fun onTabReselected(tab: com.garberex.appcompat.tablayout.b) = binding.clickToTop(tab)
            })
            observeCircleInfo(binding)
        }

        private fun observeCircleInfo(binding: SearchTabsBase) {
            searchViewModel.circleInfoLiveData().observe(
                viewLifecycleOwner
            ) { circle ->
                binding.updateTabs(circle)
            }
        }

        private fun SearchTabsBase.updateTabs(circle: CircleInfoDTO?) {
            // The tabs are visible only while circle is null.
            tabs.isVisible = circle == null
            sectionsPagerAdapter.setTabsEnabled(circle != null)
        }

        private fun SearchTabsBase.clickToTop(tab: com.garberex.appcompat.tablayout.b) {
            // Every SearchResultsFragment observing this key receives the event, and only the
            // visible one scrolls its list to the top.
            LiveDataBus.getLiveEvent<Any>("event_search_click_to_top").post(tab.d())
        }
    }
}
