/*
 * Emits Loading, then a Success holding the view model's circle visibility, building it from the
 * current circle only on the first call.
 */
package com.ixlalor.community.publisher.viewmodel

import androidx.lifecycle.LiveDataScope
import di.CircleInfoMapper
import sf.Resource
import yh.Visibility

internal suspend fun editMomentLiveData(
    scope: LiveDataScope<Resource<Visibility>>,
    model: PublishArticleViewModel
) {
    scope.emit(Resource.Loading)
    // Setting the shown flag here makes later calls reuse the stored circle info instead of
    // rebuilding it.
    if (!PublishArticleViewModel.isCircleDialogShown(model)) {
        PublishArticleViewModel.setCircleDialogShown(model, true)
        val current = model.getCurrentCircle()
        model.setCircleInfo(if (current != null) CircleInfoMapper.toVisibility(current) else null)
    } else {
        model.getCircleInfo()
    }
    // With no current circle the info stays null, so an empty Visibility is emitted.
    val outcome = model.getCircleInfo() ?: Visibility.empty()
    scope.emit(Resource.Success(outcome))
}
