package com.oplus.community.common.utils

import android.net.Uri
import android.util.Size

private const val MaxImageSideLength = 16383

/**
 * Resize image URL.
 */
fun String?.resizeImageUrl(imageWidth: Int, imageHeight: Int, webp: Boolean = true): String? {
    // A null receiver or a zero dimension returns the URL unchanged.
    if (this != null && imageWidth != 0 && imageHeight != 0) {
        val ratio = if (webp) {
            // Picks the smaller of the two scale factors, with a floor of 1, so images are never
            // scaled down. Example: 1000x500 gives min(16.383, 32.766), so the longer side
            // becomes 16383.
            val widthRatio = MaxImageSideLength / imageWidth.toFloat()
            val heightRatio = MaxImageSideLength / imageHeight.toFloat()
            val maxRatio = widthRatio.coerceAtMost(heightRatio)
            maxRatio.coerceAtLeast(1f)
        } else {
            1f
        }
        return Uri.parse(this).buildUpon().appendQueryParameter("x-ocs-process", buildString {
            append("image/resize,limit_1,w_")
            append((imageWidth * ratio).toInt())
            append(",h_")
            append((imageHeight * ratio).toInt())
            if (webp) {
                append("/format,webp")
            }
        }).build().toString()
    }
    return this
}

fun String?.webpImageUrl(size: Size?): String? {
    // With no size given, only webp format is requested. A null receiver returns null.
    size ?: return this?.let { Uri.parse(it) }?.buildUpon()
        ?.appendQueryParameter("x-ocs-process", "image/format,webp")
        ?.build()
        ?.toString()

    return resizeImageUrl(size.width, size.height, true)
}
