package com.oplus.community.publisher.ui.helper

import android.content.Context
import android.net.Uri
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.DraftContentUtils
import com.dalreren.perftest.NetworkUtils
import com.dalreren.perftest.applyVideoInfo
import com.dalreren.perftest.requiresReencoding
import com.oplus.community.common.utils.showToast
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.resources.R
import com.oplus.microfiche.compressor.CompressTask
import com.oplus.microfiche.compressor.VideoCompressorFactory
import com.oplus.microfiche.compressor.engine.video.VideoCompressor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.time.DurationFormatUtils
import org.jcodec.containers.mp4.boxes.MetaValue

/**
 * This class handles the publisher's video.
 * @param noAvailableVideoCallback A callback triggered when the video is not supported.
 * @param directUpdateUploadVideoForUri If the video is supported and doesn't require pre-processing
 *        (re-encoding), this callback triggers direct video information updates and uploading
 *        without modifying the video itself.
 */
class PublisherVideoHelper(
    private val context: Context,
    private val noAvailableVideoCallback: ((Uri) -> Unit)?,
    private val directUpdateUploadVideoForUri: ((Uri) -> Unit)?,
) {
    /**
     * The cache path for saving temporary video files.
     */
    private val cachePath = context.externalCacheDir?.path

    /**
     * The video compressor instance used to process and handle video compression tasks.
     *
     * This instance is created using [VideoCompressorFactory] and is configured with a
     * custom `handler` that determines whether the video requires compression.
     */
    private val videoCompressor = VideoCompressorFactory.createVideoCompressor(
        predicate = ::needsCompression
    )

    private fun hasMetaKey(
        key: String,
        currentMetaDataMap: Map<String, Any?>,
    ): Boolean {
        // A key that maps to null still counts as present.
        var hasMetaKey = false
        currentMetaDataMap.entries.forEach { entries ->
            if (entries.key == key) {
                hasMetaKey = true
            }
        }
        return hasMetaKey
    }

    /**
     * Deduce `LocalAttachmentInfo` from the given `VideoInput` object.
     *
     * The method extracts size information from the `VideoInput` object and generates a `LocalAttachmentInfo` object.
     *
     * @param mVideoInfo Video information.
     * @return The `LocalAttachmentInfo` object representing the video.
     */
    private fun buildAttachmentInfo(
        mVideoInfo: VideoCompressor.VideoInfo?,
        originUri: Uri,
        tempVideoPath: String
    ): LocalAttachmentInfo {
        val size = getOrientedSize(mVideoInfo)
        return LocalAttachmentInfo.FACTORY.createStatic(
            null,
            Uri.parse("file://$tempVideoPath"),
            originUri,
            size?.first ?: 0,
            size?.second ?: 0
        )
    }

    /**
     * Create a `CompressTask` instance for processing the video represented by the given `uri`.
     *
     * @param uri The URI of the video to be compressed.
     * @param tempVideoPath The path where the compressed video will be saved.
     * @return A `CompressTask` instance for processing the video.
     */
    private fun createTask(
        uri: Uri,
        tempVideoPath: String,
    ): CompressTask<VideoCompressor.VideoOptions, VideoCompressor.VideoInfo, VideoCompressor.VideoOptions.VideoOptionsBuilder> {
        // Video info is applied as soon as the input is read, before the compliance handler
        // decides whether to compress.
        return videoCompressor
            .createTask(uri) { builder, videoInput ->
                builder.applyVideoInfo(videoInput)
            }
            .into(tempVideoPath)
    }

    /**
     * Create a temporary path for saving the processed video.
     *
     * @param uri The original video URI.
     * @return The temporary video path.
     */
    private fun createTempVideoPath(uri: Uri): String {
        // If cachePath is null, the path begins with the literal text "null".
        return try {
            // The last path segment keeps the file name, and the timestamp prefix keeps repeated
            // picks of the same file from colliding.
            val name = uri.toString().split("/").last()
            "$cachePath/${System.currentTimeMillis()}-$name"
        } catch (_: Exception) {
            "$cachePath/${System.currentTimeMillis()}-${System.currentTimeMillis()}"
        }
    }

    /**
     * Function to get the oriented width and height of a given video.
     * @param videoInfo Video information.
     */
    private fun getOrientedSize(videoInfo: VideoCompressor.VideoInfo?): Pair<Int, Int>? {
        // Without media info there is no size; callers fall back to 0x0 or pass null dimensions to
        // the placeholder.
        if (videoInfo == null) return null
        // A rotation of 90 or 270 degrees means the stored frame is sideways, so width and height
        // swap; a 1920x1080 frame at 90 gives 1080x1920.
        val width = if (videoInfo.videoRotation == 90 || videoInfo.videoRotation == 270) {
            videoInfo.videoHeight
        } else {
            videoInfo.videoWidth
        }
        val height = if (videoInfo.videoRotation == 90 || videoInfo.videoRotation == 270) {
            videoInfo.videoWidth
        } else {
            videoInfo.videoHeight
        }
        return width to height
    }

    private fun copyMetadata(
        uri: Uri,
        tempVideoPath: String
    ) {
        // Metadata copying is switched off by configuration, leaving the output with only what the
        // compressor wrote.
        if (!AppConfigHolder2.isMetadataCopyEnabled()) return
        val originMetaDataMap = DraftContentUtils.readMetadataFromUri(uri)
        val currentMetaDataMap = DraftContentUtils.readMetadataFromPath(tempVideoPath)
        val targetMetaMap = linkedMapOf<String, MetaValue>()
        // Only keys that the compressed output lacks are carried over, so metadata already written
        // by the compressor is never overwritten.
        originMetaDataMap.entries.forEach { originMetaData ->
            if (!hasMetaKey(originMetaData.key, currentMetaDataMap)) {
                // Strings, ints and floats keep their type; any other value is stored as its
                // string form, and null becomes the string "null".
                val metaValue = when (originMetaData.value) {
                    is String -> {
                        MetaValue.createString(originMetaData.value as String)
                    }

                    is Int -> {
                        MetaValue.createInt(originMetaData.value as Int)
                    }

                    is Float -> {
                        MetaValue.createFloat(originMetaData.value as Float)
                    }
                    else -> {
                        MetaValue.createString("${originMetaData.value}")
                    }
                }
                targetMetaMap[originMetaData.key] = metaValue
            }
        }
        // This is called even when the target map is empty.
        DraftContentUtils.writeMetadata(tempVideoPath, targetMetaMap)
    }


    /**
     * This function is a handler for checking video compliance.
     * @param videoInfo Represents the information of the video.
     * @param task The compression task to be executed.
     * @return `true` if the video complies with the rules and needs to be compressed, otherwise `false`.
     */
    private fun needsCompression(
        videoInfo: VideoCompressor.VideoInfo,
        task: CompressTask<VideoCompressor.VideoOptions, VideoCompressor.VideoInfo, VideoCompressor.VideoOptions.VideoOptionsBuilder>
    ): Boolean {
        val minSecond = NetworkUtils.getMinVideoDuration(NetworkUtils.getConfig())
        val maxSecond = NetworkUtils.getMaxVideoDuration(NetworkUtils.getConfig())
        val currentDuration = videoInfo.duration
        // The configured bounds are inclusive, and the same values are passed to formatTime as
        // milliseconds, so the duration is compared in that unit as well.
        return if (currentDuration in minSecond..maxSecond) {
            // Only MP4 is accepted. The rejection callback fires and false is returned, so this
            // video is not compressed.
            if (videoInfo.mimeType != "video/mp4") {
                context.apply {
                    context.showToast(
                        R.string.publisher_video_out_format_tips
                    )
                }
                noAvailableVideoCallback?.invoke(task.uri)
                return false
            }
            // Any side above 1280, a frame rate above 60 or a re-encoding requirement sends the
            // video through compression; otherwise the original is uploaded unchanged and the task
            // reports false.
            val needsCompression =
                videoInfo.videoWidth > 1280 || videoInfo.videoHeight > 1280 || videoInfo.frameRate > 60 || videoInfo.requiresReencoding()
            if (!needsCompression) {
                directUpdateUploadVideoForUri?.invoke(task.uri)
            }
            needsCompression
        } else {
            // The out-of-range toast shows both bounds so the user knows the allowed duration
            // window.
            context.apply {
                val min = formatTime(minSecond)
                val max = formatTime(maxSecond)
                context.showToast(
                    getString(R.string.publisher_video_out_time_tips, min, max)
                )
            }
            // The caller is told the video was rejected; false tells the compressor not to process
            // it.
            noAvailableVideoCallback?.invoke(task.uri)
            false
        }
    }

    /**
     * Handle a list of video sources.
     * @param videoUriList The list of video URIs to be processed.
     * @param loadPlaceholder The video picker callback to load a video placeholder only in UI.
     * @param updateUIAndUploadVideo The video picker callback to update UI info and update the uploaded video list.
     */
    fun handleVideoList(
        viewModelScope: CoroutineScope,
        videoUriList: List<Uri>?,
        loadPlaceholder: ((Uri, Int?, Int?) -> Unit)?,
        updateUIAndUploadVideo: ((LocalAttachmentInfo) -> Unit)?,
    ) {
        // A null or empty list does nothing, and no compression is started.
        if (!videoUriList.isNullOrEmpty()) {
            val tasks = arrayListOf<CompressTask<VideoCompressor.VideoOptions, VideoCompressor.VideoInfo, VideoCompressor.VideoOptions.VideoOptionsBuilder>>().apply {
                videoUriList.forEach { uri ->
                    val tempVideoPath = createTempVideoPath(uri)
                    // Each task gets its own temp path and callback, so results from several
                    // videos stay separate.
                    val task = createTask(uri, tempVideoPath).apply {
                        setCallback(object : CompressTask.Callback<VideoCompressor.VideoOptions, VideoCompressor.VideoInfo, VideoCompressor.VideoOptions.VideoOptionsBuilder> {
                            private var mediaInfo: VideoCompressor.VideoInfo? = null
                            // This is cached here because onCompleted builds the attachment from
                            // it; if it never loads, the attachment size is 0x0.
                            override fun onMediaInfoLoaded(mediaInfo: VideoCompressor.VideoInfo) {
                                this.mediaInfo = mediaInfo
                            }

                            override fun onCancelled() {}

                            override fun onStart(task: CompressTask<VideoCompressor.VideoOptions, VideoCompressor.VideoInfo, VideoCompressor.VideoOptions.VideoOptionsBuilder>) {
                                // The placeholder is sized from the task's own media info,
                                // oriented the same way as the final attachment.
                                val size = getOrientedSize(task.mediaInfo)
                                loadPlaceholder?.invoke(task.uri, size?.first, size?.second)
                            }

                            override fun onCompleted() {
                                // Metadata reading and writing touch files, so they run on IO;
                                // only the UI callback goes back to Main.
                                viewModelScope.launch(Dispatchers.IO) {
                                    // Metadata is copied before the attachment is built, so the
                                    // uploaded file already carries the original's tags.
                                    copyMetadata(uri, tempVideoPath)
                                    val info = buildAttachmentInfo(mediaInfo, uri, tempVideoPath)
                                    withContext(Dispatchers.Main) {
                                        updateUIAndUploadVideo?.invoke(info)
                                    }
                                }
                            }

                            override fun onError(cause: Throwable) {
                                context.showToast(cause.message)
                            }
                        })
                    }
                    add(task)
                }
            }
            // All tasks are submitted together once every callback is attached, so no event can
            // arrive before its callback is set.
            videoCompressor.enqueueAll(tasks)
        }
    }

    companion object {
        /**
         * Formats a duration in milliseconds for the out-of-range tips.
         */
        private fun formatTime(milliseconds: Long): String {
            // Bracketed parts are optional and are left out while zero, so 90000 ms formats as
            // "1m30s".
            return DurationFormatUtils.formatDuration(milliseconds, "[d'd'H'h'm'm']s's'")
        }
    }
}
