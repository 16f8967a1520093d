/*
 * Emits the media to share together with the visibility it should be shared with, as Loading
 * followed by exactly one Success or Failure. Only the first call, while the model's dialog flag
 * is unset, reads items from the current circle, splits them into one voice item and images, and
 * resets the circle visibility to the default. The flag is shared view-model state, so later calls
 * emit nothing read from the circle.
 */
package com.ixlalor.community.publisher.viewmodel

import androidx.lifecycle.LiveDataScope
import com.oplus.microfiche.internal.entity.MediaItem
import resource.Resource
import privacy.Visibility

/**
 * Publish article view model ShareMoment
 *
 * @property model the publish article view model
 */
internal class ShareMoment(private val model: PublishArticleViewModel) {
    suspend operator fun invoke(
        receiverSource: LiveDataScope<Resource<Pair<Visibility, List<MediaItem>>>>
    ) {
        receiverSource.emit(Resource.Loading)
        val imageList = ArrayList<MediaItem>()
        var voicePost: MediaItem? = null
        // Setting the flag first means a second call skips this branch and keeps whatever
        // circleInfo the model holds.
        if (!model.isCircleDialogShown) {
            model.isCircleDialogShown = true
            val circle = model.currentCircle
            if (circle != null) {
                // If several voice items are present, only the last one is kept.
                circle.mediaItems?.forEach { item ->
                    if (item.isVoice) {
                        voicePost = item
                    } else {
                        imageList.add(item)
                    }
                }
            }
            model.circleInfo = Visibility.createDefault()
        } else {
            model.circleInfo
        }

        // a voice post cannot be shared together with other items
        if (voicePost != null && imageList.isNotEmpty()) {
            receiverSource.emit(Resource.Failure(Exception()))
        } else voicePost?.let {
            val visibility = model.circleInfo ?: Visibility.createDefault()
            receiverSource.emit(Resource.Success(visibility to listOf(it)))
        } ?: run {
            val visibility = model.circleInfo ?: Visibility.createDefault()
            receiverSource.emit(Resource.Success(visibility to imageList))
        }
    }
}
