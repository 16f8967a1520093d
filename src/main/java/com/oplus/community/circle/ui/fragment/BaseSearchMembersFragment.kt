/*
 * Shows paged member search results in a RecyclerView, backed by a Paging adapter built from a
 * subclass-supplied view model and item binder, with a retry footer appended. Each adapter
 * load-state change swaps the status container child between a loading screen, a blank
 * empty-result or error screen, or nothing, and toasts append or prepend errors. searchMembers
 * cancels any pending search and submits the new query's paging stream. It must run only after
 * onViewCreated, which sets up the adapter and may start the first search from arguments.
 */
package com.oplus.community.circle.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.LoadStateFooter
import com.dalreren.perftest.LoadingFragment
import com.dalreren.perftest.DiffItem
import com.dalreren.perftest.SearchMembersAdapter
import com.oplus.community.common.ui.fragment.BlankFragment
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.BaseMembersViewModel
import com.oplus.community.common.utils.showToast
import com.oplus.community.resources.R as ResR
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * BaseSearchMembersFragment is used for displaying search members
 *
 */
abstract class BaseSearchMembersFragment<T : BaseMembersViewModel<D>, D : DiffItem> :
    Fragment(R.layout.search_members_fragment) {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSearchMembersAdapter: SearchMembersAdapter<T, D>
    /**
     * Holds the newest search so that a later query cancels it and stale pages are never
     * submitted.
     */
    private var searchJob: Job? = null

    protected abstract fun createViewModel(): T

    protected abstract fun createItemBinder(): (View, D, T) -> Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mRecyclerView = view.findViewById(android.R.id.list)
        val viewModel: T = createViewModel()
        val itemBinder = createItemBinder()
        mSearchMembersAdapter = SearchMembersAdapter(viewModel, itemBinder)
        mSearchMembersAdapter.addLoadStateListener(::observeLoadState)
        val concatAdapter = mSearchMembersAdapter.withLoadStateFooter(
            LoadStateFooter(mSearchMembersAdapter::retry)
        )
        mRecyclerView.adapter = concatAdapter
        // distinctUntilChangedBy keeps only refresh changes, so append or prepend updates never
        // trigger a scroll. The list jumps to the top each time a refresh becomes NotLoading.
        viewLifecycleOwner.lifecycleScope.launch {
            mSearchMembersAdapter
                .loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter {
                    it.refresh is LoadState.NotLoading
                }.collect {
                    mRecyclerView.scrollToPosition(0)
                }
        }
        // A query passed in the arguments starts a search at once, with no delay.
        arguments?.getString("key_query_keywords")?.let {
            searchMembers(it)
        }
        LiveDataBus.getLiveEvent("event_members_click_to_top")
            .observe(viewLifecycleOwner) {
                // The scroll runs only while this fragment is visible, so hidden instances ignore
                // the shared event.
                if (isVisible) {
                    mRecyclerView.smoothScrollToPosition(0)
                }
            }
    }

    private fun observeLoadState(loadState: CombinedLoadStates) {
        // Every state change first removes the current status child, so a stale loading or error
        // screen never lingers after the state moves on.
        clearStatusFragment()
        // True once the combined refresh has finished with zero items. For example, a search with
        // no matches ends with refresh NotLoading and itemCount 0, which shows the no-result
        // screen.
        val showList = loadState.refresh is LoadState.NotLoading &&
            mSearchMembersAdapter.itemCount == 0
        showEmptyState(showList)

        // The list and the status screens follow the source refresh. A source error hides the list
        // and shows the retry screen.
        mRecyclerView.isVisible = loadState.source.refresh is LoadState.NotLoading
        showLoading(loadState.source.refresh is LoadState.Loading)
        showErrorState(loadState.source.refresh is LoadState.Error)

        // Takes the first error found among source append, source prepend, combined append and
        // combined prepend, so at most one toast is shown per state change.
        val errorState = loadState.source.append as? LoadState.Error
            ?: loadState.source.prepend as? LoadState.Error
            ?: loadState.append as? LoadState.Error
            ?: loadState.prepend as? LoadState.Error
        errorState?.run {
            showToast(requireActivity(), error.toString())
        }
    }

    private fun clearStatusFragment() {
        childFragmentManager.findFragmentById(R.id.status_container)
            ?.let { fragment ->
                childFragmentManager.beginTransaction()
                    .remove(fragment).commit()
            }
    }

    /**
     * delayMillis lets callers debounce typing. Each call cancels the previous job, so if two
     * calls arrive within the delay, only the second one loads.
     */
    fun searchMembers(query: String, delayMillis: Long = 0) {
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(delayMillis)
            // collectLatest drops a submitData still running for earlier paging data when new data
            // arrives.
            createViewModel().searchMembers(query).collectLatest { pagingData ->
                mSearchMembersAdapter.submitData(pagingData)
            }
        }
    }

    private fun showEmptyState(showList: Boolean) {
        if (showList) {
            val args = Bundle().apply {
                putInt(
                    "arg_illustration",
                    ResR.drawable.ic_illustration_no_result
                )
                putInt(
                    "arg_title_text",
                    ResR.string.nova_community_blank_no_search_result
                )
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.status_container, BlankFragment::class.java, args)
                .commit()
        }
    }

    /**
     * Unlike the empty screen, the error screen also passes retry button text.
     */
    private fun showErrorState(showErrorStatus: Boolean) {
        if (showErrorStatus) {
            val args = Bundle().apply {
                putInt("arg_illustration", ResR.drawable.ic_illustration_error)
                putInt("arg_title_text", ResR.string.nova_community_blank_error_message)
                putInt("arg_button_text", ResR.string.nova_community_blank_button_retry)
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.status_container, BlankFragment::class.java, args)
                .commit()
        }
    }

    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            childFragmentManager.beginTransaction()
                .replace(R.id.status_container, LoadingFragment())
                .commit()
        }
    }

    companion object {

    }
}
