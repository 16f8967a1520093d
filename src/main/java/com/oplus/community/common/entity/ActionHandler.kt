package com.oplus.community.common.entity

import com.dalreren.perftest.UiState2

/**
 * What a row's follow buttons ([FollowUser.bind]) ask of the screen that shows the row: the login
 * page for a viewer who is not signed in, the follow and unfollow requests (whose result the
 * buttons wait for), and each change of the follow state as the buttons show it.
 */
interface ActionHandler {
    fun gotoLogin()

    fun handleFollowForArticle(userId: Long, position: Int, callback: (UiState2<Boolean>) -> Unit) {}

    fun handleUnFollowForArticle(userId: Long, position: Int, callback: (UiState2<Boolean>) -> Unit) {}

    fun onFollowStateUpdate(state: FollowState.State) {}
}
