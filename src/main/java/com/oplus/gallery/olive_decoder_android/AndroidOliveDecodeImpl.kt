/*
 * Wraps a platform-neutral OLiveDecode and, apart from cleanCacheFiles, makes each call return
 * null or false when the device lacks the olive system feature. The two video methods copy the
 * decoder's embedded video into a uniquely named file under the external cache directory.
 * getVideoStream uses that copy only to validate the video. getTranscodeVideoStream inspects its
 * tracks and, when an EIS crop or an HDR transform is needed, runs a synchronous transcode. Both
 * then ask the decoder for a second stream, because the first was handed to the file writer.
 * isOplusLive reads the cover's EXIF UserComment and tests one flag bit; state shared by all calls
 * is the lazily computed feature flag and cache path.
 */
package com.oplus.gallery.olive_decoder_android

import android.content.Context
import android.graphics.RectF
import android.media.MediaFormat
import android.net.Uri
import android.util.Log
import android.util.Size
import com.adobe.internal.xmp.XMPException
import android.media.ExifInterface
import com.dalreren.perftest.MediaFormats
import com.dalreren.perftest.MediaSampleExtractor
import com.dalreren.perftest.SimpleTranscoder
import com.dalreren.perftest.TrackConfig
import com.oplus.gallery.olive_decoder.OLiveDecode
import com.oplus.gallery.olive_decoder.OLivePhoto
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

/**
 * AndroidOliveDecodeImpl.
 *
 * OLive decoder API on android.
 *
 */
