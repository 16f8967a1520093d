package com.dalreren.perftest

import android.graphics.RectF

/**
 * What the camera recorded about a live photo's video beyond its tracks: [cropRect], the part of
 * the frame (in pixels) the photo shows, or null when the video carries none.
 */
data class VideoMediaInfo(
    val videoPath: String,
    val cropRect: RectF? = null,
)
