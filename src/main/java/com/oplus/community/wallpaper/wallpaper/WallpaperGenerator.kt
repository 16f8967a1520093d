/*
 * Defines the contract for wallpaper generators and a factory that picks the implementation.
 * getInstance probes the photo with the olive decoder and returns the motion generator only for
 * olive images on Android Q or later, otherwise the static one.
 */
package com.oplus.community.wallpaper.wallpaper

import android.content.Context
import android.os.Build
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ImageStickerItem
import com.dalreren.perftest.isOliveImage
import com.oplus.community.wallpaper.ui.entity.WallpaperResult
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecode
import com.oplus.microfiche.entity.ResultMedia
import kotlinx.coroutines.withContext
import java.io.IOException

internal interface WallpaperGenerator {
    companion object {
        /**
         * Create a wallpaper generator instance.
         *
         * @param context A context
         * @param photo Edited photo
         * @param imageSticker Watermark of the wallpaper
         */
        suspend fun getInstance(
            context: Context,
            photo: ResultMedia?,
            imageSticker: ImageStickerItem?
        ): WallpaperGenerator? {
            // Returns null at once for a missing photo or sticker, before any decoding work is
            // done.
            if (photo == null || imageSticker == null) return null
            return withContext(DispatcherProvider.io()) {
                // The probe opens the photo uri, so it runs on the IO dispatcher; an olive image
                // on a device below Q falls through to the static generator.
                if (AndroidOliveDecode.create(context, photo.uri).isOliveImage() &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ) {
                    MotionPhotoWallpaperGenerator(photo, imageSticker)
                } else {
                    StaticPhotoWallpaperGenerator(photo, imageSticker)
                }
            }
        }
    }

    /**
     * Generate wallpaper using the photo and watermark.
     */
    @Throws(IOException::class)
    suspend fun execute(context: Context): WallpaperResult
}
