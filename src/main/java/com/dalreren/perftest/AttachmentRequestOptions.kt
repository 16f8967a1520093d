package com.dalreren.perftest

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The Glide options an attachment image (a thread's picture, a banner) loads with: the
 * transformed image is kept in the disk cache, so a list scrolled back does not decode the
 * full-size source again, and it is cropped to fill its view.
 */
class AttachmentRequestOptions : RequestOptions() {
    init {
        diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        centerCrop()
    }
}
