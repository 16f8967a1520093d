@file:JvmName("MediaBindings")

package com.dalreren.perftest

import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.microfiche.ui.CommunityBigImageView

// Bind the media cover image
@BindingAdapter("mediaCover", "showLarger")
fun bindMediaCover(imageView: CommunityBigImageView, photo: GalleryItemUiModel, showLarger: Boolean) {
    //if need to show larger image, load the original one.
    imageView.isVisible = !photo.image.hasMotionPhoto()
    // Motion photos hide this view and load no image.
    if (photo.image.hasMotionPhoto()) return
    // Uses the original URL when showLarger is set or no distinct medium image exists; otherwise
    // getImageUrl(0, 0).
    val imageUrl = if (showLarger || !photo.image.hasDistinctMediumImage()) {
        photo.image.getUrl()
    } else {
        photo.image.getImageUrl(0, 0)
    }
    // show image by Uri
    imageView.showImage(imageUrl?.toUri())
}

fun List<AttachmentInfoDTO>.toPhotoList(): ArrayList<GalleryItemUiModel> {
    return mapTo(ArrayList(size)) {
        // Display by default if the original one is unnecessary
        val showLarger = it.hasMotionPhoto() || !it.hasDistinctMediumImage()
        // Starts true exactly when bindMediaCover would pick the original URL or skip loading
        // anyway.
        GalleryItemUiModel(it, ObservableBoolean(showLarger))
    }
}
