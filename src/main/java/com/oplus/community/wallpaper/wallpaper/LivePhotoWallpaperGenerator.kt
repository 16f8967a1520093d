package com.oplus.community.wallpaper.wallpaper

import android.content.Context
import android.net.Uri
import androidx.annotation.OptIn
import androidx.core.content.FileProvider
import com.oplus.community.wallpaper.ui.entity.WallpaperResult
import com.dalreren.perftest.awaitResult
import com.oplus.community.wallpaper.wallpaper.util.copyToTempFile
import com.oplus.community.wallpaper.wallpaper.util.saveToFile
import com.oplus.community.wallpaper.wallpaper.util.tempDir
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecode
import com.oplus.gallery.olive_editor.OLiveCreator
import com.oplus.microfiche.entity.ResultMedia
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livephoto.LivePhotoInfo
import com.dalreren.perftest.Logger
import optin.ExperimentalApi
import com.oplus.community.sticker.ui.entity.ImageSticker
import sticker.StickerBitmapDecoder
import watermark.VideoStickerRenderer

/**
 * A wallpaper generator for live photos.
 *
 * This class is responsible for executing the wallpaper generation task for a live photo.
 * It handles the decoding of the live photo, applying the image sticker,
 * and creating a new olive photo with the updated content.
 *
 * @param photo The [ResultMedia] containing the live photo data.
 * @param imageSticker The [ImageSticker] applied to the image and the video.
 */
class LivePhotoWallpaperGenerator(private val photo: ResultMedia, private val imageSticker: ImageSticker) : WallpaperGenerator {

    companion object {
        private const val TAG = "LivePhotoWallpaperGenerator"
    }

    /**
     * One decoder is built per generator, tied to the sticker given at construction.
     */
    private val decoder = StickerBitmapDecoder.create(imageSticker)

    /**
     * Executes the wallpaper generation process for a live photo.
     *
     * This suspend function performs the following steps:
     * 1. Splits the MotionPhoto into its image and video components.
     * 2. Decodes the image and saves it to a temporary file.
     * 3. If a video is present, adds the image sticker to it.
     * 4. Creates a new olive photo using the decoded image and the processed video.
     * 5. Shares the image file through the FileProvider.
     *
     * @param context The [Context] used for file operations and accessing resources.
     * @return A [WallpaperResult] with the content Uri of the generated olive photo wallpaper.
     * @throws IllegalArgumentException if the Motion Photo has no cover image.
     */
    override suspend fun execute(context: Context): WallpaperResult = withContext(Dispatchers.IO) {
        val liveInfo = splitImageAndVideo(context)

        val bitmap = decoder.decodeBitmap(context, liveInfo.imageUri(context))
        // Temp files go into the app's temp dir so FileProvider can expose them under the
        // ".fileProvider" authority.
        val imagePath = File.createTempFile("image", ".jpg", context.tempDir()).apply {
            // Quality 93 keeps the JPEG close to the source while bounding file size.
            bitmap.saveToFile(this, quality = 93)
        }

        // A sticker failure yields null here rather than aborting, so the wallpaper still succeeds
        // without motion.
        val videoPath = liveInfo.videoFile?.let { addImageSticker(it, context) }
        videoPath?.let {
            // The creator writes into the image file at imagePath, which is why the image must be
            // saved before this step; a null creator silently skips the video.
            OLiveCreator.create(context, imagePath.absolutePath)?.apply {
                FileInputStream(videoPath).use { videoInput ->
                    setVideoData(videoInput, liveInfo.coverTime, "video/mp4", "")
                }
            }
        }

        // The shared Uri always points at the JPEG; the video is embedded into that same file by
        // OLiveCreator, so when the sticker step fails or no video exists, a plain still image is
        // returned.
        val resultUri: Uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileProvider",
            imagePath, imagePath.name
        )

        return@withContext WallpaperResult(resultUri, "image/jpeg", false)
    }

    /**
     * Adds an image sticker to the given video file.
     *
     * This method applies the image sticker specified in the constructor to the video.
     *
     * @param videoFile The video file to which the sticker will be added.
     * @return The new video file with the sticker applied, or null if it failed.
     */
    @OptIn(ExperimentalApi::class)
    private suspend fun addImageSticker(videoFile: File, context: Context): File? {
        return try {
            // The renderer reports through a callback; awaitResult suspends until it fires and
            // rethrows its error, which the catch below turns into null.
            awaitResult { callback ->
                File.createTempFile("video", ".watermark.mp4", context.tempDir()).let {
                    VideoStickerRenderer.addSticker(context, videoFile, it, imageSticker, callback)
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Add image sticker to video error.", e)
            null
        }
    }

    /**
     * Splits the MotionPhoto into its image and video components.
     *
     * This function decodes the MotionPhoto, extracts the video and cover image streams,
     * and returns them with additional metadata such as the cover time and video duration.
     *
     * @param context The [Context] used for file operations.
     * @return A [LivePhotoInfo] containing the decoded image and video information.
     * @throws IllegalArgumentException if the Motion Photo has no cover image.
     */
    private suspend fun splitImageAndVideo(context: Context): LivePhotoInfo {
        val decode = AndroidOliveDecode.create(context, photo.uri)
        val oLivePhoto = decode.decode()
        // Missing metadata falls back to 0 instead of failing; only a missing cover image is
        // treated as a format error.
        val coverTime = oLivePhoto?.coverTimeInUs ?: 0L
        val videoDuration = oLivePhoto?.microVideo?.length ?: 0L
        val coverImage = decode.coverStream?.let { context.copyToTempFile(it, ".jpg") }
        val videoFile = decode.videoStream?.let { context.copyToTempFile(it, ".mp4") }
        // The check runs after both streams are copied, so a missing cover can still leave a
        // copied video temp file behind.
        if (coverImage == null) {
            throw IllegalArgumentException("Motion Photo format error.")
        }
        return LivePhotoInfo(coverImage, videoFile, coverTime, videoDuration)
    }
}
