/*
 * Forwards an unfollow-user result to the callback; nothing happens when the callback is null.
 */
package com.oplus.community.circle.ui.viewmodel

import com.dalreren.perftest.UiState2 as UiState

internal fun CircleArticleViewModel.handleUnFollowUser(
    callback: ((UiState<Boolean>) -> Unit)?,
    it: UiState<Boolean>
) {
    callback?.invoke(it)
}
