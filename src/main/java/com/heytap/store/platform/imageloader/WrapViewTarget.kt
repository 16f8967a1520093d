package com.heytap.store.platform.imageloader

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget

/**
 * Shows the bitmap and sizes the view's free side to the image's proportions: the height when
 * [wrapHeight] (the width is fixed), else the width.
 */
class WrapViewTarget(private val wrapHeight: Boolean, imageView: ImageView) : BitmapImageViewTarget(imageView) {
    override fun setResource(resource: Bitmap?) {
        super.setResource(resource)
        if (resource == null || resource.width == 0 || resource.height == 0) return
        val params = view.layoutParams ?: return
        if (wrapHeight) {
            val width = if (view.width > 0) view.width else params.width
            if (width > 0) params.height = width * resource.height / resource.width
        } else {
            val height = if (view.height > 0) view.height else params.height
            if (height > 0) params.width = height * resource.width / resource.height
        }
        view.layoutParams = params
    }
}
