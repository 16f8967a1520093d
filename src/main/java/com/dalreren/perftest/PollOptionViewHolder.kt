/*
 * Binds one poll option row. For a PollItem2 it reads the poll state and option, sets whether the
 * row takes taps, sets the activated and enabled flags from the state, and hands the state, option
 * and handler to the layout's variables. Other items get only the base bind.
 */
package com.dalreren.perftest

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.oplus.community.circle.R
import com.oplus.community.model.entity.PollOption
import kotlin.Pair

class PollOptionViewHolder(
    parent: ViewGroup, handler: AiAssistViewModel
) : BaseBindingViewHolder<PollOptionBinding>(
    parent, layoutId, handler
) {
    companion object {
        @LayoutRes
        val layoutId = R.layout.poll_option_layout

        /**
         * Returns (row activated, (radio enabled, text enabled)), checked in order. Example:
         * remainTime 0 gives all false. remainTime 60 with isVoted true and option.isPolled true
         * gives (true, (false, false)), marking the user's choice. remainTime 60 with isVoted
         * false gives (false, (true, true)).
         */
        private fun computeOptionStates(pollState: PollState, voted: Boolean): Pair<Boolean, Pair<Boolean, Boolean>> {
            return when {
                pollState.isEnded() -> false to (false to false)
                pollState.hasVoted() -> if (pollState.canVote()) {
                    voted to (false to false)
                } else {
                    false to (false to false)
                }

                pollState.canVote() -> if (voted) {
                    true to (true to true)
                } else {
                    false to (false to true)
                }

                else -> false to (true to true)
            }
        }

        /**
         * The vote dialog opens only when checkLoginOrRedirect returns false.
         */
        private inline fun onOptionClick(holder: PollOptionViewHolder, pollState: PollState, option: PollOption, view: View) {
            if (!ArticleNavigator.checkLoginOrRedirect()) {
                holder.handler.showVoteDialogForPoll(pollState, option)
            }
        }
    }

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        val item = bean.getItem()
        if (item is PollItem2) {
            val pollState = item.pollState
            val option = item.option

            // Taps are wired only while the poll runs and the user has not voted. Otherwise the
            // listener is removed and the root is made unclickable, so a reused holder keeps no
            // earlier tap.
            if (!pollState.isEnded() && !pollState.canVote() && !pollState.hasVoted()) {
                dataBinding?.root?.setOnClickListener { v ->
                    onOptionClick(this, pollState, option, v)
                }
            } else {
                dataBinding?.root?.setOnClickListener(null)
                dataBinding?.root?.isClickable = false
            }

            // The flags go on the views directly; the state, option and handler then go to the
            // binding variables.
            val pair = computeOptionStates(pollState, option.isPolled)
            dataBinding?.root?.isActivated = pair.first
            dataBinding?.radioIcon?.isEnabled = pair.second.first
            dataBinding?.optionText?.isEnabled = pair.second.second
            dataBinding?.setVariable(BR.status, pollState)
            dataBinding?.setVariable(BR.pollOption, option)
            dataBinding?.setVariable(BR.callback, handler)
        }
    }
}

/** The poll's time is up (as CircleArticle counts it: no time left). */
private fun PollState.isEnded(): Boolean = remainTime <= 0

private fun PollState.hasVoted(): Boolean = isVoted

/**
 * The rows show the results with the user's own choice marked: the user has voted and the poll
 * still runs. Until the user votes the options take taps, which open the vote dialog.
 */
private fun PollState.canVote(): Boolean = isVoted && !isEnded()
