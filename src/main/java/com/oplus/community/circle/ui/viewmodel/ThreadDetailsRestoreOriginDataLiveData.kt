/*
 * Clears the current article's extra info between a Loading emit and a fixed Success emit.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.UiState2

internal suspend fun LiveDataScope<UiState2<Any>>.threadDetailsRestoreOriginDataLiveData(
    model: CircleArticleViewModel
) {
    this.emit(UiState2.Loading)
    // Nothing is cleared when the current article or its extra info is null.
    model.currentArticle?.extraInfo?.clear()
    this.emit(UiState2.Success("Success"))
}
