/*
 * Emits Loading, then submits a poll vote through the repository and emits its result.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.ResultOption
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.model.entity.PollOption

suspend fun CircleArticleViewModel.executeVote(
    scope: LiveDataScope<UiState<List<ResultOption>>>,
    pair: Pair<Long, PollOption>
) {
    scope.emit(UiState.Loading)
    // The arguments swap the pair's order: the option id goes first, then the Long.
    val vote = repository.executeVote(pair.second.id, pair.first)
    scope.emit(vote)
}
