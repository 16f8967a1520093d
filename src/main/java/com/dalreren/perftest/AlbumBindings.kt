package com.dalreren.perftest

import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DiffUtil
import com.oplus.microfiche.internal.entity.AlbumItem
import com.oplus.microfiche.util.loadImage

/**
 * Items are identical when they share a bucket id; contents are then compared as a whole.
 */
object AlbumBindings {
val diffCallback = object : DiffUtil.ItemCallback<AlbumItem>() {
    override fun areItemsTheSame(oldItem: AlbumItem, newItem: AlbumItem) =
        oldItem.bucketId == newItem.bucketId
    override fun areContentsTheSame(oldItem: AlbumItem, newItem: AlbumItem) = oldItem == newItem

}
}

/**
 * Binding adapter for the albumCoverUri attribute; the image is loaded through the shared
 * loadImage extension.
 */
@BindingAdapter("albumCoverUri")
fun bindAlbumCover(imageView: ImageView, uri: Uri) {
    imageView.loadImage(uri, true)
}
