/*
 * Chooses, from a list of TranscodeInfo variants, one the device can decode, preferring transType
 * 1080. fileFormat maps to an AVC or HEVC MIME type. Decoders for that type are scanned for their
 * largest width and height, and each variant is checked against that bound. When no bound is
 * found, ExoPlayer's H.264 maximum frame size is used instead, and scan results are kept in
 * CodecCapabilityCache.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.oplus.community.model.entity.TranscodeInfo

/**
 * 获取编解码器对该类型支持的最大宽高
 */
private fun findMaxResolution(codecInfo: MediaCodecInfo, mimeType: String): Pair<Int, Int>? {
    val caps = codecInfo.getCapabilitiesForType(mimeType)
    val videoCaps = caps.videoCapabilities ?: return null
    // Width and height upper bounds are read separately, so the pair need not be one jointly
    // supported size.
    return videoCaps.supportedWidths.upper to videoCaps.supportedHeights.upper
}

private fun listCodecInfos(): List<MediaCodecInfo> {
    return MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.toList()
}

private fun queryMaxResolution(mimeType: String): Pair<Int, Int>? {
    val cache = CodecCapabilityCache
    if (cache.hasCached(mimeType)) {
        return cache.cached(mimeType)
    }

    val result = try {
        var maxWidth = 0
        var maxHeight = 0
        for (codecInfo in listCodecInfos()) {
            // Only decoders count, since the bound applies to playback.
            if (codecInfo.isEncoder) continue
            val types = codecInfo.supportedTypes
            if (mimeType !in types) continue

            try {
                val resolution = findMaxResolution(codecInfo, mimeType)
                if (resolution != null) {
                    val (w, h) = resolution
                    // Maxima may come from different codecs: 4096x2176 and 3840x4096 yield
                    // 4096x4096.
                    if (w > maxWidth) maxWidth = w
                    if (h > maxHeight) maxHeight = h
                }
            } catch (e: Exception) {
                // A codec whose capability query throws is skipped, and the rest still count.
                continue
            }
        }
        if (maxWidth > 0 && maxHeight > 0) Pair(maxWidth, maxHeight) else null
    } catch (e: Exception) {
        null
    }

    if (mimeType == MediaFormat.MIMETYPE_VIDEO_AVC || mimeType == MediaFormat.MIMETYPE_VIDEO_HEVC) {
        cache.store(mimeType, result)
    }

    return result
}

private fun TranscodeInfo.resolveMimeType(): String {
    val fileFormat = this.fileFormat?.lowercase()
    return when {
        // A missing or unrecognized format falls back to AVC.
        fileFormat == null -> MediaFormat.MIMETYPE_VIDEO_AVC
        fileFormat.contains("h264") || fileFormat.contains("avc") -> MediaFormat.MIMETYPE_VIDEO_AVC
        fileFormat.contains("h265") || fileFormat.contains("hevc") -> MediaFormat.MIMETYPE_VIDEO_HEVC
        else -> MediaFormat.MIMETYPE_VIDEO_AVC
    }
}

/**
 * 判断视频分辨率是否在解码器支持的范围内
 */
fun TranscodeInfo.fitsDecoder(maxFrameSize: Int): Boolean {
    val mimeType = resolveMimeType()
    val resolution = queryMaxResolution(mimeType)
    return if (resolution != null) {
        width <= resolution.first && height <= resolution.second
    } else {
        // A maxFrameSize of -1 accepts any size; 2073600 accepts 1920x1080 but not 2560x1440.
        maxFrameSize == -1 || maxFrameSize >= width * height
    }
}

/**
 * 判断哪一个尺寸码率的视频更适合
 */
@SuppressLint("UnsafeOptInUsageError")
fun List<TranscodeInfo>.selectTranscodeInfo(): TranscodeInfo? {
    val maxRes = MediaCodecUtil.maxH264DecodableFrameSize()
    // Keys are transType parsed as Int, so non-numeric types are dropped; for duplicate keys, the
    // later variant wins.
    val map = mapNotNull { (if (it.fitsDecoder(maxRes)) it.transType.toIntOrNull() else null)?.let { k -> k to it } }.toMap()
    if (map.keys.contains(1080)) return map[1080]
    // Without 1080, this takes the first key below 1080 in list order, not the largest. Otherwise
    // it takes the last key, and an empty map gives null.
    val key = map.keys.filter { it < 1080 }.firstOrNull() ?: map.keys.lastOrNull()
    return key?.let { map[it] }
}
