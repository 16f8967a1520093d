package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.MoveThreadsRequest
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.CircleArticle

internal suspend fun LiveDataScope<UiState2<Boolean>>.moveThreadsLiveData(
    pair: Pair<CircleArticle, CircleInfoDTO>,
    model: CircleArticleViewModel
) {
    this.emit(UiState2.Loading)

    val body = MoveThreadsRequest(
        listOf(pair.first.articleId),
        pair.second.id,
        if (pair.second.selectFlairId > 0L) pair.second.selectFlairId else null
    )

    val result = model.repository.moveThreads(body)
    this.emit(result)
}
