package com.dalreren.perftest

import android.graphics.Bitmap
import android.net.Uri

/**
 * A watermark ready to draw: its image file, the decoded bitmap, its height as a share of the
 * picture's usable height, and where its centre sits down that height (0 top, 1 bottom).
 */
data class ImageStickerItem(
    val uri: Uri,
    val bitmap: Bitmap,
    val heightRatio: Float,
    val verticalAlign: Float
)
