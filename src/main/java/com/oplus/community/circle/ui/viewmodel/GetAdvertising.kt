package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.ArticleItem
import com.dalreren.perftest.UiState2 as UiState

suspend  fun CircleArticleViewModel.getAdvertising(
    scope: LiveDataScope<UiState<ArticleItem?>>
) {
    // Only a Success result is stored; failures and loading states are emitted without touching
    // stored advertising.
    val result =repository.loadArticleAdvertising()
    // Keep the loaded advertising on the view model before publishing it
    if (result is UiState.Success) {
        writeAdvertising(result.data)
    }
    scope.emit(result)
}
