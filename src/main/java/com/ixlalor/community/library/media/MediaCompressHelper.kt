/*
 * Compresses a picked image or video into a new cache file inside the calling coroutine and
 * reports each stage through a callback run on the main dispatcher. compressMedia rejects a blank
 * path, passes images straight to image compression, and for videos reads width, height, bitrate
 * and duration, derives a target size and bitrate, then either returns the source file as is or
 * re-encodes it. A shared extra map collects source and output metadata and gets "result" set to 0
 * on success or 1 on error. onStart comes before onSuccess or onError, except for the blank-path
 * error.
 */
package com.ixlalor.community.library.media

import android.content.Context
import android.media.MediaMetadataRetriever
import com.hw.videoprocessor.VideoProcessor
import com.ixlalor.community.library.util.FileUtils
import com.ixlalor.community.library.util.ImageUtils
import com.ixlalor.community.library.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaCompressHelper(private val context: Context) {


    /**
     * Keeps the aspect ratio with the longer side set to 960 and rounds both sides down to a
     * multiple of 16. Example: 1920x1080 gives 960 and 540, and 540 rounds to 528, so the result
     * is (960, 528, true). Sizes with both sides at most 960, including 0x0 from missing metadata,
     * give (0, 0, false).
     */
    private fun computeScaledSize(width: Int, height: Int): Triple<Int, Int, Boolean> {
        return if (width <= 960 && height <= 960) {
            Triple(0, 0, false)
        } else {
            val maxSize = 960
            val destWidth: Int
            val destHeight: Int
            if (width > height) {
                destWidth = maxSize
                destHeight = (maxSize / width.toFloat() * height).toInt()
            } else {
                destHeight = maxSize
                destWidth = (maxSize / height.toFloat() * width).toInt()
            }
            // 960 is already a multiple of 16, so only the shorter side is changed by the
            // rounding.
            Triple(destWidth - destWidth % 16, destHeight - destHeight % 16, true)
        }
    }


    /** 通知压缩结束 */
    private suspend fun notifyEnd(data: File?, extra: MutableMap<String, Any?>?, callback: MediaCompressCallback?) {
        withContext(Dispatchers.Main) {
            extra?.put("result", 0)
            callback?.onSuccess(data, extra)
        }
    }

    /** 通知压缩错误 */
    private suspend fun notifyError(data: File?, extra: MutableMap<String, Any?>?, callback: MediaCompressCallback?) {
        // Deletes the partial output file so a failed attempt leaves no cache file behind; the
        // blank-path case passes null here.
        if (data?.exists() == true) {
            data.delete()
        }
        // Unlike in notifyEnd, "result" is written before switching to the main dispatcher.
        extra?.put("result", 1)
        withContext(Dispatchers.Main) {
            callback?.onError(extra)
        }
    }

    private suspend fun notifyStart(isVideo: Boolean, callback: MediaCompressCallback?) {
        withContext(Dispatchers.Main) {
            callback?.onStart(isVideo)
        }
    }


    private suspend fun startCompress(item: MediaItem, callback: MediaCompressCallback?) {
        compressMedia(item, callback)
    }

    /** 开始压缩 */
    suspend fun compressMedia(item: MediaItem, callback: MediaCompressCallback?) {
        val path = item.path
        if (path.isNullOrBlank()) {
            val error = mutableMapOf<String, Any?>("error" to "mediaItem path is null")
            notifyError(null, error, callback)
            return
        }
        if (!item.isVideo) {
            notifyStart(isVideo = false, callback)
            val outFile = FileUtils.createCacheFile(context, "jpg")
            ImageUtils.compressImage(File(path), outFile)
            // Image results carry a null extra map, so the success callback gets no metadata for
            // images.
            notifyEnd(outFile, null, callback)
            return
        }

        notifyStart(isVideo = true, callback)
        val outputFile = FileUtils.createCacheFile(context, "mp4")
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(path)
        // A missing metadata key becomes 0, and a 0x0 size leads computeScaledSize to request no
        // scaling.
        var originWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var originHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        var bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt() ?: 0
        var duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0

        val extra = mutableMapOf<String, Any?>()
        extra["originWidth"] = originWidth
        extra["originHeight"] = originHeight
        extra["originBitrate"] = bitrate
        extra["duration"] = duration

        val (destWidth, destHeight, isNeedCompress) = computeScaledSize(originWidth, originHeight)
        var needCompress = isNeedCompress
        // Caps the bitrate at 4194304 and forces a re-encode even when the frame size is already
        // small enough.
        if (bitrate > 4194304) {
            bitrate = 4194304
            needCompress = true
        }

        if (!needCompress) {
            retriever.release()
            notifyEnd(File(path), extra, callback)
            return
        }

        try {
            val processor = VideoProcessor.processor(context)
            processor.input(path)
            processor.output(outputFile.absolutePath)
            // When only the bitrate cap forced compression, the target size is 0, so the original
            // size is kept.
            processor.outWidth(if (destWidth > 0) destWidth else originWidth)
            processor.outHeight(if (destHeight > 0) destHeight else originHeight)
            processor.startTimeMs(0)
            processor.endTimeMs(duration)
            processor.bitrate(bitrate)
            processor.process()

            // Reads the encoded file back with the same retriever; a zero duration, width or
            // height is then treated as a failed compression.
            retriever.setDataSource(outputFile.absolutePath)
            val newDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
            // These shadow the planned target size, so destWidth and destHeight in extra hold the
            // encoded file's real size.
            val destWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            val destHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0

            extra["destWidth"] = destWidth
            extra["destHeight"] = destHeight
            if (newDuration == 0 || destWidth == 0 || destHeight == 0) {
                LogUtils.logErrorWithTag("MediaCompressHelper",
                        "error, after compression, newDuration = $newDuration, destWidth = $destWidth, destHeight = $destHeight")
                notifyError(outputFile, extra, callback)
                return
            }
        } catch (e: Exception) {
            LogUtils.logErrorWithThrowable("MediaCompressHelper", "Compress video error", e)
            notifyError(outputFile, extra, callback)
            return
        } finally {
            // Releases the retriever on every exit from the try block, including the early error
            // return.
            retriever.release()
        }
        notifyEnd(outputFile, extra, callback)
    }

    companion object


    /**
     * The helper invokes every method on the main dispatcher.
     */
    interface MediaCompressCallback {

        fun onStart(isVideo: Boolean)
        fun onError(extra: Map<String, Any?>?)
        fun onSuccess(data: File?, extra: Map<String, Any?>?)
    }
}
