package com.ixlalor.community.publisher.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Publish article view model PostEnableEvent
 *
 * The publish article view model event
 *
 * @property enabled the state to change
 * @property model the publish article view model
 */
internal class PostEnableEvent(
    private val enabled: Boolean,
    private val model: PublishArticleViewModel
) {
    suspend operator fun invoke(receiverSource: CoroutineScope) {
        // Setting the same value again returns early, so enabledLiveData only receives changes and
        // observers are not re-notified.
        if (enabled == model.isPendingRefresh) return
        model.isPendingRefresh = enabled
        model.enabledLiveData.value = enabled
    }
}
