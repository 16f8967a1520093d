package com.ixlalor.community.publisher.viewmodel

import editor.RichItem
import androidx.lifecycle.LiveDataScope
import entity.MediaEntry
import resource.Resource

/**
 * Emits the rich items for [item], loading them from the repository unless they are already cached
 *
 * @property model the view model
 * @property item the item to load the rich items for
 */
internal class RichItems(
    private val model: PublishArticleViewModel,
    private val item: RichItem
) {
    suspend operator fun invoke(
        receiverSource: LiveDataScope<Resource<List<MediaEntry>>>
    ) {
        receiverSource.emit(Resource.Loading)
        // A cached model.displayItems wins over the repository, so the fetch runs only when
        // nothing is cached yet.
        val displayItems = model.displayItems ?: model.publisherRepository.fetchRichItems(
            item,
            model.currentCircle
        )
        // Circle selection is applied before the emit, so observers receive items whose circle
        // state is already updated.
        model.handleCircleSelection(displayItems)
        receiverSource.emit(displayItems)
    }
}
