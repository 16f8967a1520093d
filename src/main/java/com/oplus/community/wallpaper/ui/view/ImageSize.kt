package com.oplus.community.wallpaper.ui.view

import android.util.Size

/**
 * Returns [height] when the image is relatively taller than the given bounds,
 * otherwise the height that keeps the image's aspect ratio at [width].
 */
internal fun getScaledDimension(width: Int, height: Int, imageSize: Size): Int {
    // Compares aspect ratios as floats so integer division does not round them to zero.
    return if (imageSize.run { this.height.toFloat() / this.width } >
        height.toFloat() / width
    ) {
        height
    } else {
        // Integer math, e.g. a 1000x2000 image at width 300 gives 600.
        imageSize.run { this.height * width / this.width }
    }

}

internal fun invokeIfValidSize(size: Size?, block: ((Size) -> Unit)? = null): Boolean {
    // Null or non-positive sizes count as invalid.
    val isSizeValid = size?.run { this.width > 0 && this.height > 0 } == true
    if (isSizeValid && size != null) {
        // The block runs only for a valid size, and only if one is given.
        block?.invoke(size)
    }
    return isSizeValid
}
