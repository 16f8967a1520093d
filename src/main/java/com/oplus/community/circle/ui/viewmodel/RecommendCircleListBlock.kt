/*
 * Emits Loading, fetches the recommended circle list, marks each circle as checked on success,
 * then emits that result.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.CircleInfoDTO

suspend fun LiveDataScope<UiState2<List<CircleInfoDTO>>>.recommendCircleListBlock(viewModel: ExploreViewModel) {
    emit(UiState2.Loading)
    viewModel.exploreRepository.getRecommendCircleList().apply {
        if (this.isSuccess()) {
            getSuccessData().forEach {
                // Each returned circle starts out selected.
                it.isChecked = true
            }
        }
        emit(this)
    }
}
