/*
 * Shows a paged list of members from a subclass's view model, and uses a child fragment in a
 * container to show loading, empty and error states. onViewCreated builds a BindingPagingAdapter
 * from the subclass's view model and item binder. It feeds the adapter paging data from
 * cachedMembers while the view lifecycle is at least started, and it listens to the adapter's load
 * states. On each load-state change, the current child fragment is removed and then replaced with
 * the overlay that matches the refresh state. A bus event scrolls the list to the top, while
 * button clicks and successful results passed to handleResult refresh the adapter.
 */
package com.oplus.community.circle.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.BindingPagingAdapter
import com.dalreren.perftest.DiffItem
import com.dalreren.perftest.LoadStateFooter
import com.dalreren.perftest.LoadingFragment
import com.dalreren.perftest.UiState2
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.BaseMembersViewModel
import com.oplus.community.common.ui.fragment.BlankFragment
import com.oplus.community.common.ui.fragment.OnButtonClickListener
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.common.utils.showToast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Subclasses supply the view model and the item binder, and the layout must contain
 * android.R.id.list for the list and R.id.container for the state overlays.
 */
abstract class BaseStaticMembersFragment<T : BaseMembersViewModel<D>, D : DiffItem> : Fragment(R.layout.manage_members_fragment), OnButtonClickListener {

    private lateinit var mStaticMembersAdapter: BindingPagingAdapter<T, D>
    private lateinit var mRecyclerView: RecyclerView

    protected abstract fun createViewModel(): T
    protected abstract fun createItemBinder(): (View, D, T) -> Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mRecyclerView = view.findViewById(android.R.id.list)
        val model = createViewModel()
        val bindHandler = createItemBinder()
        mStaticMembersAdapter = BindingPagingAdapter(model, bindHandler)
        // The listener is added before any data is submitted, so the first refresh states also
        // reach observeLoadState.
        mStaticMembersAdapter.addLoadStateListener(::observeLoadState)
        // The footer receives the adapter's retry, so a failed append or prepend can be retried
        // from the bottom of the list.
        mRecyclerView.adapter =
            mStaticMembersAdapter.withLoadStateFooter(LoadStateFooter(mStaticMembersAdapter::retry))
        // collectLatest drops the submission of an older PagingData as soon as a newer one is
        // emitted.
        viewLifecycleOwner.lifecycleScope.launch {
            createViewModel().cachedMembers
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { pagingData ->
                    mStaticMembersAdapter.submitData(pagingData)
                }
        }
        // The event payload is ignored and only acts as a signal to scroll.
        LiveDataBus.getLiveEvent<Any>("event_members_click_to_top").observe(viewLifecycleOwner, ::scrollToTop)
    }

    private fun observeLoadState(loadState: CombinedLoadStates) {
        // Fragment transactions committed after the state is saved would throw, so load-state
        // changes that arrive then are skipped.
        if (childFragmentManager.isStateSaved) {
            return
        }
        // The old overlay is removed first, so if none of the checks below matches, the container
        // ends up empty. For example, after a refresh that loads items, only the list remains.
        clearChildFragment()

        // The empty page needs both a finished refresh and zero items. A refresh that returns no
        // rows shows the no-content illustration.
        val isLoadComplete =
            loadState.refresh is LoadState.NotLoading && mStaticMembersAdapter.itemCount == 0
        showEmptyState(isLoadComplete)

        // Show the list.
        mRecyclerView.isVisible = loadState.source.refresh is LoadState.NotLoading

        // Show loading spinner during the initial load.
        val isLoading = loadState.source.refresh is LoadState.Loading
        showLoading(isLoading)

        // Show network error on initial load or refresh.
        val isError = loadState.source.refresh is LoadState.Error
        showErrorState(isError)

        // Show the first error reported by any load.
        val error = loadState.source.append as? LoadState.Error
            ?: loadState.source.prepend as? LoadState.Error
            ?: loadState.append as? LoadState.Error
            ?: loadState.prepend as? LoadState.Error
        error?.let {
            requireActivity().showToast(it.error.toString())
        }
    }

    /** 查询结果进行处理 */
    protected fun <R> handleResult(result: UiState2<R>) {
        // Only a Success reloads the list and jumps back to position 0. Other states are ignored.
        if (result is UiState2.Success<*>) {
            mStaticMembersAdapter.refresh()
            mRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * A click reloads the list from the start through the adapter.
     */
    override fun onClick(v: View) {
        mStaticMembersAdapter.refresh()
    }

    private fun scrollToTop(value: Any) {
        // The scroll is skipped when the fragment is hidden or not added, so a tab that is not on
        // screen keeps its position.
        if (isVisible) {
            mRecyclerView.smoothScrollToPosition(0)
        }
    }

    private fun clearChildFragment() {
        val fragment = childFragmentManager.findFragmentById(R.id.container)
        if (fragment != null) {
            val childTransaction = childFragmentManager.beginTransaction()
            childTransaction.remove(fragment)
            childTransaction.commit()
        }
    }

    private fun showEmptyState(show: Boolean) {
        if (show) {
            val childTransaction = childFragmentManager.beginTransaction()
            childTransaction.replace(
                R.id.container,
                BlankFragment::class.java,
                Bundle().apply {
                    putInt(
                        "arg_illustration",
                        com.oplus.community.resources.R.drawable.ic_illustration_no_content,
                    )
                    putInt(
                        "arg_title_text",
                        com.oplus.community.resources.R.string.no_content,
                    )
                },
            )
            // Make sure the transactions are executed immediately instead of async.
            childTransaction.commitNow()
        }
    }

    private fun showErrorState(show: Boolean) {
        if (show) {
            // The title depends on whether a network is available, and both variants carry a retry
            // button.
            if (NetworkStateManager.isAvailable()) {
                val childTransaction = childFragmentManager.beginTransaction()
                childTransaction.replace(
                    R.id.container,
                    BlankFragment::class.java,
                    Bundle().apply {
                        putInt(
                            "arg_illustration",
                            com.oplus.community.resources.R.drawable.ic_illustration_error,
                        )
                        putInt(
                            "arg_title_text",
                            com.oplus.community.resources.R.string.nova_community_blank_error_message,
                        )
                        putInt(
                            "arg_button_text",
                            com.oplus.community.resources.R.string.nova_community_blank_button_retry,
                        )
                    },
                )
                childTransaction.commit()
            } else {
                val childTransaction = childFragmentManager.beginTransaction()
                childTransaction.replace(
                    R.id.container,
                    BlankFragment::class.java,
                    Bundle().apply {
                        putInt(
                            "arg_illustration",
                            com.oplus.community.resources.R.drawable.ic_illustration_error,
                        )
                        putInt(
                            "arg_title_text",
                            com.oplus.community.resources.R.string.no_network,
                        )
                        putInt(
                            "arg_button_text",
                            com.oplus.community.resources.R.string.nova_community_blank_button_retry,
                        )
                    },
                )
                childTransaction.commit()
            }
        }
    }

    private fun showLoading(show: Boolean) {
        // Passing false does nothing here, because observeLoadState has already removed the
        // previous overlay.
        if (show) {
            val childTransaction = childFragmentManager.beginTransaction()
            childTransaction.replace(R.id.container, LoadingFragment())
            childTransaction.commit()
        }
    }
}
