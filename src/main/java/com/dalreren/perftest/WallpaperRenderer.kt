package com.dalreren.perftest

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.util.Size
import com.oplus.community.wallpaper.wallpaper.util.calculateSampleSize
import com.oplus.community.wallpaper.wallpaper.util.createWatermarkMatrix
import kotlinx.coroutines.withContext
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Draws a wallpaper: the photo, decoded at no more than [MAX_PIXEL_COUNT] pixels, with the
 * watermark sticker drawn over it where the sticker's height ratio and vertical alignment put it
 * (the same placement the video watermark uses).
 */
class WallpaperRenderer private constructor(private val sticker: ImageStickerItem) {

    @Throws(IOException::class)
    suspend fun decodeBitmap(context: Context, uri: Uri): Bitmap = withContext(DispatcherProvider.io()) {
        val resolver = context.contentResolver
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        (resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())).use {
            BitmapFactory.decodeStream(it, null, options)
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) throw IOException("cannot decode $uri")
        options.inSampleSize = calculateSampleSize(Size(options.outWidth, options.outHeight), MAX_PIXEL_COUNT)
        options.inJustDecodeBounds = false
        options.inMutable = true
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val photo = (resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())).use {
            BitmapFactory.decodeStream(it, null, options)
        } ?: throw IOException("cannot decode $uri")
        val canvas = if (photo.isMutable) photo else photo.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(canvas).drawBitmap(
            sticker.bitmap,
            sticker.createWatermarkMatrix(canvas.width, canvas.height),
            Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        )
        canvas
    }

    companion object {
        /** 12 megapixels: a 4000x3000 photo is kept whole, larger ones are sampled down. */
        private const val MAX_PIXEL_COUNT = 12_000_000

        fun create(sticker: ImageStickerItem): WallpaperRenderer = WallpaperRenderer(sticker)
    }
}
