/*
 * Prepares watermark images for still wallpapers and video. loadBitmap downloads a watermark into
 * a temporary file under the cache wallpaper folder, then decodes it downsampled to about one
 * million pixels. createWatermarkMatrix places the image by heightRatio and verticalAlign inside a
 * height band capped relative to width. createWatermarkOverlay rescales from each reported video
 * height.
 */
package com.oplus.community.wallpaper.wallpaper.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.net.Uri
import android.util.Size
import androidx.annotation.OptIn
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.WallpaperRepository as ImageRepository
import androidx.media3.common.OverlaySettings
import com.dalreren.perftest.OverlayTransformParams
import androidx.media3.common.util.UnstableApi
import com.dalreren.perftest.VideoOverlay
import androidx.media3.common.util.Size as VideoSize
import com.dalreren.perftest.ImageStickerItem as WatermarkSource
import com.oplus.community.wallpaper.ui.entity.Watermark
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * One Options object is reused. The bounds-only pass returns null but fills outWidth and
 * outHeight, which set the sample size. The result is null if the file can't be decoded.
 */
private suspend fun decodeBitmapFrom(file: File): Bitmap? = withContext(DispatcherProvider.io()) {
    BitmapFactory.Options().run {
        // First pass reads only the dimensions to pick a sample size
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, this)
        inSampleSize = calculateSampleSize(Size(outWidth, outHeight), maxPixelCount = 1_000_000)
        inJustDecodeBounds = false
        BitmapFactory.decodeFile(file.absolutePath, this)
    }
}

// The usable height is capped at 20:9 of the width
fun Watermark.calculateHeight(imageWidth: Int, imageHeight: Int): Int {
    // For example, width 1000 and height 3000 cap the height near 2222, so an h of 0.1 gives 222.
    return imageHeight.toFloat().coerceAtMost(imageWidth * 2.2222223f).times(h)
        .roundToInt()
}

/**
 * The bitmap fills heightRatio of a vertically centered band and is centered horizontally.
 * verticalAlign places the bitmap's center within the band, so width 1000, height 3000 and
 * verticalAlign 0.5 center it at y 1500.
 */
private fun WatermarkSource.calculateWatermarkTransform(width: Int, height: Int): Pair<Float, PointF> {
    val containerWidth = width.toFloat()
    val containerHeight = height.toFloat()
    val watermarkHeight = containerHeight.coerceAtMost(2.2222223f * containerWidth)
    val scaleValue = watermarkHeight.times(heightRatio)
        .div(bitmap.height)

    val translationX = (containerWidth - bitmap.width * scaleValue) / 2f
    val translationY = ((containerHeight - watermarkHeight) / 2f +
            watermarkHeight * verticalAlign -
            (bitmap.height * scaleValue) / 2f)

    return scaleValue to PointF(translationX, translationY)
}

fun WatermarkSource.createWatermarkMatrix(width: Int, height: Int): Matrix {
    val (scale, translation) = calculateWatermarkTransform(width, height)
    return Matrix().apply {
        // Scaling before translating keeps the offsets in container pixels.
        postScale(scale, scale)
        postTranslate(translation.x, translation.y)
    }
}

@OptIn(UnstableApi::class)
fun WatermarkSource.createWatermarkOverlay(): VideoOverlay =
    object : VideoOverlay {
        // Stays 1 until a video size arrives. Unlike the still path, the video height is not
        // capped.
        private var scale = 1f

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            scale = videoSize.height * heightRatio / bitmap.height
        }

        // The settings are rebuilt for each frame. computeVerticalOffset maps a verticalAlign of
        // 0, 0.5 and 1 to 1, 0 and -1.
        override fun getOverlaySettings(presentationTimeUs: Long): OverlaySettings =
            OverlayTransformParams.Builder()
                .setScale(scale, scale)
                .setOverlayFrameAnchor(0f, 0f)
                .setBackgroundFrameAnchor(0f, computeVerticalOffset())
                .build()

        override fun getBitmap(presentationTimeUs: Long): Bitmap = bitmap
    }

// Calculate the vertical offset for the background
fun WatermarkSource.computeVerticalOffset(): Float = 1 - 2 * verticalAlign

/**
 * Returns the same folder whether or not mkdirs had to create it.
 */
fun Context.wallpaperDirectory(): File {
    val dir = File(cacheDir, "wallpaper")
    dir.mkdirs()
    return dir
}

suspend fun Watermark.loadBitmap(
    context: Context,
    repository: ImageRepository
): Pair<Uri, Bitmap>? = withContext(DispatcherProvider.io()) {
    // A missing response body or an undecodable file yields null.
    val imageFile = repository.downloadImageFrom(context, link) ?: return@withContext null
    val bitmap = decodeBitmapFrom(imageFile) ?: return@withContext null
    // Matching the screen density keeps canvas drawing from rescaling the bitmap.
    bitmap.density = context.resources.displayMetrics.densityDpi
    Uri.fromFile(imageFile) to bitmap
}

@Throws(FileNotFoundException::class)
fun Bitmap.saveBitmap(
    file: File,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 100
) {
    // use closes the stream even if compress throws.
    FileOutputStream(file).use { output ->
        compress(format, quality, output)
    }
}

suspend fun saveStreamToFile(context: Context, inputStream: InputStream, suffix: String): File =
    withContext(DispatcherProvider.io()) {
        // createTempFile gives each call a unique name, and the whole stream is copied before the
        // file is returned.
        File.createTempFile(
            "temp",
            suffix,
            context.wallpaperDirectory()
        ).also { file ->
            file.sink().buffer().use { emitter ->
                emitter.writeAll(inputStream.source())
            }
        }
    }

/**
 * A null body yields null, and use closes the body after copying. This function runs in
 * loadBitmap's IO context.
 */
private suspend fun ImageRepository.downloadImageFrom(context: Context, url: String): File? =
    downloadFile(url).body()?.use { responseBody ->
        val file = File.createTempFile("sticker", ".png", context.wallpaperDirectory())
        file.sink().buffer().use { emitter ->
            emitter.writeAll(responseBody.source())
        }
        file
    }

fun calculateSampleSize(size: Size, maxPixelCount: Int): Int {
    // Rounds the side-length ratio. For example, 4000x3000 is 12,000,000 pixels, and sqrt(12) is
    // about 3.46, so the sample size is 3.
    return if (size.pixelCount() > maxPixelCount) {
        sqrt(size.pixelCount().toDouble() / maxPixelCount)
            .roundToInt()
    } else {
        1
    }
}

fun Size.pixelCount(): Int = width * height
