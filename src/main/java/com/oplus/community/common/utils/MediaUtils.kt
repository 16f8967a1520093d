/*
 * Saves, caches and decorates images. Gallery saves go through getDcimImageUri, which builds
 * ContentValues and inserts a MediaStore image record, then copyStream writes the file or bytes
 * into it. Cache files are named by buildCacheFile plus generateUniqueName and exposed through the
 * app's FileProvider. Other helpers strip GPS EXIF tags, draw a text-and-logo watermark, download
 * a bitmap with OkHttp, and compress a picked image into a cache subdirectory.
 */
package com.oplus.community.common.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextPaint
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import com.oplus.community.common.BaseApp
import com.oplus.community.common.R
import com.oplus.community.common.datastore.DataStore
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.common.media.ImageCompressor
import com.oplus.community.common.net.OkHttpClientInstance
import com.oplus.community.common.net.ServiceCreator
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import com.dalreren.perftest.Logger
import okhttp3.OkHttpClient
import okhttp3.Request

object MediaUtils {
    /**
     * Each GPS tag is set to null and then saveAttributes rewrites the file in place. Any failure,
     * such as a format ExifInterface cannot save, is logged and swallowed, so the caller cannot
     * tell whether the tags were removed.
     */
    private fun clearGpsTags(exif: ExifInterface?) {
        try {
            if (exif != null) {
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, null)
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, null)
                exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, null)
                exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, null)
                exif.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, null)
                exif.setAttribute(ExifInterface.TAG_GPS_DATESTAMP, null)
                exif.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD, null)
                exif.saveAttributes()
            }
        } catch (e: Exception) {
            Logger.e("MediaUtils", "clearGPSInfoCommon error", e)
        }
    }

    /**
     * The ExifInterface constructor runs outside the try block, so an unreadable file throws to
     * the caller, while save errors do not.
     */
    fun clearGpsInfo(file: File) {
        val exif = ExifInterface(file)
        clearGpsTags(exif)
    }

    /**
     * RELATIVE_PATH exists only from API 29. Callers reach this only after
     * PermissionUtils.canUseRelativePath() returns true.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun buildRelativeImageValues(
        displayName: String?,
        relativePath: String,
        mimeType: String?,
    ): ContentValues {
        val values = buildImageValues(displayName, mimeType)
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        return values
    }

    private fun buildImageValues(
        displayName: String?,
        mimeType: String?,
    ): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        return values
    }

    /**
     * Returns null both when the resolver returns null and when insert throws; the exception is
     * printed, not rethrown.
     */
    private fun insertImage(
        resolver: ContentResolver,
        values: ContentValues,
    ): Uri? {
        var uri: Uri? = null
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri
    }

    /**
     * Example: dirName "shareImage", imageName "1000423" and extension "heic" give
     * cacheDir/shareImage/1000423.jpg. Only the name changes, not the encoded bytes. A null
     * extension leaves no dot. Missing parent directories are created, but the file itself is not.
     */
    fun buildCacheFile(
        context: Context,
        extension: String?,
        dirName: String,
        imageName: String,
    ): File {
        val filePath: File
        val fileName = StringBuffer(dirName)
        fileName.append(File.separator)
        fileName.append(imageName)
        if (extension != null) {
            fileName.append(".")
            // 将 heic 格式统一重命名为 jpg 格式
            fileName.append(if (extension == "heic") "jpg" else extension)
        }
        filePath = File(context.cacheDir, fileName.toString())

        if (filePath.parentFile?.exists() == false) {
            filePath.parentFile?.mkdirs()
        }
        return filePath
    }

    /**
     * Current millis plus a random 0..999. For example, 1000000 + 423 gives "1000423".
     */
    fun generateUniqueName(): String = (System.currentTimeMillis() + (Math.random() * 1000).toLong()).toString()

    fun saveFileToGallery(
        context: Context,
        image: File,
    ): Uri? {
        var uri: Uri? = null
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        // The extension falls back to "jpg" when none is detected, and the MIME type is derived
        // from it.
        val fileExt = FileTypeHelper.getFileExtension(image) ?: "jpg"
        val mimeType = MimeTypeHelper.getMimeType(fileExt)
        val imageUri: Uri? =
            getDcimImageUri(
                context.contentResolver,
                "community",
                System.currentTimeMillis().toString(),
                mimeType
            )

        if (imageUri != null) {
            outputStream = context.contentResolver.openOutputStream(imageUri)
            inputStream = image.inputStream()
            // copyStream closes both streams. A zero-byte copy, from an empty file or a null
            // output stream, returns null instead of the record's URI.
            val length: Long = copyStream(inputStream, outputStream)
            uri = if (length > 0) imageUri else null
        }
        return uri
    }

    fun saveBytesToGallery(
        context: Context,
        image: ByteArray,
    ): Uri? {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        // The MIME type is fixed to JPEG whatever the bytes actually hold.
        val mimeType = MimeTypeHelper.getMimeType("jpg")
        val imageUri: Uri? =
            getDcimImageUri(
                context.contentResolver,
                "community",
                System.currentTimeMillis().toString(),
                mimeType
            )

        if (imageUri != null) {
            outputStream = context.contentResolver.openOutputStream(imageUri)
            inputStream = image.inputStream()
            val length = copyStream(inputStream, outputStream)
            return if (length > 0) imageUri else null
        }
        return null
    }

    /**
     * Canvas needs a mutable bitmap. An immutable input is copied as ARGB_8888, while a mutable
     * input is drawn on directly, which changes the caller's bitmap.
     */
    private fun ensureMutable(bitmap: Bitmap): Bitmap = if (bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)

    fun addWatermark(
        photo: Bitmap,
        text: String,
        logo: Drawable,
    ): Bitmap? {
        try {
            val photoWidth = photo.width
            val photoHeight = photo.height
            // Sizes scale against a 360-pixel-wide reference. A 1080-wide photo gives unit 3,
            // margin 36, text size 30 and a shadow offset of 2.22.
            val unit = photoWidth / 360f
            val margin = (unit * 12).toInt()
            val target = ensureMutable(photo)
            val canvas = Canvas(target)
            val tp = TextPaint(Paint.ANTI_ALIAS_FLAG)
            val shadowRadius = 5f //阴影的扩展范围
            val shadowDx = 0.74f * unit //阴影X轴偏移
            val shadowDy = 0.74f * unit //阴影Y轴偏移
            val color: Int = BaseApp.c().getColor(R.color.black_40) // 阴影颜色
            tp.setShadowLayer(shadowRadius, shadowDx, shadowDy, color)
            tp.textSize = 10 * unit
            tp.typeface = Typeface.DEFAULT
            tp.color = Color.WHITE
            val logoWidth = logo.intrinsicWidth.toFloat()
            val logoHeight = logo.intrinsicHeight.toFloat()
            // Logo is drawn at its intrinsic width scaled by unit / 12, keeping its aspect ratio
            val logoLRSize = unit * (logoWidth / 12f)
            // With unit 3 and a 120x60 logo, logoLRSize is 30, so the bounds are (36, 36, 66, 51)
            // because 36 + 30/120*60 = 51.
            val logoWidthEndPosition = margin + logoLRSize
            val logoHeightEndPosition = margin + logoLRSize / logoWidth * logoHeight
            canvas.save()
            val tempRect = Rect(margin, margin, logoWidthEndPosition.toInt(), logoHeightEndPosition.toInt())
            logo.bounds = tempRect
            logo.draw(canvas)
            val textBounds = Rect()
            tp.getTextBounds(text, 0, text.length - 1, textBounds)
            // The text is right-aligned: x is the width minus the measured text width minus the
            // margin, and the baseline sits one margin above the bottom edge.
            canvas.drawText(text, photoWidth - tp.measureText(text) - margin, (photoHeight - margin).toFloat(), tp)
            canvas.restore()
            return target
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun downloadSmallBitmap(url: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // The client from ServiceCreator is used when set, otherwise the OkHttpClientInstance
            // one.
            val okHttpClient: OkHttpClient = ServiceCreator.okHttpClient ?: OkHttpClientInstance.okHttpClient
            val request = Request.Builder()
                .url(url)
                .build()

            // This call blocks the calling thread despite suspend, and the response is closed once
            // decoding finishes; network or decode errors give null.
            okHttpClient.newCall(request).execute().use { response ->
                val inputStream: InputStream? = response.body?.byteStream()

                // A null body leaves the result null. The stream is decoded at full resolution
                // with no sampling options, and undecodable data also gives null.
                if (inputStream != null) {
                    bitmap = BitmapFactory.decodeStream(inputStream)
                }
            }
        } catch (e: Exception) {
            Logger.e("MediaUtils", "downloadSmallBitmap", e)
        }

        return bitmap
    }

    /**
     * Writes the bytes to cacheDir/shareImage/<unique>.jpg and returns a content URI. The
     * authority is the package name plus ".fileProvider", which must match the provider declared
     * for the app and cover this cache path.
     */
    fun getShareImageUri(image: ByteArray): Uri {
        val cacheFile: File = buildCacheFile(BaseApp.c(), "jpg", "shareImage", generateUniqueName())
        FileIOUtils.writeFileFromBytes(cacheFile, image, false, false)
        return FileProvider.getUriForFile(
            BaseApp.c(),
            BaseApp.c().packageName + ".fileProvider",
            cacheFile
        )
    }

    fun getDcimImageUri(
        resolver: ContentResolver,
        destDir: String,
        displayName: String?,
        mimeType: String?,
    ): Uri? {
        var imageUri: Uri? = null
        // When relative paths are usable, destDir "community" places the record under
        // DCIM/community. Otherwise MediaStore picks the default location.
        if (PermissionUtils.canUseRelativePath()) {
            val parentPath = Environment.DIRECTORY_DCIM + File.separator + destDir
            imageUri = insertImage(resolver, buildRelativeImageValues(displayName, parentPath, mimeType))
            if (imageUri == null) {
                // Fall back to an insert without a relative path
                imageUri = insertImage(resolver, buildImageValues(displayName, mimeType))
            }
        } else {
            imageUri = insertImage(resolver, buildImageValues(displayName, mimeType))
        }
        // The IOException is only built for the log and never thrown; callers just receive null.
        if (imageUri == null) {
            Logger.e(
                "MediaUtils",
                "getDcimImageUri",
                IOException("Failed to create new MediaStore record.")
            )
        }
        return imageUri
    }

    private fun mimeToExtension(mimeType: String?): String? {
        return MimeTypeHelper.getExtension(mimeType)
    }

    fun copyUriToCache(
        context: Context,
        uri: Uri,
    ): Uri {
        // The first pass decodes with inJustDecodeBounds to read outMimeType without allocating
        // pixels. That consumes the stream, so the copy opens a second one. An unknown MIME type
        // yields a null extension and a file with no suffix.
        val inputStream = context.contentResolver.openInputStream(uri)
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        inputStream.use { input ->
            BitmapFactory.decodeStream(input, null, options)
        }
        val cacheFile = buildCacheFile(context, mimeToExtension(options.outMimeType), "imageTemp", generateUniqueName())
        if (cacheFile.parentFile?.exists() != true) {
            cacheFile.parentFile?.mkdirs()
        }
        val out = FileOutputStream(cacheFile)
        val input = context.contentResolver.openInputStream(uri)
        // copyStream closes both the cache output and the second input stream.
        copyStream(input, out)
        return FileProvider.getUriForFile(
            BaseApp.c(),
            BaseApp.c().packageName + ".fileProvider",
            cacheFile
        )
    }

    /**
     * Compresses the image at uri into cacheDir/subDir in the given format. A watermark is added
     * only when the stored "key_add_water_mark" flag is true (default false). A null compression
     * result returns null. Otherwise the info records the cached file URI, the source URI, the
     * output size, and a gif flag set when the output extension is "gif".
     */
    suspend fun saveImageToCacheFromUri(
        context: Context,
        uri: Uri,
        subDir: String,
        extension: String,
    ): LocalAttachmentInfo? {
        val cacheDir = getCacheSubDir(context, subDir)
        val compressor =
            ImageCompressor
                .from(context)
                .load(uri)
                .toFile(cacheDir)
                .format(extension)
                .listener(ImageCompressor.ImageCompressListener())
        if (DataStore.getValue("key_add_water_mark", false)) {
            compressor.watermark(ImageCompressor.WatermarkOption())
        }
        val result = compressor.callback(ImageCompressor.CompressCallback()).compress()
        return result?.let {
            LocalAttachmentInfo.create(
                null,
                Uri.fromFile(it.file),
                uri,
                it.width,
                it.height,
                it.extension == "gif",
                "file"
            )
        }
    }

    /**
     * Creates the subdirectory on first use, and reuses it afterwards.
     */
    private fun getCacheSubDir(
        context: Context,
        subDir: String,
    ): File {
        val file = File(context.cacheDir, subDir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Returns 0 without copying or closing anything when either stream is null. Otherwise both
     * streams are closed after the copy, even when copyTo throws, and the exception still
     * propagates.
     */
    fun copyStream(
        inputStream: InputStream?,
        outputStream: OutputStream?,
    ): Long {
        var copied = 0L
        if (inputStream != null && outputStream != null) {
            inputStream.use { input ->
                outputStream.use { out ->
                    copied = input.copyTo(out)
                }
            }
        }
        return copied
    }
}
