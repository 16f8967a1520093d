package com.oplus.community.circle.ui.viewmodel

import com.dalreren.perftest.UiState2 as UiState

/**
 * Passes the follow result to the callback, if there is one.
 */
internal fun invokeFollowPopularCallback(callback: ((UiState<Boolean>) -> Unit)?, result: UiState<Boolean>) {
    // A null callback drops the result without error.
    callback?.invoke(result)
}
