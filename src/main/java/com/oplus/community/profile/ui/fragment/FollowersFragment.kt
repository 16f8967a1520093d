/*
 * Shows a paged list of followers by collecting the view model's pagingData into a
 * FollowersAdapter, wrapped with a footer that retries failed page loads. Each load-state change
 * is turned into a numeric state on stateLayout and, for page-load errors, a toast. A bus event
 * scrolls the list back to the top. The adapter field is shared with updateLoadState for the item
 * count and is cleared in onDestroyView.
 */
package com.oplus.community.profile.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import dagger.hilt.android.AndroidEntryPoint
import com.dalreren.perftest.LoadStateFooter as ErrorRetryFooter
import com.dalreren.perftest.FollowersFragmentBinding
import com.dalreren.perftest.FollowersViewModel
import androidx.paging.CombinedLoadStates
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.showToast
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.adapter.FollowersAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 *  粉丝列表 Fragment
 *
 */
@AndroidEntryPoint
class FollowersFragment : Hilt_FollowersFragment<FollowersFragmentBinding>() {

    private val viewModel: FollowersViewModel by viewModels()

    private var adapter: FollowersAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.followers_fragment
    }

    override fun onViewInflated(
        savedInstanceState: Bundle?,
        binding: FollowersFragmentBinding
    ) {
        val followersAdapter = FollowersAdapter(lifecycleScope, viewModel)
        adapter = followersAdapter
        followersAdapter.addLoadStateListener {
            onLoadStateChanged(binding, it)
        }
        // The footer retries failed prepend or append loads, while the stateLayout retry below
        // refreshes from scratch.
        binding.recyclerView.adapter =
            followersAdapter.withLoadStateFooter(ErrorRetryFooter(onRetry = followersAdapter::retry))

        binding.stateLayout.setErrorRetry {
            retryLoading(followersAdapter)
        }

        // The scroll runs only while the fragment is visible, so hidden instances ignore the
        // event.
        LiveDataBus.getLiveEvent<Any>("event_followers_click_to_top").observe(viewLifecycleOwner) {
            if (isVisible) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }

        // collectLatest cancels a pending submitData when newer PagingData arrives, and the
        // view-lifecycle scope ends collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Loading state until the first page is submitted
            binding.stateLayout.setState(2)
            viewModel.pagingData.collectLatest {
                followersAdapter.submitData(it)
            }
        }
    }

    private fun retryLoading(adapter: FollowersAdapter) {
        adapter.refresh()
    }

    private fun onLoadStateChanged(binding: FollowersFragmentBinding, it: CombinedLoadStates) {
        updateLoadState(binding, it)
    }

    private fun updateLoadState(
        binding: FollowersFragmentBinding,
        it: CombinedLoadStates
    ) {
        // Refresh finished without any followers
        if (it.refresh is LoadState.NotLoading && adapter?.itemCount == 0) {
            // This check comes first, so a completed refresh with 0 items shows state 1 even when
            // the source states would pick another branch.
            binding.stateLayout.setState(1)
        } else if (it.source.refresh is LoadState.Loading) {
            binding.stateLayout.setState(2)
        } else if (it.source.refresh is LoadState.Error) {
            binding.stateLayout.setState(0)
        } else {
            // This branch covers a finished refresh that has items.
            binding.stateLayout.setState(4)
        }

        // Takes the first error among the source prepend and append states, then the combined
        // ones. The toast is shown on each listener call while such an error remains.
        val errorState = it.source.prepend as? LoadState.Error
            ?: it.source.append as? LoadState.Error
            ?: it.prepend as? LoadState.Error
            ?: it.append as? LoadState.Error

        if (errorState != null) {
            requireActivity().showToast(errorState.error.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the field so that it does not keep the adapter after the view is destroyed.
        adapter = null
    }
}
