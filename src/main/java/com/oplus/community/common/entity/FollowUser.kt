/*
 * Models a user's follow relationship and drives a pair of follow/unfollow loading buttons for it.
 * `bind` hides both buttons for the login user; otherwise it stores weak references to them,
 * pushes the current state to the `ActionHandler` and wires click listeners. A click sends a
 * logged-out user to login. A logged-in click first transforms the `FollowState` and redraws, then
 * asks the handler to do the request. The handler's result then applies or restores the pending
 * state and redraws. `FollowState` is created lazily, so every path reads it through
 * `getFollowState`.
 */
package com.oplus.community.common.entity

import android.view.View
import com.garberex.appcompat.button.COUILoadingButton
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.UiState2
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.resources.R
import java.lang.ref.WeakReference

class FollowUser(
    val userId: Long?,
    private val userRelation: Int?
) {
    /**
     * Marked transient so serializers that honour the JVM modifier skip it, and it is rebuilt
     * lazily from `userId` and `userRelation` on the next `getFollowState` call.
     */
    @Transient
    private var followState: FollowState? = null

    fun getFollowState(): FollowState {
        if (followState == null) {
            // A null `userId` or `userRelation` falls back to 0 before the state is built.
            followState = FollowState.create(userId ?: 0L, stateForRelation(userRelation ?: 0))
        }
        // Never null here, because the branch above fills it on first use.
        return followState!!
    }

    /**
     * Weak references let the views be collected while this model lives on. After collection
     * `get()` returns null and `clickPendingButton` does nothing.
     */
    private var followButtonRef: WeakReference<COUILoadingButton>? = null
    private var unfollowButtonRef: WeakReference<COUILoadingButton>? = null

    /**
     * The login-user check uses the `userId` argument, not the `userId` property.
     */
    fun bind(userId: Long, followButton: COUILoadingButton?, unfollowButton: COUILoadingButton?, position: Int,handler:ActionHandler) {
        with(LiteUser) {
            if (isLoginUser(userId)) {
                followButton?.visibility = View.GONE
                unfollowButton?.visibility = View.GONE
            } else {
                followButtonRef = WeakReference(followButton)
                unfollowButtonRef = WeakReference(unfollowButton)

                // The handler hears the current state before any click, so its own UI starts in
                // step with the buttons.
                handler.onFollowStateUpdate(getFollowState().state)
                followButton?.setDrawableColor(followButton.context.getColor(R.color.color_primary))
                getFollowState().bindButtons(followButton, unfollowButton)
                // The listeners capture the buttons and position passed to this call, not the
                // weakly held references.
                followButton?.setOnClickListener { onFollowClick(handler,this@FollowUser, userId, followButton, unfollowButton, position, it) }
                unfollowButton?.setOnClickListener { onUnfollowClick(handler,this@FollowUser,userId, followButton, unfollowButton, position, it) }
            }
        }
    }

    /**
     * Replays a click on whichever button matches the current state: unfollow when Followed,
     * follow when Unfollowed.
     */
    fun clickPendingButton() {
        if (getFollowState().state == FollowState.State.Followed) {
            unfollowButtonRef?.get()?.callOnClick()
        }
        if (getFollowState().state == FollowState.State.Unfollowed) {
            followButtonRef?.get()?.callOnClick()
        }
    }

    /**
     * Runs before the request is sent, so the buttons show the transformed state while the request
     * is in flight.
     */
    private fun refreshButtons(followButton: COUILoadingButton?, unfollowButton: COUILoadingButton?) {
        with(getFollowState()) {
            transform()
            bindButtons(followButton, unfollowButton)
        }
    }

    private fun onFollowClick(handler:ActionHandler, user:FollowUser, userId: Long, followButton: COUILoadingButton?, unfollowButton: COUILoadingButton?, position: Int, it: View?) {
        // A logged-out user is sent to login and the follow state is left untouched.
        if (!AccountManager2.getInstance().isLoggedIn()) {
            handler.gotoLogin()
        } else {
            user.followArticle(userId, followButton, unfollowButton, position,handler)
        }
    }

    private fun followArticle(userId: Long, followButton: COUILoadingButton?, unfollowButton: COUILoadingButton?, position: Int,handler:ActionHandler) {
        refreshButtons(followButton, unfollowButton)
        handler.onFollowStateUpdate(getFollowState().state)
        // The lambda runs when the handler delivers a `UiState2` result, and the buttons are then
        // redrawn from the settled state.
        handler.handleFollowForArticle(userId, position) { onFollowResult(this, followButton, unfollowButton,handler,it) }
    }

    private fun onUnfollowClick(handler:ActionHandler, user:FollowUser,userId: Long, followButton: COUILoadingButton?, unfollowButton: COUILoadingButton?, position: Int, it: View?) {
        if (!AccountManager2.getInstance().isLoggedIn()) {
            handler.gotoLogin()
        } else {
            user.unfollowArticle(userId, followButton, unfollowButton, position,handler)
        }
    }

    private fun unfollowArticle(userId: Long, followButton: COUILoadingButton?, unfollowButton: COUILoadingButton?, position: Int,handler: ActionHandler) {
        refreshButtons(followButton, unfollowButton)
        handler.onFollowStateUpdate(getFollowState().state)
        handler.handleUnFollowForArticle(userId, position) { onUnfollowResult(this, followButton, unfollowButton,handler,it) }
    }

    private fun onFollowResult(user:FollowUser, followButton: COUILoadingButton?, unfollowButton: COUILoadingButton?,handler: ActionHandler,it: UiState2<Boolean>) {
        user.handleResult(it, followButton, unfollowButton)
        handler.onFollowStateUpdate(user.getFollowState().state)
    }

    private fun onUnfollowResult(user:FollowUser, followButton: COUILoadingButton?, unfollowButton: COUILoadingButton?,handler: ActionHandler,it: UiState2<Boolean>) {
        user.handleResult(it, followButton, unfollowButton)
        handler.onFollowStateUpdate(user.getFollowState().state)
    }

    /**
     * Success applies the pending state. Error restores it, then toggles the state for server code
     * 10431 or shows the request error otherwise. Any other `UiState2` only redraws the buttons.
     */
    private fun handleResult(it: UiState2<Boolean>, followButton: COUILoadingButton?, unfollowButton: COUILoadingButton?) {
        if (it is UiState2.Success) {
            getFollowState().applyPendingState()
        } else if (it is UiState2.Error) {
            getFollowState().restorePendingState()
            val exception = it.exception
            if (exception is ServerException && exception.errorCode == 10431) {
                getFollowState().toggleState()
            } else {
                it.showRequestError()
            }
        }
        getFollowState().bindButtons(followButton, unfollowButton)
    }

    /**
     * Equality uses only `userId` and `userRelation`, so instances with different follow state or
     * bound buttons still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowUser) return false

        if (userId != other.userId) return false
        if (userRelation != other.userRelation) return false

        return true
    }

    override fun hashCode(): Int {
        // `hashCode` on a null `Long?` gives 0 in Kotlin, so a null id hashes like 0.
        var result = userId.hashCode()
        result = 31 * result + userRelation.hashCode()
        return result
    }

    override fun toString(): String {
        return "FollowUser(userId=$userId, userRelation=$userRelation)"
    }
}
