/*
 * Forwards the unfollow result to the callback; a null callback means nothing happens.
 */
package com.oplus.community.circle.ui.viewmodel

import com.dalreren.perftest.UiState2 as UiState

internal fun invokeUnFollowPopularCallback(callback: ((UiState<Boolean>) -> Unit)?, result: UiState<Boolean>) {
    callback?.invoke(result)
}
