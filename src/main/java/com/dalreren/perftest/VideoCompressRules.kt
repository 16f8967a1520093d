package com.dalreren.perftest

import com.oplus.microfiche.compressor.engine.video.VideoCompressor.VideoInfo
import com.oplus.microfiche.compressor.engine.video.VideoCompressor.VideoOptions.VideoOptionsBuilder

/**
 * What a posted video may be without compression: no side above 1280 px, no more than 60 frames a
 * second and no more than [MAX_VIDEO_BITRATE] bps. A video beyond any of them is compressed to fit.
 */
private const val MAX_VIDEO_SIDE = 1280
private const val MAX_VIDEO_FRAME_RATE = 60
private const val MAX_VIDEO_BITRATE = 8_000_000

/** A bitrate beyond the limit needs the video re-encoded even when its size and frame rate fit. */
fun VideoInfo.requiresReencoding(): Boolean = bitrate > MAX_VIDEO_BITRATE

/** The compression options for this video: scaled so its longer side fits, frame rate and bitrate capped. */
fun VideoOptionsBuilder.applyVideoInfo(info: VideoInfo) {
    val longerSide = maxOf(info.videoWidth, info.videoHeight)
    if (longerSide > MAX_VIDEO_SIDE) {
        val scale = MAX_VIDEO_SIDE.toFloat() / longerSide
        // Encoders want even sizes.
        configureResolution {
            width = (info.videoWidth * scale).toInt() / 2 * 2
            height = (info.videoHeight * scale).toInt() / 2 * 2
        }
    }
    if (info.frameRate > MAX_VIDEO_FRAME_RATE) setFrameRate(MAX_VIDEO_FRAME_RATE)
    if (info.bitrate > MAX_VIDEO_BITRATE) setBitrate(MAX_VIDEO_BITRATE)
}
