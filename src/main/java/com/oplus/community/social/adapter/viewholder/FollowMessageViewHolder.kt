/*
 * Binds a follow-notification row and sends follow or unfollow requests from its two buttons. Each
 * bind sets the entity and view model through the base holder, stamps the current time, draws the
 * buttons from the message's followState and attaches click handlers. Both handlers go through
 * bindHandler. It changes the state and redraws the buttons at once, then calls the view model on
 * the IO dispatcher. Back on the main dispatcher, it settles the state by the result, but only
 * while the binding still shows the same message.
 */
package com.oplus.community.social.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import com.dalreren.perftest.BR
import com.dalreren.perftest.DateFormatter
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ContentItem
import com.dalreren.perftest.Logger
import com.dalreren.perftest.LayoutItemFollewMessageContentBinding as MessageBinding
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.social.entity.SocialMessage as Message
import com.oplus.community.social.viewmodel.MessageViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowMessageViewHolder(
    parent: ViewGroup,
    viewType: Int,
    dateFormats: DateFormatter,
    viewModel: MessageViewModel,
    private val lifecycleScope: LifecycleCoroutineScope
) : MessageBaseViewHolder<MessageBinding>(parent, viewType, viewModel) {

    /**
     * Runs once when the holder is created, not on each bind.
     */
    init {
        dataBinding?.setUser(dateFormats)
    }

    override fun onBindingView(bean: ContentItem<*>) {
        super.onBindingView(bean)
        // Captured at every bind, so displayed times are relative to the moment the row was last
        // bound.
        val time = System.currentTimeMillis()
        dataBinding?.setVariable(BR.currentTime, time)
        // Every item bound here must carry a SocialMessage; any other payload throws
        // ClassCastException.
        val info = bean.data as Message
        info.followState.bindButtons(dataBinding?.likeButton, dataBinding?.followButton)
        dataBinding?.run {
            likeButton.setOnClickListener { onFirstButtonClick(this, bean, it) }
            followButton.setOnClickListener { onSecondButtonClick(this, bean, it) }
        }
    }

    /**
     * A likeButton tap requests followUser for the message's sender.
     */
    private fun onFirstButtonClick(binding: MessageBinding, item: ContentItem<*>, view: View) {
        val entity = item.data as Message
        bindHandler(binding, entity) { uid ->
            viewModel.followUser(uid)
        }
    }

    /**
     * A followButton tap requests unfollowUser for the sender.
     */
    private fun onSecondButtonClick(binding: MessageBinding, item: ContentItem<*>, view: View) {
        val entity = item.data as Message
        bindHandler(binding, entity) { uid ->
            viewModel.unfollowUser(uid)
        }
    }

    private fun bindHandler(
        binding: MessageBinding,
        message: Message,
        method: suspend (uid: Long) -> UiState<*>
    ) {
        val followState = message.followState
        // The state changes and the buttons are redrawn before the request starts, so the tap
        // shows at once; the result handling below then keeps or reverts that change.
        followState.transform()
        followState.bindButtons(binding.likeButton, binding.followButton)
        lifecycleScope.launch(DispatcherProvider.io()) {
            // The uid comes from the message captured at click time, not from whatever the binding
            // shows later.
            val uid = message.getFromUserInfo().id
            val result = method(uid)
            withContext(DispatcherProvider.main()) {
                // The binding may have been recycled for another message meanwhile
                if (binding.entity == message) {
                    when (result) {
                        is UiState.Success -> message.followState.applyPendingState()
                        is UiState.Error -> {
                            message.followState.restorePendingState()
                            val exception = result.exception
                            Logger.d(
                                "FollowMessageViewHolder",
                                null,
                                exception
                            )

                            // Server error code 10431 toggles the follow state instead of showing
                            // a message; every other failure goes to showRequestError.
                            if (exception is ServerException && exception.code == 10431) {
                                message.followState.toggleState()
                            } else {
                                result.showRequestError()
                            }
                        }
                        else -> {}
                    }
                    // Redrawn after every result, including results that are neither Success nor
                    // Error, so the buttons match the settled state.
                    message.followState.bindButtons(binding.likeButton, binding.followButton)
                }
            }
        }
    }
}
