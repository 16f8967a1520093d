/*
 * Runs the search screen. Text typed in the toolbar search view goes into SearchViewModel, and the
 * LiveData it exposes switches the container between the trending and results pages, shows or
 * hides the divider, and sets the query hint. Picks made inside the pages arrive as one-shot
 * consumable events and are sent back through the same submit path. The isApplyingResultQuery flag
 * marks them, so analytics logs them as "History" rather than "Normal". Each text change posts a
 * delayed reset of the searching flag, and each non-blank submit cancels that reset before it sets
 * the flag again.
 */
package com.oplus.community.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ClickEvent
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.OrbitQueryTextListener
import com.dalreren.perftest.SearchTrend as SearchHint
import com.oplus.community.resources.R as ResourcesR
import com.oplus.community.search.databinding.ActivitySearchBinding
import com.oplus.community.search.ui.fragment.SearchResultsFragment
import com.oplus.community.search.ui.fragment.TrendingFragment
import com.oplus.community.search.ui.viewmodels.SearchViewModel
import com.oplus.community.search.ui.widget.OrbitSearchView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {

    private val viewModel: SearchViewModel by viewModels()
    private lateinit var binding: ActivitySearchBinding

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun hasDisplayGlobalNotices(): Boolean = true

    /**
     * Main-looper handler that runs the delayed searching reset; onDestroy clears everything
     * queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    // True only while a picked history record or hot search is being submitted.
    private var isApplyingResultQuery = false

    // Resets the searching flag after a short delay following a text change.
    private val resetSearchRunnable = Runnable { endSearching() }

    // Whether the search results page is visible
    private fun isSearchResultsShowing(): Boolean =
        supportFragmentManager.findFragmentByTag(TAG_SEARCH_PAGE_HOST)?.isVisible == true

    override fun afterInitView(savedInstanceState: Bundle?) {
        binding = mBinding as ActivitySearchBinding
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupSearchView(binding.searchView)

        // Only on a fresh start, because on recreation the fragment manager brings back the
        // fragments it already held.
        if (savedInstanceState == null) {
            addInitialFragment()
        }

        viewModel.showResults.observe(this) {
            updateDividerVisibility(it)
        }

        // Consuming the event means a value the LiveData delivers again, such as after rotation,
        // does not start a second search.
        viewModel.resultQueryEvent.observe(this) {
            applyResultQuery(it)
        }

        viewModel.historyQueryEvent.observe(this) {
            applyHistoryQuery(it)
        }

        // Show the circle-specific search hint
        viewModel.circleInfo.value?.let {
            // Set once here, so any later queryHint value, null included, replaces this circle
            // hint.
            binding.searchView.queryHint = getString(ResourcesR.string.nova_community_search_query_circle_hint, it.name)
        }

        viewModel.queryHint.observe(this) {
            updateQueryHint(it)
        }
    }

    private fun updateDividerVisibility(isShowingResults: Boolean) {
        // Hide the divider while showing results outside a circle
        val isCircleSearch = viewModel.circleInfo.value != null

        // With results showing and no circle the divider is GONE; inside a circle, or on the
        // trending page, it stays VISIBLE.
        binding.divider.visibility = if (isShowingResults && !isCircleSearch) View.GONE else View.VISIBLE

        switchPage(isShowingResults)
    }

    private fun applyResultQuery(event: ConsumableEvent<ClickEvent>?) {
        event?.consume()?.let {
            // The flag stays true for the whole setQuery call, so any search that call triggers
            // synchronously is logged as History; finally clears it even if setQuery throws.
            isApplyingResultQuery = true
            try {
                binding.searchView.setQuery(it.value, true)
            } finally {
                isApplyingResultQuery = false
            }
        }
    }

    private fun applyHistoryQuery(event: ConsumableEvent<Unit>?) {
        event?.consume()?.let {
            // Searches with the query text already held in the view model rather than with a value
            // carried by the event.
            viewModel.queryText.value?.let {
                isApplyingResultQuery = true
                performSearch(it)
                isApplyingResultQuery = false
            }
        }
    }

    private fun updateQueryHint(hint: SearchHint?) {
        binding.searchView.queryHint = hint?.value
    }

    private fun performSearch(query: String) {
        // Chosen from whichever page is visible before this search updates the view model.
        val screenName =
            if (isSearchResultsShowing()) "Search_SearchResult" else
                "Search_SearchDetails"

        Analytics.logEvent(
            "logEventSearchSearch",
            "screen_name" to screenName,
            "type" to
                if (isApplyingResultQuery)
                    "History" else
                    "Normal",
            "search_term" to query
        )

        // Analytics gets the raw text while the view model gets it trimmed, so " cats " is logged
        // as " cats " and searched as "cats".
        viewModel.setQuery(query.trim())

        viewModel.setSearching(true)
    }

    private fun endSearching() {
        // The delayed runnable can still fire while the activity is closing, so the view model is
        // left unchanged then.
        if (!isFinishing && !isDestroyed)
            viewModel.setSearching(false)
    }

    private fun switchPage(isSearchResultPage: Boolean) {
        if (isSearchResultPage) {
            // Reuses the fragment already holding the tag, so a repeated value does not replace a
            // page with a new copy of itself.
            val fragment = supportFragmentManager.findFragmentByTag(
                TAG_SEARCH_PAGE_HOST
            ) ?: SearchResultsFragment.Host()
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                replace(R.id.container, fragment, TAG_SEARCH_PAGE_HOST)
            }
        } else {
            val fragment = supportFragmentManager.findFragmentByTag(
                TAG_SEARCH_TRENDING
            ) ?: TrendingFragment()

            supportFragmentManager.commit {
                setReorderingAllowed(true)
                replace(R.id.container, fragment, TAG_SEARCH_TRENDING)
            }
        }
    }

    // Configure the search view to handle search interactions
    private fun setupSearchView(searchView: OrbitSearchView) {
        // Input is capped at MAX_QUERY_LENGTH, 100 characters.
        searchView.setMaxLength(MAX_QUERY_LENGTH)

        // Restore the current query text when the activity is reinitialized
        searchView.setQuery(viewModel.queryText.value, false)

        val queryTextListener = OrbitQueryTextListener().apply {
            setOnSubmit {
                onSearchSubmitted(searchView, it)
            }
            setOnTextChange {
                onSearchTextChanged(it)
            }
        }

        searchView.setOnQueryTextListener(queryTextListener)
    }

    // Handle search submission when the user confirms the query
    private fun onSearchSubmitted(searchView: OrbitSearchView, query: String?): Boolean {
        // A blank submit does not search; it hands the current hint, if any, to the view model
        // instead.
        if (query.isNullOrBlank()) {
            viewModel.queryHint.value?.let {
                viewModel.onHintSubmitted(it)
            }
        } else {
            // Cancelling the pending reset keeps a recent keystroke from turning the searching
            // flag off just after this submit turns it on.
            handler.removeCallbacks(resetSearchRunnable)

            performSearch(query)

            searchView.clearFocus()
        }

        return true
    }

    // Respond to real-time search text changes to keep the view model
    // and the search result view in sync.
    private fun onSearchTextChanged(query: String): Boolean {
        // Update the search text in the view model
        viewModel.onQueryChanged(query)

        // Schedule resetting the searching flag
        handler.removeCallbacks(resetSearchRunnable)
        // Each keystroke pushes the reset back, so it runs 50 ms after the last change unless a
        // submit cancels it first.
        handler.postDelayed(resetSearchRunnable, 50)

        return true
    }

    private fun addInitialFragment() {
        // Runs synchronously, so the trending page can be found by its tag as soon as this method
        // returns.
        supportFragmentManager.commitNow {
            add<TrendingFragment>(R.id.container, TAG_SEARCH_TRENDING)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Makes the toolbar up arrow act like the system back button.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        private const val TAG_SEARCH_PAGE_HOST = "tag_search_page_host"
        private const val TAG_SEARCH_TRENDING = "tag_search_trending"
        private const val MAX_QUERY_LENGTH = 100
    }
}
