package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.CircleBanner as ExploreBannerData
import com.dalreren.perftest.UiState2 as UiState

/** Queries the banner list, replaces banners on success, emits the result, then sets exploreReady to true.
 */
internal suspend fun LiveDataScope<UiState<List<ExploreBannerData>>>.loadBanners(model: ExploreViewModel) {
    val bannerResult = model.exploreRepository.queryBannerList()
    // Banners are replaced only on success, so a failed query keeps the previous list instead of
    // clearing it.
    if (bannerResult is UiState.Success) {
        model.banners.clear()
        model.banners.addAll(bannerResult.data)
    }
    emit(bannerResult)
    // Runs after emit whether the query succeeded or not.
    model.setExploreReady(true)
}
