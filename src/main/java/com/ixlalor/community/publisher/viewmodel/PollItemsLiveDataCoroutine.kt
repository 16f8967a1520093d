/*
 * Emits Loading, then poll items: the view model's cached display items, or the repository's items
 * for the current circle when none are cached.
 */
package com.ixlalor.community.publisher.viewmodel

import androidx.lifecycle.LiveDataScope
import lf.ArticleParams
import lf.MediaEntry
import sf.Resource

internal suspend fun pollItemsLiveData(
    scope: LiveDataScope<Resource<List<MediaEntry>>>,
    model: PublishArticleViewModel,
    params: ArticleParams
) {
    scope.emit(Resource.Loading)
    val displayItems = PublishArticleViewModel.getDisplayItems(model)
    val result = displayItems ?: PublishArticleViewModel.getPublisherRepository(model)
        .loadPollItems(params, model.getCurrentCircle())
    // The selection handler gets the result before observers receive it.
    PublishArticleViewModel.handleCircleSelection(model, result)
    scope.emit(result)
}
