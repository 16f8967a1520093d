/*
 * Moves one article into the circle carried by the pair through the repository, emitting Loading
 * before the move result reaches observers.
 */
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

    // The article id goes in a one-item list, and a flair id of zero or below is sent as null: 0
    // sends null, 7 sends 7.
    val body = MoveThreadsRequest(
        listOf(pair.first.id),
        pair.second.id,
        if (pair.second.selectFlairIdValue > 0L) pair.second.selectFlairIdValue else null
    )

    val result = model.repository.moveThreads(body)
    this.emit(result)
}
