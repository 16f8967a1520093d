/*
 * Calls the repository to switch one push setting and reports the outcome through the LiveData
 * scope as a single-use event.
 */
package com.oplus.community.data.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.UiState2
import kotlin.Pair

/**
 * Provides push switch live data.
 *
 */
internal suspend fun pushSwitchLiveData(
    presenter: AppGlobalPresenter,
    data: Pair<String, Boolean>,
    lifecycleScope: LiveDataScope<ConsumableEvent<Pair<String, Any>>>,
) {
    val globalRepository = presenter.globalRepository
    val target = data.first
    val value = data.second
    // On success the original pair is emitted, so its second value is the Boolean that was set. On
    // error the exception takes that place instead. Any other state emits nothing.
    when (
        val result =
            globalRepository.openPush(target, value)
    ) {
        is UiState2.Success<*> -> lifecycleScope.emit(ConsumableEvent(data))
        is UiState2.Error -> lifecycleScope.emit(
            ConsumableEvent(
                Pair(
                    target,
                    result.exception as Any
                )
            )
        )
        else -> {}
    }
}
