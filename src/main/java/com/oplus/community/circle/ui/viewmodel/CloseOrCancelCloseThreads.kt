/*
 * Emits Loading, then toggles an article's closed state through the repository and emits the
 * repository's result unchanged.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.model.entity.CircleArticle

suspend fun CircleArticleViewModel.closeOrCancelCloseThreads(
    scope: LiveDataScope<UiState<Boolean>>,
    article: CircleArticle
) {
    scope.emit(UiState.Loading)
    // When isBuffRestricted is false the thread is closed; when true the close is cancelled.
    val close = if (!article.isBuffRestricted()) {
        repository.closeThreads(article.id)
    } else {
        repository.cancelCloseThreads(article.id)
    }
    scope.emit(close)
}
