package com.oplus.community.wallpaper.ui.util

import android.content.Context
import android.graphics.Color
import android.net.Uri
import com.dalreren.perftest.ImageStickerItem
import com.dalreren.perftest.WallpaperRepository as WatermarkRepository
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.wallpaper.ui.entity.PostArgument
import com.oplus.community.wallpaper.ui.entity.Watermark
import com.oplus.community.wallpaper.wallpaper.util.loadBitmap

/**
 * Half-transparent dark grey, alpha 128 of 255.
 */
val darkScrimColor = Color.argb(128, 27, 27, 27)
/**
 * Mostly opaque white, alpha 230 of 255.
 */
private val lightScrimColor = Color.argb(230, 255, 255, 255)

/**
 * Converts a [Watermark] to an [ImageStickerItem] object.
 * @param context The context.
 * @param repository The repository used to load the watermark.
 * @return An instance of [ImageStickerItem] or null if loading fails.
 */
suspend fun Watermark.toImageStickerItem(
    context: Context,
    repository: WatermarkRepository
): ImageStickerItem? {
    // Returns null when the watermark bitmap cannot be loaded; the sticker keeps the watermark's
    // height and vertical offset.
    return loadBitmap(context, repository)?.let { (uri, bitmap) ->
        ImageStickerItem(
            uri, bitmap, this.h, this.y
        )
    }
}

/**
 * Converts a [PostArgument] to a [ThreadLoadParams].
 * @param imageUri The image URI.
 * @param isMotionPhoto Whether the image is a motion photo.
 * @return An instance of [ThreadLoadParams].
 */
fun PostArgument?.toThreadLoadParams(imageUri: Uri, isMotionPhoto: Boolean) =
    ThreadLoadParams.createWallpaper(
        imageUri = imageUri,
        isMotionPhoto = isMotionPhoto,
        circleId = this?.circleId,
        topics = this?.topics
    )
