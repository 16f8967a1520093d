/*
 * Loads the small banner list, keeps at most the first six pieces in the view model's smallBanners
 * on success, emits the result, then marks small banners ready.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.CirclePiece
import com.dalreren.perftest.UiState2

suspend fun LiveDataScope<UiState2<List<CirclePiece>>>.smallBannerBlock(viewModel: ExploreViewModel) {
    viewModel.exploreRepository.querySmallBannerList().apply {
        if (this.isSuccess()) {
            var getSuccessData = this.getSuccessData()
            // With eight pieces, subList(0, 6) keeps indices 0 to 5.
            if (getSuccessData.size > 6) getSuccessData = getSuccessData.subList(0, 6)
            viewModel.smallBanners.clear()
            viewModel.smallBanners.addAll(getSuccessData)
        }
        emit(this)
    }
    // Runs after success and failure alike.
    viewModel.setSmallBannerReady(true)
}
