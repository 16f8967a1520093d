package com.dalreren.perftest

import android.media.MediaFormat

/** What a media track's format says: its kind, its size and whether it is HDR. */
object MediaFormats {
    private fun mime(format: MediaFormat): String = format.getString(MediaFormat.KEY_MIME).orEmpty()

    fun isVideoTrack(format: MediaFormat): Boolean = mime(format).startsWith("video/")

    fun isAudioTrack(format: MediaFormat): Boolean = mime(format).startsWith("audio/")

    fun getWidth(format: MediaFormat): Int =
        if (format.containsKey(MediaFormat.KEY_WIDTH)) format.getInteger(MediaFormat.KEY_WIDTH) else 0

    fun getHeight(format: MediaFormat): Int =
        if (format.containsKey(MediaFormat.KEY_HEIGHT)) format.getInteger(MediaFormat.KEY_HEIGHT) else 0

    /** HDR10/HDR10+ (PQ transfer) or HLG video. */
    fun isHdr(format: MediaFormat): Boolean {
        if (!format.containsKey(MediaFormat.KEY_COLOR_TRANSFER)) return false
        val transfer = format.getInteger(MediaFormat.KEY_COLOR_TRANSFER)
        return transfer == MediaFormat.COLOR_TRANSFER_ST2084 || transfer == MediaFormat.COLOR_TRANSFER_HLG
    }
}
