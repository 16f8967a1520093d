/*
 * Image view factory whose still-image views follow the image's EXIF orientation; it takes the
 * base factory's view and changes only its orientation setting.
 */
package com.dalreren.perftest

import android.content.Context
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.piasy.biv.view.ImageViewFactory

class ScaleImageViewProvider : ImageViewFactory() {

    override fun createStillImageView(context: Context): SubsamplingScaleImageView {
        return super.createStillImageView(context).also {
            it.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
        }
    }
}
