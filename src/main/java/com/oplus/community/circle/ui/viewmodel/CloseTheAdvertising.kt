/*
 * Marks an advertising item as not interested through the repository and emits that result,
 * without emitting Loading first.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.ArticleItem
import com.dalreren.perftest.UiState2 as UiState

suspend fun CircleArticleViewModel.closeTheAdvertising(
    scope: LiveDataScope<UiState<Boolean>>,
    advertising: ArticleItem
) {
    val result = repository.markAsNotInterested(advertising)
    scope.emit(result)
}
