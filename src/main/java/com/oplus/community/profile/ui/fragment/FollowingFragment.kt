/*
 * Shows a paged list of followed accounts in a RecyclerView, with a state view that switches
 * between loading, error and list states based on the adapter's load states. The view model's flow
 * feeds pages into the adapter. The footer retries appends, and the state view's retry refreshes
 * the adapter. Bus events scroll the list to the top or reload it, and destroying the fragment
 * posts a user-info refresh event.
 */
package com.oplus.community.profile.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import dagger.hilt.android.AndroidEntryPoint
import com.dalreren.perftest.FollowingFragmentBinding
import com.oplus.community.profile.ui.viewmodels.FollowingViewModel
import com.dalreren.perftest.LoadStateFooter
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.showToast
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.adapter.FollowingAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FollowingFragment : Hilt_FollowingFragment<FollowingFragmentBinding>() {
    private val viewModel by viewModels<FollowingViewModel>()

    override fun getLayoutId(): Int = R.layout.following_fragment

    override fun onViewInflated(savedInstanceState: Bundle?, binding: FollowingFragmentBinding) {
        val adapter = FollowingAdapter(lifecycleScope, viewModel)
        adapter.addLoadStateListener { loadState ->
            updateLoadState(binding, adapter, loadState)
        }
        binding.recyclerView.adapter = adapter.withLoadStateFooter(
            LoadStateFooter(adapter::retry)
        )

        binding.stateView.setErrorRetry {
            adapter.refresh()
        }

        // The scroll runs only while the fragment is visible, so the event does nothing for a
        // hidden fragment.
        LiveDataBus.getLiveEvent<Unit>("event_following_click_to_top").observe(viewLifecycleOwner) {
            if (isVisible) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }

        LiveDataBus.getLiveEvent<Unit>("event_update_profile").observe(viewLifecycleOwner) {
            adapter.refresh()
        }

        // collectLatest drops an unfinished submitData when newer PagingData arrives, and the
        // view's lifecycle scope stops collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.followingFlow.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    private fun updateLoadState(binding: FollowingFragmentBinding, adapter: FollowingAdapter, loadState: CombinedLoadStates) {
        // Shows the loading state (2) only while the first load runs on an empty list; a refresh
        // with items already shown keeps the list visible and falls through to the append-based
        // state (4, the list, as StateLayout numbers its states and FollowersFragment uses them).
        if (loadState.refresh is LoadState.Loading && adapter.itemCount == 0) {
            binding.stateView.setState(2)
        } else if (loadState.refresh is LoadState.Error && adapter.itemCount == 0) {
            binding.stateView.setState(0)
        } else {
            // Both NotLoading and Loading appends map to 4, so only an append error leaves the
            // list for state 0.
            val extraState = when (loadState.source.append) {
                is LoadState.NotLoading -> 4
                is LoadState.Error -> 0
                else -> 4
            }
            binding.stateView.setState(extraState)
        }
        // Takes the first error in this order, so a source refresh error wins over prepend and
        // append errors. Because the listener runs on every load-state change, a lasting error may
        // be toasted more than once.
        val errorState = listOfNotNull(
            loadState.source.refresh as? LoadState.Error,
            loadState.source.prepend as? LoadState.Error,
            loadState.prepend as? LoadState.Error,
            loadState.append as? LoadState.Error,
        ).firstOrNull()

        errorState?.let {
            requireActivity().showToast(it.error.toString())
        }
    }

    override fun onDestroy() {
        // This is posted on every destroy, including configuration changes, not only when the user
        // leaves the screen.
        LiveDataBus.getLiveEvent<Unit>("event_refresh_user_info").post(Unit)
        super.onDestroy()
    }
}
