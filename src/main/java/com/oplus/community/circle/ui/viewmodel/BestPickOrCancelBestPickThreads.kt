/*
 * Emits Loading, then toggles an article's best-pick state through the repository and emits the
 * repository's result unchanged.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.model.entity.CircleArticle

suspend fun CircleArticleViewModel.bestPickOrCancelBestPickThreads(
    scope: LiveDataScope<UiState<Boolean>>,
    article: CircleArticle
) {
    scope.emit(UiState.Loading)
    // Unstamped articles get picked; stamped ones get cancelled.
    val bestPick = if (!article.isStamped()) {
        repository.bestPickThreads(article.id)
    } else {
        repository.cancelBestPickThreads(article.id)
    }
    scope.emit(bestPick)
}
