/*
 * Turns a still photo into a shareable JPEG wallpaper on the IO dispatcher. It reads the source
 * EXIF first, renders the photo through the sticker-configured renderer, saves it at JPEG quality
 * 93 into the wallpaper directory, copies the EXIF onto the saved file and returns a FileProvider
 * uri for it.
 */
package com.oplus.community.wallpaper.wallpaper

import android.content.Context
import androidx.core.content.FileProvider
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ImageStickerItem
import com.dalreren.perftest.WallpaperRenderer
import com.oplus.community.model.entity.media.ImageCompressor
import com.oplus.community.wallpaper.ui.entity.WallpaperResult
import com.oplus.community.wallpaper.wallpaper.util.saveBitmap
import com.oplus.community.wallpaper.wallpaper.util.wallpaperDirectory
import com.oplus.microfiche.entity.ResultMedia
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Generate a static photo wallpaper.
 *
 * @param photo Edited photo
 * @param imageSticker Watermark of the wallpaper
 */
internal class StaticPhotoWallpaperGenerator(
    private val photo: ResultMedia,
    imageSticker: ImageStickerItem
) : WallpaperGenerator {

    private val renderer = WallpaperRenderer.create(imageSticker)

    override suspend fun execute(context: Context): WallpaperResult = withContext(DispatcherProvider.io()) {
        // The same source uri feeds both the EXIF read and the decode, so the metadata matches the
        // pixels being saved.
        val uri = photo.uri

        // Read the exif data of the original photo before decoding.
        val exifParser = ImageCompressor.readExif(context, uri)

        // 1. Decode photo.
        val bitmap = renderer.decodeBitmap(context, uri)

        // 2. Save the photo.
        val file = File.createTempFile("image", ".jpg", context.wallpaperDirectory())
        bitmap.saveBitmap(file, quality = 93)
        // The uri refers to the file itself, so the EXIF written afterwards is visible to whoever
        // opens it.
        val sharedUri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileProvider",
            file,
            file.name
        )

        // 3. Write exif data.
        exifParser?.let {
            // A null exifParser, when the source EXIF could not be read, skips this step and
            // leaves the saved JPEG as written.
            ImageCompressor.writeExif(it, file)
        }

        WallpaperResult(sharedUri, "image/jpeg", false)
    }
}
