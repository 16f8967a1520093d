/*
 * Compresses a video with the Media3 Transformer using options chosen for each task. A VideoTask
 * reads source metadata on the IO dispatcher into a VideoInfo, and a VideoOptionsBuilder collects
 * output settings, where Int.MIN_VALUE means a setting was left unset. processTask then runs on
 * the main dispatcher: it signals start, builds an EditedMediaItem with frame rate, audio removal
 * and resize effects, and hands it with a Transformer to observeCallback. Any Throwable in that
 * block is logged, reported through task.callError and returned as a failed Result.
 */
package com.oplus.microfiche.compressor.engine.video

import android.media.MediaMetadataRetriever
import android.net.Uri

import androidx.annotation.OptIn
import androidx.media3.common.Effect
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.effect.LanczosResample
import androidx.media3.effect.Presentation
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings

import com.dalreren.perftest.AbstractBase
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ContextProvider
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.Logger2
import kotlinx.coroutines.withContext
import com.oplus.microfiche.compressor.CompressTask
import com.oplus.microfiche.compressor.Compressor
import com.oplus.microfiche.compressor.CompressorOptions
import com.oplus.microfiche.compressor.engine.observeCallback
import com.oplus.microfiche.compressor.engine.toVideoInfo

/** Video file compressor, which compress video file to a small file. */
abstract class VideoCompressor(
    predicate: ((VideoCompressor.VideoInfo, CompressTask<VideoCompressor.VideoOptions, VideoCompressor.VideoInfo, VideoCompressor.VideoOptions.VideoOptionsBuilder>) -> Boolean)? =
        null,
) : Compressor<VideoCompressor.VideoOptions, VideoCompressor.VideoInfo, VideoCompressor.VideoOptions.VideoOptionsBuilder>(predicate) {

    private companion object {
        /**
         * Tag for the debug logs written by processTask and VideoTask.
         */
        private const val TAG = "MC-VideoCompressor"
    }

    /**
     * Output is always H.264 video and AAC audio; a custom encoder factory is installed only when
     * a bitrate was set, otherwise the builder keeps its default encoder.
     */
    @OptIn(markerClass = [UnstableApi::class])
    private fun buildTransformer(options: VideoOptions): Transformer {
        val builder = Transformer.Builder(ContextProvider.getContext())

        builder.setVideoMimeType("video/avc")
        builder.setAudioMimeType("audio/mp4a-latm")

        // Int.MIN_VALUE is the builder default, so setBitrate(2_000_000) requests 2,000,000 bps,
        // while never calling setBitrate skips this block.
        if (options.bitrate != Int.MIN_VALUE) {
            val encoderSettings = VideoEncoderSettings.Builder().setBitrate(options.bitrate).build()
            val encoderFactory = DefaultEncoderFactory.Builder(ContextProvider.getContext())
                .setRequestedVideoEncoderSettings(encoderSettings)
                .build()
            builder.setEncoderFactory(encoderFactory)
        }

        // Unset time value.
        builder.setMaxDelayBetweenMuxerSamplesMs(-9223372036854775807L)
        return builder.build()
    }

    /**
     * With both dimensions set, the frame is scaled to fit outWidth x outHeight and then presented
     * at that size; with only height set, a height-only Presentation is used; with height unset
     * the result is null, so a width set alone has no effect.
     */
    @OptIn(markerClass = [UnstableApi::class])
    private fun buildEffects(options: VideoOptions): List<Effect>? {
        return if (options.outWidth != Int.MIN_VALUE && options.outHeight != Int.MIN_VALUE) {
            listOf(
                LanczosResample.scaleToFit(options.outWidth, options.outHeight),
                Presentation.createForWidthAndHeight(options.outWidth, options.outHeight, 2),
            )
        } else if (options.outHeight != Int.MIN_VALUE) {
            listOf(
                LanczosResample.scaleToFit(10000, options.outHeight),
                Presentation.createForHeight(options.outHeight),
            )
        } else {
            null
        }
    }

    /**
     * Open so subclasses can return a different CompressTask; the base version wraps source and
     * optionsBuilder in a VideoTask.
     */
    open fun createTask(
        source: Uri,
        optionsBuilder: (VideoOptions.VideoOptionsBuilder, VideoInfo) -> Unit,
    ): CompressTask<VideoOptions, VideoInfo, VideoOptions.VideoOptionsBuilder> {
        return VideoTask(source, optionsBuilder)
    }

    @OptIn(markerClass = [UnstableApi::class])
    override suspend fun processTask(
        task: CompressTask<VideoOptions, VideoInfo, VideoOptions.VideoOptionsBuilder>,
        options: VideoOptions,
    ): Result<Unit> {
        try {
            // The whole pipeline, including callStart and Transformer creation, runs on the main
            // dispatcher, and this block's coroutine scope is what observeCallback receives as its
            // scope.
            withContext(DispatcherProvider.main()) {
                // Called before any media item is built, so the start callback comes before any
                // error this block reports.
                task.callStart()

                val mediaItemBuilder = MediaItem.fromUri(task.getSource())

                val mediaItemFormatBuilder = EditedMediaItem.Builder(mediaItemBuilder)

                // Each option below is applied only when set; a frameRate of Int.MIN_VALUE and a
                // deleteAudio of false leave the item unchanged.
                if (options.frameRate != Int.MIN_VALUE) {
                    mediaItemFormatBuilder.setFrameRate(options.frameRate)
                }

                if (options.deleteAudio) {
                    mediaItemFormatBuilder.setRemoveAudio(true)
                }

                // When this is null, no effects are set.
                val effects = buildEffects(options)
                if (effects != null) {
                    // The resize effects go in as video effects, with an empty audio processor
                    // list.
                    mediaItemFormatBuilder.setEffects(Effects(emptyList(), effects))
                }

                val editedMediaItem = mediaItemFormatBuilder.build()
                // Success is returned once this withContext block finishes without throwing, so
                // the outcome depends on how observeCallback completes.
                observeCallback(
                    transformer = buildTransformer(options),
                    scope = this,
                    editedMediaItem = editedMediaItem,
                    task = task,
                )
            }
        } catch (e: Throwable) {
            // Because Throwable is caught, coroutine cancellation is also logged, passed to
            // callError and returned as a failure like any other error.
            Logger2.d(TAG, "Execute task error.", e)
            task.callError(e)
            return Result.failure(e)
        }

        return Result.success(Unit)
    }

    /**
     * Task type created by createTask; it loads the source metadata and supplies a fresh options
     * builder.
     */
    class VideoTask(
        source: Uri,
        optionsBuilder: (VideoOptions.VideoOptionsBuilder, VideoInfo) -> Unit,
    ) : CompressTask<VideoOptions, VideoInfo, VideoOptions.VideoOptionsBuilder>(source, optionsBuilder) {

        /**
         * Runs on the IO dispatcher; on success the VideoInfo goes to callSourceMetadata before it
         * is returned, and any Exception from setDataSource or toVideoInfo is logged and yields
         * null without calling callSourceMetadata.
         */
        override suspend fun loadMediaInfo(): VideoInfo? {
            return withContext(DispatcherProvider.io()) {
                val retriever: MediaMetadataRetriever = MediaMetadataRetriever()

                try {
                    retriever.setDataSource(AppEnvironment.getInstance().getRealApplication(), getSource())
                    val mediaInfo = retriever.toVideoInfo(getSource())
                    callSourceMetadata(mediaInfo)
                    mediaInfo
                } catch (e: Exception) {
                    Logger2.d(TAG, "Retriever media metadata error.", e)
                    null
                } finally {
                    // Release runs on both paths, and runCatching keeps a release failure from
                    // replacing the returned value.
                    runCatching { retriever.release() }
                }
            }
        }

        /**
         * Each call returns a new builder, so settings made for one task are not shared with
         * another.
         */
        override fun createOptionsBuilder(): VideoOptions.VideoOptionsBuilder {
            return VideoOptions.VideoOptionsBuilder()
        }
    }

    /**
     * Source metadata built by toVideoInfo; length, date, mimeType and title implement members
     * declared by AbstractBase.
     */
    data class VideoInfo(
        /** <not-null> Media length. */
        override val length: Long,
        /** [nullable] Media create date. */
        override val date: String?,
        /** [nullable] Media MIME type. */
        override val mimeType: String?,
        /** [nullable] Media title. */
        override val title: String?,
        /** <not-null> Video duration. */
        val duration: Long,
        /** <not-null> Video has audio track. */
        val hasAudio: Boolean,
        /** <not-null> Video frame width. */
        val videoWidth: Int,
        /** <not-null> Video frame height. */
        val videoHeight: Int,
        /** <not-null> Video rotation degree. */
        val videoRotation: Int,
        /** Video bitrate (bps). */
        val bitrate: Int,
        /** Video frame rate. */
        val frameRate: Float,
    ) : AbstractBase()

    /**
     * Output of VideoOptionsBuilder.build; any Int field equal to Int.MIN_VALUE is treated as
     * unset and skipped by processTask, buildTransformer and buildEffects.
     */
    data class VideoOptions(
        /** Output video frame width. */
        val outWidth: Int,
        /** Output video frame height. */
        val outHeight: Int,
        /** Output video bitrate. */
        val bitrate: Int,
        /** Output video frame rate. */
        val frameRate: Int,
        /** Delete audio track when transcode. */
        val deleteAudio: Boolean,
    ) : CompressorOptions() {

        /**
         * Mutable collector of output settings; each setter overwrites the previous value, so the
         * last call wins.
         */
        class VideoOptionsBuilder : CompressorOptions.Builder<VideoOptions>() {

            /**
             * One Resolution instance is kept, so repeated configureResolution calls accumulate:
             * width set in one call and height in another gives both.
             */
            private val resolution: Resolution = Resolution()
            private var bitrate: Int = Int.MIN_VALUE
            private var frameRate: Int = Int.MIN_VALUE
            private var deleteAudio: Boolean = false

            /**
             * Copies the current values, so setter calls made after build do not change an already
             * built VideoOptions.
             */
            override fun build(): VideoOptions {
                return VideoOptions(
                    outWidth = resolution.width,
                    outHeight = resolution.height,
                    bitrate = bitrate,
                    frameRate = frameRate,
                    deleteAudio = deleteAudio,
                )
            }

            /**
             * Resize video resolution.
             */
            fun configureResolution(initResolution: Resolution.() -> Unit) {
                // The lambda runs with resolution as receiver; for example configureResolution {
                // height = 720 } leaves width unset, which buildEffects turns into a height-only
                // resize to 720.
                initResolution.invoke(resolution)
            }

            /**
             * Reset video bitrate. Unit: bps.
             */
            fun setBitrate(bitrate: Int) {
                // No range check is made; any value other than Int.MIN_VALUE, including zero or
                // negative ones, is passed to the encoder settings as it is.
                this.bitrate = bitrate
            }

            /**
             * Reset video frame rate.
             */
            fun setFrameRate(frameRate: Int) {
                // Applied to the edited media item only when it is not Int.MIN_VALUE.
                this.frameRate = frameRate
            }

            /**
             * Delete audio track when transcode.
             */
            fun setDeleteAudio(deleteAudio: Boolean) {
                this.deleteAudio = deleteAudio
            }

            /**
             * Both dimensions default to Int.MIN_VALUE, meaning unset.
             */
            data class Resolution(
                var width: Int = Int.MIN_VALUE,
                var height: Int = Int.MIN_VALUE,
            )
        }
    }
}
