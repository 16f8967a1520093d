/*
 * Loads a comment attachment image, preferring network info over the local display uri, and falls
 * back to a placeholder.
 */
package com.oplus.community.circle.ui.fragment

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.resources.R

@BindingAdapter("commentAttachment")
internal fun loadCommentAttachment(
    imageView: ImageView,
    model: AttachmentUiModel?,
) {
    // Glide's into returns a target, so the let is non-null for any model and the method returns;
    // only a null model reaches the placeholder load below.
    if ((
            model?.let {
                if (model.netAttachmentInfo == null) {
                    Glide
                        .with(imageView)
                        .load(model.localAttachmentInfo.displayUri)
                        .into(imageView)
                } else {
                    // The placeholder shows while the network image loads.
                    Glide
                        .with(imageView)
                        .load(model.netAttachmentInfo)
                        .placeholder(R.drawable.bg_default_image_place_holder)
                        .into(imageView)
                }
            }
        ) != null
    ) {
        return
    }
    Glide
        .with(imageView)
        .load(R.drawable.bg_default_image_place_holder)
        .into(imageView)
}
