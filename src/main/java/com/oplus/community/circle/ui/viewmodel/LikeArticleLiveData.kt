/*
 * Likes or unlikes an article through the common repository, emitting Loading before the
 * repository's result reaches observers.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.UiState2

internal suspend fun LiveDataScope<UiState2<Boolean>>.likeArticleLiveData(
    articleIdToLike: Pair<Boolean, Long>,
    model: CircleArticleViewModel
) {
    this.emit(UiState2.Loading)
    // A false first value unlikes and a true one likes; the second value is the article id.
    val result = if (!articleIdToLike.first) {
        model.commonRepository.unlikeArticle(articleIdToLike.second)
    } else {
        model.commonRepository.likeArticle(articleIdToLike.second)
    }
    this.emit(result)
}