class AndroidOliveDecodeImpl internal constructor(val context: Context, val decoder: OLiveDecode) :
    AndroidOliveDecode {

    /**
     * Evaluated once per instance on first use, so a feature change during this object's lifetime
     * is not seen.
     */
    private val deviceSupported by lazy {
        AndroidOliveDecode.isDeviceSupportOlive(context)
    }

    /**
     * Renames the generated JVM getter, which would otherwise be getCacheDirPath and clash with
     * the explicit private function of that name below.
     */
    @get:JvmName("cacheDirPathLazy")
    private val cacheDirPath: String? by lazy {
        // Null when the external cache directory is unavailable; otherwise the path ends with a
        // separator so file names can be appended directly, giving e.g.
        // "<externalCache>/oplus_live/video_cache_...".
        context.externalCacheDir?.let {
            it.absolutePath + File.separator + "oplus_live" + File.separator
        }
    }

    private fun getCacheDirPath(): String? = cacheDirPath

    internal fun isDeviceSupported(): Boolean = deviceSupported

    /**
     * Not gated on device support; removes only regular files directly inside the cache folder,
     * leaves subfolders alone and ignores delete failures.
     */
    override fun cleanCacheFiles() {
        getCacheDirPath()?.let {
            val cacheDir = File(it)
            if (cacheDir.exists() && cacheDir.isDirectory) {
                cacheDir.listFiles()?.forEach { file ->
                    if (file.isFile) {
                        file.delete()
                    }
                }
            }
        } ?: Log.e(TAG, "[cleanLiveCacheFiles] path is null, no need to clean")
    }

    override fun decode(): OLivePhoto? {
        if (!isDeviceSupported()) {
            return null
        }
        return decoder.decode()
    }

    @Deprecated(message = "repeat interface", replaceWith = ReplaceWith("getVideoStream"))
    @Throws(IOException::class)
    override fun exportVideo(outputStream: OutputStream): Boolean {
        if (!isDeviceSupported()) {
            return false
        }
        return decoder.exportVideo(outputStream)
    }

    @Throws(FileNotFoundException::class)
    override fun extractCoverImage(targetFile: File): Boolean {
        if (!isDeviceSupported()) {
            return false
        }
        return decoder.extractCoverImage(targetFile)
    }

    @Throws(FileNotFoundException::class)
    override fun extractOriginalImage(targetFile: File): Boolean {
        if (!isDeviceSupported()) {
            return false
        }
        return decoder.extractOriginalImage(targetFile)
    }

    override fun getCoverStream(): InputStream? {
        if (!isDeviceSupported()) {
            return null
        }
        return decoder.getCoverStream()
    }

    override fun getOriginalStream(): InputStream? {
        if (!isDeviceSupported()) {
            return null
        }
        return decoder.getOriginalStream()
    }

    @Suppress("DEPRECATION")
    override fun getTranscodeVideoStream(keepHdr: Boolean): InputStream? {
        Log.w(TAG, "[getTranscodeVideoStream] start keepHdr:$keepHdr")
        if (!isDeviceSupported()) {
            return null
        }
        val stream = decoder.getVideoStream()
        if (stream == null) {
            Log.e(TAG, "[getTranscodeVideoStream] stream is null")
            return null
        }
        val cachePath = getCacheDirPath()
            ?: run {
                Log.e(
                    TAG,
                    "[getTranscodeVideoStream] cache path is null, can not save to cache dir",
                )
                return null
            }
        // Millisecond time plus a random UUID, e.g. "video_cache_<millis>_<uuid>", so concurrent
        // calls do not write to the same file.
        val videoPath =
            cachePath + VIDEO_CACHE_FILE_PREFIX + "${System.currentTimeMillis()}_${UUID.randomUUID()}"

        val cacheVideoStreamSuc = OLiveVideoFiles.writeStreamToFile(stream, File(videoPath))

        var transcodeStream: InputStream? = null
        if (cacheVideoStreamSuc) {
            val videoInfo = LiveVideoInfo(context, videoPath)
            if (videoInfo.isAvailable()) {
                val mediaInfo = MediaSampleExtractor(videoInfo.context, Uri.fromFile(File(videoInfo.videoPath)))
                val outputPath = videoInfo.videoPath + "_output"
                var isHdr = false
                // When several video tracks exist, isHdr ends up reflecting the last one, because
                // each video track overwrites it.
                for (mTrack in 0 until mediaInfo.trackCount) {
                    val format = mediaInfo.getTrackFormat(mTrack)
                    if (MediaFormats.isVideoTrack(format)) {
                        isHdr = MediaFormats.isHdr(format)
                    }
                }
                // Example: no crop factor, HDR track, keepHdr false and a known hdrTransform gives
                // true. The same file with keepHdr true gives false, and any non-null crop factor
                // forces true.
                val needConvert =
                    videoInfo.cropFactor != null ||
                        (isHdr && !keepHdr && videoInfo.hdrTransform != null)

                if (!needConvert) {
                    Log.e(TRANSCODE_TAG, "[convertVideo] no need to convert live video")
                } else {
                    // Null here means conversion was chosen for HDR only; 0f keeps cropping off,
                    // because createVideoConfigList enables crop only for values above zero.
                    val cropFactor = videoInfo.cropFactor ?: run {
                        Log.e(TRANSCODE_TAG, "[configOutputVideoParams] eis crop factor is null")
                        0f
                    }
                    // A second extractor is used for reading formats and rotation, while mediaInfo
                    // is the one handed to the transcoder.
                    val simpleMediaInfo =
                        MediaSampleExtractor(videoInfo.context, Uri.fromFile(File(videoInfo.videoPath)))
                    val newVideoConfig = createVideoConfigList(
                        videoInfo, keepHdr, simpleMediaInfo,
                        cropFactor, simpleMediaInfo.rotation,
                    )

                    // Empty when the file has no audio or video track, since other track types are
                    // skipped.
                    if (newVideoConfig.isEmpty()) {
                        Log.e(TRANSCODE_TAG, "[convertVideo] new video config is null")
                    } else {
                        // convert config and start transcode
                        val transcoder = SimpleTranscoder(mediaInfo, outputPath, newVideoConfig)
                        val transcodeResult = transcoder.startSync()
                        // Blocks until the transcode ends. On success the untranscoded cache copy
                        // is removed and the caller reads the "_output" file, which stays in the
                        // cache folder until cleanCacheFiles runs.
                        if (transcodeResult && OLiveVideoFiles.isValidVideoFile(videoInfo.context, outputPath)) {
                            File(videoInfo.videoPath).delete()
                            transcodeStream = FileInputStream(outputPath)
                        } else {
                            Log.e(TRANSCODE_TAG, "[convertVideo] failed result ${!transcodeResult}")
                        }
                    }
                }
            } else {
                Log.e(TRANSCODE_TAG, "[convertVideo] original file is not a google video file")
            }
        }
        if (transcodeStream == null) {
            Log.e(TAG, "[getTranscodeVideoStream] video transcode failed, use default video")
        }
        // Every failed or skipped branch ends here and returns a fresh, untranscoded stream from
        // the decoder.
        return transcodeStream ?: decoder.getVideoStream()
    }

    /**
     * Builds one config per kept track: audio tracks are passed through, video tracks get
     * crop, hdr and region settings; tracks of other types are left out.
     */
    private fun createVideoConfigList(
        videoInfo: LiveVideoInfo,
        keepHdr: Boolean,
        extractor: MediaSampleExtractor,
        cropFactor: Float,
        rotation: Int,
    ): List<TrackConfig> {
        val configList = ArrayList<TrackConfig>()
        // Formats are read from the wrapped extractor's own track list rather than from the
        // wrapper used in getTranscodeVideoStream.
        for (index in 0 until extractor.extractor.trackCount) {
            val trackFormat: MediaFormat? = extractor.extractor.getTrackFormat(index)
            val config = TrackConfig()
            if (trackFormat == null) {
                // A null format still produces a config, disabled, so the track is kept in the
                // list but not processed.
                config.isEnabled = false
            } else if (MediaFormats.isAudioTrack(trackFormat)) {
                config.isEnabled = true
            } else if (MediaFormats.isVideoTrack(trackFormat)) {
                val width = MediaFormats.getWidth(trackFormat)
                val height = MediaFormats.getHeight(trackFormat)
                val isHdr = MediaFormats.isHdr(trackFormat)
                if (cropFactor > 0f) {
                    config.isCropEnabled = true
                    config.cropFactor = cropFactor
                }
                config.isEnabled = true
                config.isHdr = isHdr
                // Starts as the inverse of keepHdr and is cleared below unless the config already
                // holds a transform. SDR tracks, or HDR tracks with no transform from videoInfo,
                // therefore never request one.
                config.isHdrTransformEnabled = !keepHdr
                if (isHdr && !keepHdr) {
                    videoInfo.hdrTransform?.let { config.hdrTransform = it }
                }
                if (config.hdrTransform == null) {
                    config.isHdrTransformEnabled = false
                }
                val cropRect = videoInfo.mediaInfo?.cropRect
                // Zero width or height is excluded because the rect is divided by them.
                if (cropRect != null && !cropRect.isEmpty() && width != 0 && height != 0) {
                    // the crop rect is given in display orientation
                    val size = if (rotation != 90 && rotation != 270) {
                        Size(width, height)
                    } else {
                        Size(height, width)
                    }
                    config.isRegionCropEnabled = true
                    val region = RectF()
                    // The region is stored as fractions of the frame, normally in the range 0 to
                    // 1.
                    region.left = cropRect.left / size.width
                    region.top = cropRect.top / size.height
                    region.right = cropRect.right / size.width
                    region.bottom = cropRect.bottom / size.height
                    config.cropRegion = region
                }
            } else {
                // Skipping the add means the list can hold fewer configs than the extractor has
                // tracks.
                continue
            }
            configList.add(config)
        }
        return configList
    }

    /**
     * The cached copy only proves the video can be written and read as a valid file; the caller
     * gets a new stream from the decoder, not the cached file.
     */
    override fun getVideoStream(): InputStream? {
        Log.w(TAG, "[getVideoStream] start")
        if (!isDeviceSupported()) {
            return null
        }
        val stream = decoder.getVideoStream()
        if (stream == null) {
            Log.e(TAG, "[getVideoStream] stream is null")
            return null
        }
        val cachePath = getCacheDirPath()
            ?: run {
                Log.e(
                    TAG,
                    "[getVideoStream] cache path is null, can not save to cache dir",
                )
                return null
            }
        val videoPath =
            cachePath + VIDEO_CACHE_FILE_PREFIX + "${System.currentTimeMillis()}_${UUID.randomUUID()}"

        var cacheSuc = false
        val targetFile = File(videoPath)
        val cacheVideoStreamSuc = OLiveVideoFiles.writeStreamToFile(stream, targetFile)
        if (cacheVideoStreamSuc) {
            cacheSuc = OLiveVideoFiles.isValidVideoFile(context, videoPath)
        }
        // The temporary copy is removed whether or not validation passed, so this method leaves
        // nothing in the cache folder.
        if (targetFile.exists()) {
            targetFile.delete()
        }

        // Null both when the write failed and when the written file was not a valid video.
        return if (cacheSuc) decoder.getVideoStream() else null
    }

    override fun isCoverChanged(): Boolean {
        if (!isDeviceSupported()) {
            return false
        }
        return decoder.isCoverChanged()
    }

    @Throws(XMPException::class)
    override fun isLivePhoto(): Boolean {
        if (!isDeviceSupported()) {
            return false
        }
        return decoder.isLivePhoto()
    }

    @Throws(XMPException::class)
    override fun isOplusLive(): Boolean {
        // The decoder is only asked whether this is a live photo after the feature check passes.
        if (!isDeviceSupported() || !decoder.isLivePhoto()) {
            return false
        }

        var oplusTags = 0L
        val stream = decoder.getCoverStream()
        if (stream != null) {
            // Any failure opening the cover, reading EXIF or parsing the tag leaves oplusTags at
            // 0, so the method returns false rather than throwing.
            runCatching {
                stream.use { input ->
                    ExifInterface(input).getAttribute("UserComment")?.let { rawValue ->
                        oplusTags = OplusLiveTagParser.INSTANCE.parseTagFlags(rawValue, "oplus")
                    }
                }
            }
        }
        // Only bit 23 of the parsed tag flags marks an OPLuS live photo; the initial 0 has no
        // bit set, so the test can pass only when the UserComment attribute is present and
        // parses.
        return (1L shl 23).and(oplusTags) == (1L shl 23)
    }

    companion object {
        private const val TAG = "AndroidOliveDecodeImpl"
        private const val TRANSCODE_TAG = "OLiveVideoTranscode"
        /**
         * Shared by both video methods and by cleanCacheFiles, which deletes any file in the
         * folder regardless of this prefix.
         */
        private const val VIDEO_CACHE_FILE_PREFIX = "video_cache_"
    }

}
