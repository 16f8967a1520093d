/*
 * Emits Loading and then poll items for editing: the view model's cached display items if it has
 * any.
 */
package com.ixlalor.community.publisher.viewmodel

import androidx.lifecycle.LiveDataScope
import lf.ArticleParams
import lf.MediaEntry
import sf.Resource

internal suspend fun editPollItemsLiveData(
    scope: LiveDataScope<Resource<List<MediaEntry>>>,
    model: PublishArticleViewModel,
    params: ArticleParams
) {
    scope.emit(Resource.Loading)
    val displayItems = PublishArticleViewModel.getDisplayItems(model)
    // The repository's editPollItems runs only when no cached display items exist.
    val result = displayItems ?: PublishArticleViewModel.getPublisherRepository(model)
        .editPollItems(params)
    scope.emit(result)
}
