package com.dalreren.perftest

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.oplus.community.sticker.ui.entity.Previewable

/** The binding adapters of the sticker layouts. */
object StickerBindingAdapters {
    /** Shows the sticker's preview image (its file once downloaded, else from the server); no sticker, no image. */
    @JvmStatic
    @BindingAdapter("preview")
    fun bindPreview(imageView: ImageView, previewable: Previewable?) {
        if (previewable == null) {
            Glide.with(imageView).clear(imageView)
            imageView.setImageDrawable(null)
            return
        }
        Glide.with(imageView).load(previewable.getPreviewUri(imageView.context)).into(imageView)
    }
}
