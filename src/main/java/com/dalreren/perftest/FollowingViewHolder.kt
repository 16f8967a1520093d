package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.FollowState

/**
 * A row of the following list; the adapter binds the user through [binding] and draws the follow
 * and unfollow buttons from the user's follow state with [bind].
 */
class FollowingViewHolder(val binding: FollowingItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Draws both buttons from [state]. [isOwnList] is true when the list is the signed-in user's
     * own; the buttons follow the state either way.
     */
    fun bind(state: FollowState, isOwnList: Boolean) {
        state.bindButtons(binding.buttonFollow, binding.buttonUnfollow)
    }
}
