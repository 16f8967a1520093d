/*
 * Creates still image views as the base factory does, then sets each one to follow the image's
 * EXIF orientation.
 */
package com.dalreren.perftest

import android.content.Context

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class SubsamplingImageViewFactory: ImageViewFactory() {
    override fun createStillImageView(context: Context): SubsamplingScaleImageView {
        val imageView = super.createStillImageView(context)
        imageView.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
        return imageView
    }
}
