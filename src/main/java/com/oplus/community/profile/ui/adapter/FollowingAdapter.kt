package com.oplus.community.profile.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.PagingDataAdapter
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FollowLogger
import com.dalreren.perftest.FollowingItemBinding
import com.dalreren.perftest.FollowingViewHolder
import com.oplus.community.profile.ui.viewmodels.FollowingViewModel
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.utils.handleError
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Paged adapter for displaying following users
 *
 * This adapter is responsible for:
 * - Managing the display of the following users list
 * - Handling follow/unfollow actions for individual users
 * - Showing the pending follow state right away and settling it once the request returns
 *
 * @property lifecycleScope Coroutine scope in which follow/unfollow requests run
 * @property viewModel ViewModel that handles the actual follow/unfollow operations
 */
class FollowingAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val viewModel: FollowingViewModel
) : PagingDataAdapter<UserInfo, FollowingViewHolder>(FollowingBindingAdapter.diffCallback) {

    /**
     * Handle follow button click for a user
     *
     * Does nothing when the navigator blocks the action.
     *
     * @param followingHolder ViewHolder for the user's item
     * @param userInfo User information object to update
     * @param view Clicked view (unused)
     */
    private fun onFollowClick(followingHolder: FollowingViewHolder, userInfo: UserInfo, view: View) {
        // The blocked case returns before any state change, so nothing pending is left behind.
        if (ArticleNavigator.checkLoginOrRedirect()) {
            return
        }
        bindHandler(followingHolder, userInfo, true) {
            FollowLogger.logFollow("Profile_FollowingDetails")
            viewModel.followUser(it)
        }
    }

    /**
     * Handle unfollow button click for a user
     *
     * @param followingHolder ViewHolder for the user's item
     * @param userInfo User information object to update
     * @param view Clicked view (unused)
     */
    private fun onUnfollowClick(followingHolder: FollowingViewHolder, userInfo: UserInfo, view: View) {
        bindHandler(followingHolder, userInfo, false) {
            FollowLogger.logUnfollow("Profile_FollowingDetails")
            viewModel.unfollowUser(it)
        }
    }

    /**
     * Centralized follow/unfollow state management
     *
     * This method implements the core follow/unfollow logic with the following process:
     * 1. Immediately updates the follow state visually
     * 2. Calls the given operation asynchronously
     * 3. Verifies the ViewHolder is still displaying the same user
     * 4. Handles success/failure responses with appropriate state management
     * 5. On error code 10431 toggles the state instead of showing the error
     * 6. Updates the manual follow state according to the outcome
     *
     * @param holder ViewHolder to update
     * @param following User information object
     * @param isDisplayFollowing Whether the action leads to following (true) or unfollowing (false)
     * @param method Network operation to perform (follow or unfollow)
     */
    private fun bindHandler(
        holder: FollowingViewHolder,
        following: UserInfo,
        isDisplayFollowing: Boolean,
        method: suspend (Long) -> UiState<Any>
    ) {
        // The state object is the one stored on the item, so the change made here is seen by every
        // later bind of this user until the request settles.
        val state = following.getFollowState()
        // Applies the pending state before the request so the button flips at once; the outcome
        // below either commits or restores it.
        state.transform()
        holder.bind(state, viewModel.isTargetUserActive())
        // The request runs in the lifecycle scope, so it is cancelled with that lifecycle and the
        // later steps never run then.
        lifecycleScope.launch(DispatcherProvider.main()) {
            val result = method(following.id)
            withContext(DispatcherProvider.main()) {
                // The holder may have been recycled for another user while the request ran;
                // binding the result then would show this user's state on someone else's row.
                if (holder.binding.userInfo != following) {
                    return@withContext
                }

                when (result) {
                    is UiState.Success -> {
                        // Success commits the pending state, then records the manual state in the
                        // direction of the action.
                        following.getFollowState().applyPendingState()
                        following.getFollowState().updateManualState(isDisplayFollowing)
                    }

                    is UiState.Error -> {
                        // Any error first undoes the optimistic change so the row matches the
                        // server again.
                        following.getFollowState().restorePendingState()
                        val exception = result.exception
                        // Code 10431 is settled by toggling the state instead of showing an error
                        // message; every other error reaches the user.
                        if (exception is ServerException && exception.errorCode == 10431) {
                            following.getFollowState().toggleState()
                        } else {
                            result.handleError()
                        }
                        // After an error the manual state is recorded opposite to the attempted
                        // action.
                        following.getFollowState().updateManualState(!isDisplayFollowing)
                    }
                    else -> {}
                }
                // Rebinds with the settled state so the row no longer shows the pending one.
                holder.bind(following.getFollowState(), viewModel.isTargetUserActive())
            }
        }
    }

    /**
     * Binds user information to the ViewHolder and sets up interaction listeners
     *
     * This method handles the core item binding logic, including:
     * - Skipping positions without an item
     * - Hiding the follow buttons for the current user
     * - Initial follow state binding
     * - Click listener configuration for follow/unfollow actions
     *
     * @param holder ViewHolder to bind data to
     * @param position Position in the data list to retrieve item from
     */
    override fun onBindViewHolder(
        holder: FollowingViewHolder,
        position: Int
    ) {
        // A null item is a page placeholder not yet loaded; the row is left as is until the real
        // item arrives.
        val userInfo = getItem(position) ?: return
        holder.binding.userInfo = userInfo

        // The own entry hides both buttons and gets no click listeners, so the user can never
        // follow or unfollow themselves here.
        if (userInfo.isSelf) {
            holder.binding.buttonFollow.visibility = View.GONE
            holder.binding.buttonUnfollow.visibility = View.GONE
            return
        }

        holder.bind(userInfo.getFollowState(), viewModel.isTargetUserActive())
        // Listeners are set on every bind, which replaces those left by the previous user of a
        // recycled holder.
        holder.binding.buttonFollow.setOnClickListener {
            onFollowClick(holder, userInfo, it)
        }
        holder.binding.buttonUnfollow.setOnClickListener {
            onUnfollowClick(holder, userInfo, it)
        }
    }

    /**
     * Creates a new ViewHolder instance for the RecyclerView
     *
     * Inflates the FollowingItemBinding layout and wraps it in a FollowingViewHolder.
     * The viewType parameter is ignored since all items have the same layout.
     *
     * @param parent The ViewGroup into which the new View will be added
     * @param viewType ViewType of the new View (ignored in this implementation)
     * @return A new FollowingViewHolder that holds a View representing the items
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FollowingViewHolder {
        val binding = FollowingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FollowingViewHolder(binding)
    }
}
