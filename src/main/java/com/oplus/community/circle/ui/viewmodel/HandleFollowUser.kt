/*
 * Forwards a follow-user result to the callback; a null callback drops it.
 */
package com.oplus.community.circle.ui.viewmodel

import com.dalreren.perftest.UiState2 as UiState

internal fun CircleArticleViewModel.handleFollowUser(
    callback: ((UiState<Boolean>) -> Unit)?,
    it: UiState<Boolean>
) {
    callback?.invoke(it)
}
