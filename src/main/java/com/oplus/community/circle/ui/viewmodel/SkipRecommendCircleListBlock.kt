/*
 * Emits Loading, asks the repository to skip the recommended circle list, then emits whatever
 * state that call returns.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.UiState2

suspend fun LiveDataScope<UiState2<String>>.skipRecommendCircleListBlock(viewModel: ExploreViewModel) {
    emit(UiState2.Loading)
    viewModel.exploreRepository.skipRecommendCircleList().apply {
        emit(this)
    }
}
