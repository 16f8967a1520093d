/*
 * Shows the blocked-user list and loads it through BlackListViewModel, redrawing from two flows
 * the view model exposes: the user list and the outcome of each request. A refresh comes from the
 * initial load, the pull-to-refresh gesture or the empty and error retry buttons, and it resets
 * paging. Loading the next page comes only from the PageHelper callback. The adapter and page
 * helper live only as long as the view: they are built in onViewInflated and dropped in
 * onDestroyView.
 */
package com.oplus.community.profile.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FragmentBlackListBinding
import com.dalreren.perftest.PageHelper
import com.dalreren.perftest.UiState2
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.adapter.BlackListAdapter
import com.oplus.community.profile.ui.viewmodels.BlackListViewModel
import kotlinx.coroutines.flow.collectLatest
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BlackListFragment : Hilt_BlackListFragment<FragmentBlackListBinding>() {
    override fun getLayoutId(): Int = R.layout.black_list_fragment

    private val viewModel: BlackListViewModel by viewModels()
    private var pageHelper: PageHelper? = null
    private var adapter: BlackListAdapter? = null

    override fun onViewInflated(
        savedInstanceState: Bundle?,
        binding: FragmentBlackListBinding
    ) {
        // The adapter gets the fragment's lifecycleScope, not the view's, along with the view
        // model itself.
        adapter = BlackListAdapter(lifecycleScope, viewModel)

        // The trailing lambda asks for the next page without a reset or loading screen; the
        // refresh layout's own load-more is turned off below, so this is the only paging trigger.
        pageHelper = PageHelper(binding.blackList, false, null) {
            loadData(binding, isRefresh = false, isShowLoading = false)
        }.apply {
            adapter?.let { setAdapter(it) }
        }

        binding.stateLayout.setEmptyRetry { loadData(binding, isRefresh = true, isShowLoading = true) }
        binding.stateLayout.setErrorRetry { loadData(binding, isRefresh = true, isShowLoading = true) }

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)

        binding.refreshLayout.setOnRefreshListener {
            loadData(binding, isRefresh = true, isShowLoading = false)
        }

        // observer black list data
        viewLifecycleOwner.lifecycleScope.launch(DispatcherProvider.main()) {
            // collectLatest drops unfinished handling when a newer value arrives, and a null value
            // changes nothing. A non-empty emission is not shown directly; the adapter is filled
            // from the view model's snapshot instead.
            viewModel.usersState.collectLatest { users ->
                if (users != null) {
                    if (users.isEmpty()) {
                        adapter?.setList(ArrayList())
                        // empty
                        binding.stateLayout.setState(1)
                    } else {
                        adapter?.setList(viewModel.getUserSnapshot())
                    }
                }
            }
        }

        // observer data state
        viewLifecycleOwner.lifecycleScope.launch(DispatcherProvider.main()) {
            viewModel.resultState.collectLatest {
                it ?: return@collectLatest
                // resultState holds a pair whose first element is itself a pair; the inner first
                // value is the refresh flag of the request that produced this result.
                val isRefresh = it.first.first
                val state = it.second
                if (state is UiState2.Success) {
                    if (isRefresh) {
                        binding.refreshLayout.finishRefresh()
                    }
                    adapter?.setList(viewModel.getUserSnapshot())
                    if (viewModel.getUserSnapshot().isEmpty()) {
                        // empty
                        binding.stateLayout.setState(1)
                    } else {
                        // content
                        binding.stateLayout.setState(4)
                    }
                    // The page helper is told only when hasMore is true; when it is false, nothing
                    // is sent to it here.
                    if (state.data.hasMore) {
                        pageHelper?.finishLoadMore()
                    }
                } else if (state is UiState2.Error) {
                    // A failed refresh stops the pull animation and shows the error page. A failed
                    // next-page load only marks the page helper, so rows already shown stay
                    // visible.
                    if (isRefresh) {
                        binding.refreshLayout.finishRefresh()
                        // error
                        binding.stateLayout.setState(0)
                    } else {
                        pageHelper?.finishLoadMoreWithError()
                    }
                    state.showRequestError(com.oplus.community.resources.R.string.nova_community_server_error)
                }
            }
        }
        // The first load is a refresh with the loading screen, issued after both collectors have
        // been launched.
        loadData(binding, isRefresh = true, isShowLoading = true)
    }

    /**
     * load data
     */
    private fun loadData(
        binding: FragmentBlackListBinding,
        isRefresh: Boolean,
        isShowLoading: Boolean
    ) {
        if (isShowLoading) {
            // loading
            binding.stateLayout.setState(2)
        }
        if (isRefresh) {
            pageHelper?.reset()
        }
        viewModel.getBlackList(isRefresh)
    }

    /**
     * Both fields are nulled because the page helper holds binding.blackList; onViewInflated
     * recreates them for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pageHelper = null
        adapter = null
    }
}
