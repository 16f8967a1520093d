/*
 * Emits Loading, then a Success with circle visibility, loading it from the repository at most
 * once and keeping it in sync with the view model's selected circle and topic.
 */
package com.ixlalor.community.publisher.viewmodel

import ai.RichItem
import androidx.lifecycle.LiveDataScope
import di.DraftMapper
import sf.Resource
import yh.Visibility

internal suspend fun momentLiveData(
    scope: LiveDataScope<Resource<Visibility>>,
    model: PublishArticleViewModel,
    params: RichItem
) {
    scope.emit(Resource.Loading)
    if (PublishArticleViewModel.isCircleDialogShown(model)) {
        model.getCircleInfo()
    } else {
        val resource = PublishArticleViewModel.getPublisherRepository(model).loadMoment(params)
        // Only a successful load sets the shown flag, so a failed load is tried again on the next
        // call.
        if (resource is Resource.Success) {
            PublishArticleViewModel.setCircleDialogShown(model, true)
            model.setCircleInfo(resource.data)
            model.getCircleInfo()?.setDraftItem(DraftMapper.toItem(model.getCurrentCircle()))
        }
    }
    val result = model.getCircleInfo() ?: Visibility.empty()
    // An existing selection overrides the loaded circle and topic; otherwise the loaded values
    // become the selection.
    if (model.getSelectedCircle() != null) {
        result.setCircle(model.getSelectedCircle())
        result.setTopic(model.getSelectedTopic())
    } else {
        model.setSelectedCircle(result.circle())
        model.setSelectedTopic(result.topic())
    }
    val outcome: Resource<Visibility> = Resource.Success(result)
    scope.emit(outcome)
}
