package com.dalreren.perftest

import android.content.Context
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class ScaleImageViewProvider : ImageViewFactory() {

    override fun createView(context: Context): SubsamplingScaleImageView {
        return super.createView(context).also {
            // Rotation then follows the EXIF orientation tag instead of showing raw pixel order.
            it.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
        }
    }
}
