package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.CircleTab
import com.dalreren.perftest.UiState2 as UiState

/** Queries the tab list, replaces tabs on success, emits the result, then sets userReady to true.
 */
internal suspend fun LiveDataScope<UiState<List<CircleTab>>>.loadTabs(model: ExploreViewModel) {
    val tabResult = model.exploreRepository.queryTabList()
    // Tabs change only on success; any other state leaves the current tabs untouched.
    if (tabResult is UiState.Success) {
        model.tabs.clear()
        model.tabs.addAll(tabResult.data)
    }
    emit(tabResult)
    // Set after emit, on success and failure alike.
    model.setUserReady(true)
}
