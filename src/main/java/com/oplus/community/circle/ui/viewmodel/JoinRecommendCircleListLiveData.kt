package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.entity.CircleInfoDTO

/** Emits loading, joins the given recommended circles and emits the result.
 */
internal suspend fun LiveDataScope<UiState<String>>.joinRecommendCircles(
    model: ExploreViewModel,
    list: List<CircleInfoDTO>?
) {
    emit(UiState.Loading)
    // A null list throws here, after Loading was already emitted, so observers may be left at
    // Loading.
    val joinResult = model.exploreRepository.joinRecommendCircleList(list!!)
    emit(joinResult)
}
