/*
 * Switches an article's visibility through the repository, emitting Loading before the request's
 * result reaches observers.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.UiState2
import com.oplus.community.model.entity.CircleArticle

internal suspend fun LiveDataScope<UiState2<Boolean>>.showOrHideThreadLiveData(
    article: CircleArticle,
    model: CircleArticleViewModel
) {
    this.emit(UiState2.Loading)
    // A visible article is hidden and a hidden one is shown, keyed by its id.
    val result = if (!article.isHidden()) {
        model.repository.hideThread(article.id)
    } else {
        model.repository.showThread(article.id)
    }
    this.emit(result)
}
