/*
 * Binds paged followers into rows that each carry a follow button, and applies follow changes
 * optimistically. onBindViewHolder hides the button on the viewer's own entry. Otherwise it lets
 * the follower's state configure the button and attaches a click handler that acts only when the
 * login check does not redirect. bindFollowHandler flips the state at once, calls followUser on
 * the IO dispatcher, and then on Main either commits or rolls back the pending change. The state
 * lives on each UserInfo, so a later bind reads whatever the request left behind.
 */
package com.oplus.community.profile.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.PagingDataAdapter
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.FollowLogger
import com.dalreren.perftest.FollowersItemBinding
import com.dalreren.perftest.FollowersViewHolder
import com.dalreren.perftest.FollowersViewModel
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.utils.handleError as showError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowersAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val viewModel: FollowersViewModel,
) : PagingDataAdapter<UserInfo, FollowersViewHolder>(UserInfoBindingAdapter.diffCallback) {

    override fun onBindViewHolder(holder: FollowersViewHolder, position: Int) {
        // getItem returns null for a placeholder row while a page is loading, and such rows are
        // left untouched.
        getItem(position)?.let { follower ->
            holder.binding.userInfo = follower
            if (follower.isSelf) {
                holder.binding.buttonFollow.visibility = View.GONE
            } else {
                follower.getFollowState().bindButtons(holder.binding.buttonFollow, null)
                // The click handler is attached only when bindButtons has left the button visible.
                if (holder.binding.buttonFollow.visibility == View.VISIBLE) {
                    holder.binding.buttonFollow.setOnClickListener {
                        // A true result from checkLoginOrRedirect means the tap does nothing
                        // further.
                        if (!ArticleNavigator.checkLoginOrRedirect()) {
                            bindFollowHandler(holder, follower)
                            FollowLogger.logFollow("Profile_FollowingDetails")
                        }
                    }
                }
            }
        }
    }

    private fun bindFollowHandler(holder: FollowersViewHolder, follower: UserInfo) {
        // Switches the state before the request so the button changes right away.
        follower.getFollowState().transform()
        follower.getFollowState().bindButtons(
            holder.binding.buttonFollow,
            null
        )
        lifecycleScope.launch(Dispatchers.IO) {
            val state = viewModel.followUser(follower.id)
            withContext(Dispatchers.Main) {
                // The holder may have been rebound to another follower during the request. State
                // and button are updated only when the row still shows this follower.
                if (holder.binding.userInfo == follower) {
                    when (state) {
                        is UiState.Success -> {
                            follower.getFollowState().applyPendingState()
                        }
                        is UiState.Error -> {
                            // Undoes the optimistic change before deciding how to handle the
                            // error.
                            follower.getFollowState().restorePendingState()
                            // Error code 10431 toggles the follow state instead of showing the error
                            if ((state.exception as? ServerException)?.errorCode == 10431) {
                                follower.getFollowState().toggleState()
                            } else {
                                state.showError()
                            }
                        }
                        else -> {}
                    }
                    // Redraws the button from whatever state the branch above produced, including
                    // the unchanged else case.
                    follower.getFollowState().bindButtons(holder.binding.buttonFollow, null)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FollowersViewHolder {
        return FollowersViewHolder(
            FollowersItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

}
