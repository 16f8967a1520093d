package com.oplus.microfiche.compressor.engine

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.oplus.microfiche.compressor.engine.video.VideoCompressor.VideoInfo
import java.io.File

/**
 * The video's media info from a retriever already set to [source]: size (file length where the
 * source is a file), date, MIME type, title, duration (ms), audio track, frame size, rotation,
 * bitrate (bps) and frame rate (frames a second; its capture rate, else frames over duration).
 */
fun MediaMetadataRetriever.toVideoInfo(source: Uri): VideoInfo {
    fun int(key: Int): Int = extractMetadata(key)?.toIntOrNull() ?: 0
    val duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
    val frameCount = int(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)
    val frameRate = extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)?.toFloatOrNull()
        ?: if (duration > 0 && frameCount > 0) frameCount * 1000f / duration else 0f
    val length = source.path?.takeIf { source.scheme == null || source.scheme == "file" }?.let { File(it).length() } ?: 0L
    return VideoInfo(
        length = length,
        date = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE),
        mimeType = extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE),
        title = extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE),
        duration = duration,
        hasAudio = extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) == "yes",
        videoWidth = int(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
        videoHeight = int(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT),
        videoRotation = int(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION),
        bitrate = int(MediaMetadataRetriever.METADATA_KEY_BITRATE),
        frameRate = frameRate,
    )
}
