/*
 * Data binding adapters that show or hide gallery views based on the view model's motion-photo
 * check. One toggles a live-photo badge. The other shows and loads a cover only when the check
 * reports false.
 */
package com.oplus.microfiche.internal.util

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.dalreren.perftest.ImageViewFactory
import com.github.piasy.biv.view.BigImageView
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.ui.gallery.GalleryViewModel
import com.oplus.microfiche.util.loadImage

@BindingAdapter(
  "galleryViewModel",
  "livePhotoFlag",
)
internal fun bindLivePhotoFlag(
  iconFlag: ImageView,
  viewModel: GalleryViewModel,
  mediaCover: MediaItem?,
) {
  // Starts hidden, so the badge appears only once the callback reports true.
  iconFlag.visibility = View.GONE
  viewModel.checkIsMotionPhoto(mediaCover) { isLivePhoto ->
    iconFlag.visibility = if (isLivePhoto) View.VISIBLE else View.GONE
  }
}

@BindingAdapter(
  "galleryViewModel",
  "mediaCover",
)
internal fun bindMediaCover(
  imageView: View,
  viewModel: GalleryViewModel,
  mediaCover: MediaItem,
) {
  // Stays hidden until checkIsMotionPhoto calls back. A true result keeps it hidden and loads
  // nothing.
  imageView.visibility = View.GONE

  viewModel.checkIsMotionPhoto(mediaCover) { shouldHide ->
    imageView.visibility = if (shouldHide) View.GONE else View.VISIBLE

    if (!shouldHide) {
      // A BigImageView gets an ImageViewFactory before showImage, and a plain ImageView loads
      // through loadImage. Any other view type is made visible but left empty.
      if (imageView is BigImageView) {
        imageView.setImageViewFactory(ImageViewFactory())
        imageView.showImage(mediaCover.uri)
      } else if (imageView is ImageView) {
        imageView.loadImage(mediaCover.uri)
      }
    }
  }
}
