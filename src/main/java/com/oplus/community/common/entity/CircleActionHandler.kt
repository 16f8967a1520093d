/*
 * Drives the join and quit buttons of a circle row. bind decides whether the buttons appear and
 * wires their clicks, and each click checks login before handing the request to CircleCallback.
 * One FollowState is shared by every step, built on first use from isShowJoinCircle, and rebound
 * to the buttons after each change. transform is called before a result is handled; a Success then
 * calls applyPendingState and an Error calls restorePendingState. Results come back through
 * lambdas passed to the callback, and handleResult then updates the DTO's identity and asks the
 * callback to refresh the row.
 */
package com.oplus.community.common.entity

import android.view.View
import androidx.core.view.isVisible
import com.garberex.appcompat.button.COUILoadingButton
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.CircleCallback
import com.dalreren.perftest.UiState2
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.common.utils.showToast
import com.oplus.community.resources.R

data class CircleActionHandler(
    var isShowJoinCircle: Boolean
) {
    @Transient
    private var followState: FollowState? = null

    // Created lazily, as the transient field may be missing after deserialization
    fun getFollowState(): FollowState {
        var state = followState
        if (state == null) {
            // Shown buttons get VISIBLE and hidden ones INVISIBLE, which keeps their layout space.
            // The start state follows isShowJoinCircle, e.g. true gives unfollowedState.
            state = FollowState.withVisibilityModifier { view, visible ->
                view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            }.create(if (isShowJoinCircle) FollowState.unfollowedState else FollowState.followedState)
            followState = state
        }
        return state
    }

    fun bind(
        circleInfoDTO: CircleInfoDTO,
        joinCircleButton: COUILoadingButton?,
        quiteCircleButton: COUILoadingButton?,
        position: Int,
        callback: CircleCallback
    ) {
        val isLoginIn = AccountManager2.instance().isLoggedIn()
        // Buttons appear only for a logged-in user on a circle that is not the special type and
        // has isOpenHeader set. Otherwise both become GONE through isVisible = false, which frees
        // their space, unlike the INVISIBLE used by FollowState.
        if (isLoginIn && !circleInfoDTO.isSpecialTypeValue && circleInfoDTO.isOpenHeader) {
            joinCircleButton?.setDrawableColor(
                joinCircleButton.context.getColor(R.color.color_primary)
            )
            getFollowState().bindButtons(joinCircleButton, quiteCircleButton)
            // The listeners capture this DTO and position, and binding the same buttons again
            // replaces them.
            joinCircleButton?.setOnClickListener {
                onJoinClick(circleInfoDTO, callback, joinCircleButton, quiteCircleButton, position, it)
            }
            quiteCircleButton?.setOnClickListener {
                onQuitClick(callback, circleInfoDTO, position, joinCircleButton, quiteCircleButton, it)
            }
        } else {
            joinCircleButton?.isVisible = false
            quiteCircleButton?.isVisible = false
        }
    }

    private fun onJoinClick(
        dto: CircleInfoDTO,
        callback: CircleCallback,
        button: COUILoadingButton?,
        button1: COUILoadingButton?,
        position: Int,
        view: View
    ) {
        // The event is logged before the login check, so it is recorded even when the tap ends in
        // gotoLogin.
        Analytics.logEvent(
            "logEventJoinCircleEntry",
            "screen_name" to "Circle_AllCircleList",
            "circle_id" to dto.id,
            "circle_name" to dto.name
        )
        if (!AccountManager2.instance().isLoggedIn()) {
            callback.gotoLogin()
            return
        }
        joinCircle(dto, button, button1, position, callback)
    }

    private fun joinCircle(
        circleInfoDTO: CircleInfoDTO,
        joinCircleButton: COUILoadingButton?,
        quiteCircleButton: COUILoadingButton?,
        position: Int,
        callback: CircleCallback
    ) {
        // transform runs here before the join request is sent. The quit path runs it only after
        // the dialog reports a result.
        resetFollowState(joinCircleButton, quiteCircleButton)
        callback.handleJoinCircle(circleInfoDTO, position) {
            handleResult(
                true, circleInfoDTO, position, it, joinCircleButton, quiteCircleButton, callback
            )
        }
    }

    private fun resetFollowState(joinCircleButton: COUILoadingButton?, quiteCircleButton: COUILoadingButton?) {
        getFollowState().apply {
            transform()
            bindButtons(joinCircleButton, quiteCircleButton)
        }
    }

    private fun onQuitClick(
        callback: CircleCallback,
        dto: CircleInfoDTO,
        position: Int,
        button: COUILoadingButton?,
        button1: COUILoadingButton?,
        view: View
    ) {
        if (!AccountManager2.instance().isLoggedIn()) {
            callback.gotoLogin()
            return
        }
        // The callback shows the dialog and reports the outcome through this lambda; no analytics
        // event is logged on the quit path.
        callback.showQuiteCircleDialog(dto, position) {
            handleQuitResult(dto, button, button1, position, callback, it)
        }
    }

    private fun handleQuitResult(
        circleInfoDTO: CircleInfoDTO,
        joinCircleButton: COUILoadingButton?,
        quiteCircleButton: COUILoadingButton?,
        position: Int,
        callback: CircleCallback,
        result: UiState2<Boolean>,
    ) {
        resetFollowState(joinCircleButton, quiteCircleButton)
        handleResult(
            false, circleInfoDTO, position, result, joinCircleButton, quiteCircleButton, callback
        )
    }

    private fun handleResult(
        isJoinCircle: Boolean,
        circleInfoDTO: CircleInfoDTO,
        position: Int,
        result: UiState2<Boolean>,
        joinCircleButton: COUILoadingButton?,
        quiteCircleButton: COUILoadingButton?,
        callback: CircleCallback
    ) {
        when (result) {
            is UiState2.Success -> {
                getFollowState().applyPendingState()
                if (isJoinCircle) {
                    circleInfoDTO.setDefaultIdentity()
                    // The toast takes the join button's context, so it is skipped when that button
                    // is null.
                    joinCircleButton?.context?.let {
                        showToast(it, R.string.all_circle_list_joined_hint)
                    }
                } else {
                    circleInfoDTO.setAdminIdentity()
                }
                callback.handleRefreshUI(isJoinCircle, circleInfoDTO, position)
            }

            is UiState2.Error -> {
                // The pending state is restored before the code check, so for code 10431
                // toggleState acts on the restored state.
                getFollowState().restorePendingState()
                // Server error 10431 switches the state instead of showing an error toast
                if (result.exception is ServerException && result.exception.code == 10431) {
                    getFollowState().toggleState()
                } else {
                    result.showRequestError()
                }
            }

            else -> {}
        }
        // Runs after every outcome, including the ignored states, so the buttons are rebound each
        // time.
        getFollowState().bindButtons(joinCircleButton, quiteCircleButton)
    }
}
