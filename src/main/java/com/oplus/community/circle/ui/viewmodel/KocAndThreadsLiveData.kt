package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.RecommendParams
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.utils.NetworkStateManager

/** Emits no-network if disconnected; otherwise loading, handles KOC and threads list, then success with threads-empty
 * flag and sets loadFinished to true when done.
 */
internal suspend fun LiveDataScope<UiState<Boolean>>.loadKocAndThreads(
    model: ExploreViewModel,
    recommendParams: RecommendParams?
) {
    // Returns before emitting Loading, so offline callers see only NoNetwork and loadFinished
    // stays unchanged.
    if (!NetworkStateManager.isAvailable()) {
        emit(UiState.NoNetwork)
        return
    }
    emit(UiState.Loading)
    // A null recommendParams throws here, after Loading was emitted.
    model.handleKocAndThreadsList(recommendParams!!)
    // Read only after handleKocAndThreadsList completes, so the flag reflects the new list.
    emit(UiState.Success(model.getThreadsEmpty()))
    model.setLoadFinished(true)
}
