/*
 * Data binding adapter that shows a poll option's single image in a SquareNineView and passes
 * image clicks to PollOptionClickHandler.
 */
package com.oplus.community.circle.utils

import androidx.databinding.BindingAdapter
import com.oplus.community.common.ui.widget.SquareNineView
import com.oplus.community.model.entity.AttachmentInfoDTO

/**
 * With requireAll false, either attribute may be missing. A null image clears the images and the
 * click listener, and a null callback makes image clicks do nothing.
 */
@BindingAdapter(value = ["pollOptionImage", "imageClickCallback"], requireAll = false)
fun setPollOptionImage(
    view: SquareNineView,
    image: AttachmentInfoDTO?,
    imageClick: PollOptionClickHandler?
) {
    if (image != null) {
        view.setImageResources(listOf(image))
        view.setOnImageClickListener { _, _ ->
            imageClick?.onClick(image)
        }
    } else {
        view.setImageResources(listOf())
        view.setOnClickListener(null)
    }
}
