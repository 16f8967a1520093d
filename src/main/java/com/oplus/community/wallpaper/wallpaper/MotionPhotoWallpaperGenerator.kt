/*
 * Turns a motion photo into a shareable JPEG wallpaper by splitting it into a cover image and a
 * video, rendering the cover through the sticker-configured renderer and saving it to a temp file.
 * It then tries to watermark the video and hand it, with the cover time, to an OLiveCreator opened
 * on the saved cover path. When any step of the video branch yields null or fails, the result is
 * still the cover file, so the wallpaper degrades to a still image instead of failing.
 */
package com.oplus.community.wallpaper.wallpaper

import android.content.Context
import androidx.annotation.OptIn
import androidx.core.content.FileProvider
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.SplitResult
import androidx.media3.common.util.UnstableApi
import com.dalreren.perftest.ImageStickerItem
import com.dalreren.perftest.WallpaperRenderer
import com.dalreren.perftest.Logger
import com.dalreren.perftest.VideoWatermarker
import com.oplus.community.wallpaper.ui.entity.WallpaperResult
import com.oplus.community.wallpaper.wallpaper.util.awaitCallback
import com.oplus.community.wallpaper.wallpaper.util.saveBitmap
import com.oplus.community.wallpaper.wallpaper.util.saveStreamToFile
import com.oplus.community.wallpaper.wallpaper.util.wallpaperDirectory
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecode
import com.oplus.gallery.olive_editor.OLiveCreator
import com.oplus.microfiche.entity.ResultMedia
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

/**
 * Generate a motion photo wallpaper.
 *
 * @param photo Edited photo
 * @param imageSticker Watermark of the wallpaper
 */
internal class MotionPhotoWallpaperGenerator(
    private val photo: ResultMedia,
    private val imageSticker: ImageStickerItem
) : WallpaperGenerator {

    /**
     * Built once from the sticker and reused for every execute call, so the cover is always
     * decoded with this generator's sticker settings.
     */
    private val renderer = WallpaperRenderer.create(imageSticker)

    override suspend fun execute(context: Context): WallpaperResult = withContext(DispatcherProvider.io()) {
        // 1. Split the motion photo into cover and video.
        val splitResult = splitImageAndVideo(context)

        // 2. Decode the cover image.
        val bitmap = renderer.decodeBitmap(context, splitResult.getImageUri(context))
        // Created in the wallpaper directory, so the FileProvider uri built at the end of execute
        // points at a file the provider can serve.
        val coverFile = File.createTempFile("image", ".jpg", context.wallpaperDirectory())
        bitmap.saveBitmap(coverFile, quality = 93)

        // 3. Add image sticker to the video.
        splitResult.getVideo()?.let { video ->
            addImageSticker(video, context)?.let { watermarkedVideo ->
                // 4. Rebuild the motion photo.
                OLiveCreator.create(context, coverFile.absolutePath)?.apply {
                    // use closes the stream after setVideoData even if it throws; a null
                    // OLiveCreator skips this block and leaves the cover as a plain JPEG.
                    FileInputStream(watermarkedVideo).use { videoStream ->
                        setVideoData(videoStream, "video/mp4", splitResult.getCoverTime(), "", true)
                    }
                }
            }
        }

        // 5. Generate the uri to share.
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileProvider",
            coverFile,
            coverFile.name
        )
        WallpaperResult(uri, "image/jpeg", false)
    }

    /**
     * Reads the decoder's info and both streams, copying each stream to its own file; the video
     * may be absent but the cover may not.
     */
    private suspend fun splitImageAndVideo(context: Context): SplitResult {
        val decoder = AndroidOliveDecode.create(context, photo.uri)
        val info = decoder.decode()
        // Missing decode info defaults both the cover time and the video length to 0 instead of
        // failing.
        val coverTime = info?.presentationTimestampUs ?: 0L
        val videoLength = info?.videoLength ?: 0L
        val cover = decoder.getCoverStream()?.let { saveStreamToFile(context, it, ".jpg") }
        val video = decoder.getVideoStream()?.let { saveStreamToFile(context, it, ".mp4") }
        // Without a cover stream nothing can be shown, so the split fails with
        // IllegalArgumentException instead of returning a result with no image.
        cover?.let {
            return SplitResult(cover, video, coverTime, videoLength)
        } ?: throw IllegalArgumentException("Motion Photo format error.")
    }

    @OptIn(UnstableApi::class)
    private suspend fun addImageSticker(videoFile: File, context: Context): File? {
        return try {
            // The watermarked file is written to a new temp file in the wallpaper directory and
            // returned through the callback.
            awaitCallback<File> { callback ->
                val output = File.createTempFile("video", ".watermark.mp4", context.wallpaperDirectory())
                VideoWatermarker.watermark(context, videoFile, output, imageSticker, callback)
            }
        } catch (e: Exception) {
            // Any Exception here is logged and mapped to null, so execute skips rebuilding the
            // motion photo and keeps the still cover.
            Logger.d(TAG, "Add image sticker to video error.", e)
            null
        }
    }

    private companion object {
        const val TAG = "MotionPhotoWallpaperGenerator"
    }
}
