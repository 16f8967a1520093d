package com.dalreren.perftest

import android.graphics.Bitmap
import androidx.media3.common.OverlaySettings
import androidx.media3.common.util.Size

/**
 * A bitmap laid over each video frame: told the video's size once, then asked per frame for the
 * bitmap and where to place it.
 */
interface VideoOverlay {
    fun onVideoSizeChanged(videoSize: Size)

    fun getOverlaySettings(presentationTimeUs: Long): OverlaySettings

    fun getBitmap(presentationTimeUs: Long): Bitmap
}
