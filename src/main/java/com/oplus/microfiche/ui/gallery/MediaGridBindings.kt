@file:JvmName("MediaGridFragmentKt")

package com.oplus.microfiche.ui.gallery

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.ArticleEventParams
import com.dalreren.perftest.DispatcherProvider
import com.oplus.microfiche.R
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.internal.util.getHumanReadableSize
import com.oplus.microfiche.internal.util.loadHumanReadableDuration
import com.oplus.microfiche.util.loadImage
import com.oplus.microfiche.util.loadImageFromUrl
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bind the local media thumbnail with the image view. loading image from the uri
 * @param imageView the image view to bind
 * @param uri the media thumbnail file uri
 */
@BindingAdapter("mediaThumbnail")
fun bindMediaThumbnail(imageView: ImageView, uri: Uri) {
    imageView.loadImage(uri)
}

/**
 * Bind the local media thumbnail with the image view. loading image from the media item
 * @param imageView the image view to bind
 * @param media media data
 */
@BindingAdapter("mediaThumbnail")
fun bindMediaItemThumbnail(imageView: ImageView, media: MediaItem?) {
    // Nothing is loaded for a null item, so the image view keeps whatever it showed before.
    if (media == null) return
    // A URI built from the file path is preferred; the media item's own URI is used only when none
    // can be built from the path.
    val uri = ArticleEventParams.uriFromPath(media.path) ?: media.uri
    imageView.loadImage(uri)
}

/**
 * Bind the web thumbnail with the image view, loading image from the given url.
 * @param imageView the image view to bind
 * @param url the url of the image
 */
@BindingAdapter("mediaThumbnail")
fun bindUrlThumbnail(imageView: ImageView, url: String) {
    imageView.loadImageFromUrl(url)
}

/**
 * Bind video duration or size in a video view
 * @param textView text view to bind
 * @param viewModel view model for ui
 * @param video video item, may be null
 */
@BindingAdapter(value = ["galleryViewModel", "videoDuration"], requireAll = true)
fun loadVideoDuration(textView: TextView, viewModel: GalleryViewModel, video: MediaItem?) {
    // The tag records which video this view currently shows, so a slow duration load for a
    // recycled view can be dropped. It is set before the null check, so a null video stores the
    // text "null" and any pending load for an earlier item no longer matches.
    textView.setTag(R.id.tag_display_video_duration, video?.uri.toString())
    if (video == null) return

    // duration already known, no need to load it
    if (video.duration > 0L) {
        textView.text = video.getHumanReadableSize()
    } else {
        // The load runs in the view model scope, not the view's, so it can finish after the view
        // has been rebound; the tag check above guards that case.
        viewModel.viewModelScope.launch {
            val duration = withContext(DispatcherProvider.io()) {
                video.loadHumanReadableDuration(textView.context)
            }
            // Only write the result if the view is still bound to the same video; without this
            // check a recycled view could show another item's duration.
            if (textView.getTag(R.id.tag_display_video_duration) == video.uri.toString()) {
                textView.text = duration
            }
        }
    }
}
