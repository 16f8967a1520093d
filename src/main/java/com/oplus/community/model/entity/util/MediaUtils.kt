package com.oplus.community.model.entity.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.res.XmlResourceParser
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
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.firstChars
import com.dalreren.perftest.secondChars
import android.media.ExifInterface
import com.dalreren.perftest.HttpClientProvider
import com.dalreren.perftest.ImageTypeDetector
import com.dalreren.perftest.Logger
import com.dalreren.perftest.MimeTypeUtils
import com.dalreren.perftest.OsVersion
import com.oplus.community.common.net.ServiceCreator
import com.oplus.community.common.R
import com.oplus.community.common.utils.FileIOUtils
import com.oplus.community.datastore.DataStore
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.model.entity.media.ImageCompressor
import com.oplus.community.resources.R as ResourcesR
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * The utility class is used to handle the exchange of information between the system media library and the application
 */
object MediaUtils {
    /**
     * Entry point for media rows: picks the insert strategy by API level and logs when no row
     * could be made; callers must handle null.
     */
    private const val LOG_TAG = "MediaUtils"

    fun createMediaUri(
        resolver: ContentResolver,
        destDir: String,
        displayName: String?,
        mimeType: String?,
        isVideo: Boolean = false
    ): Uri? {
        // From Q on, the row is placed under DCIM/destDir through RELATIVE_PATH; older versions
        // insert with only display name and MIME type.
        val uri = if (OsVersion.isAtLeastQ()) {
            insertScopedMediaUri(resolver, destDir, displayName, mimeType, isVideo)
        } else {
            insertMediaUri(resolver, createContentValues(displayName, mimeType), isVideo)
        }
        if (uri == null) {
            Logger.e(
                LOG_TAG,
                "getDcimImageUri",
                IOException("Failed to create new MediaStore record.")
            )
        }
        return uri
    }

    fun saveMediaFile(context: Context, file: File, isVideo: Boolean = false): Uri? {
        return if (isVideo) {
            saveVideoFile(context, file)
        } else {
            saveImageFile(context, file)
        }
    }

    /**
     * to copy the InputStream to outputStream
     */
    fun copyStream(inputStream: InputStream?, outputStream: OutputStream?): Long {
        // A missing stream counts as nothing copied, so callers comparing the result with zero
        // treat it as failure.
        if (inputStream == null || outputStream == null) {
            return 0
        }
        // Both streams are closed here, whatever the outcome; callers must not reuse them.
        return inputStream.use { input ->
            outputStream.use {
                input.copyTo(outputStream)
            }
        }
    }

    /**
     * add the watermark
     */
    fun addWatermark(photo: Bitmap, text: String, logo: Drawable): Bitmap? {
        // Everything scales from a 360-unit-wide reference: a 1080 px photo gives baseScale 3, a
        // 36 px margin and 30 px text.
        return try {
            val baseWidth = photo.width
            val baseHeight = photo.height
            val baseScale = baseWidth.toFloat() / 360
            val baseMargin = (12 * baseScale).toInt()

            // Canvas can only draw on a mutable bitmap; a mutable photo is drawn on in place and
            // returned as is.
            val mutableBitmap = ensureMutableBitmap(photo)
            val canvas = Canvas(mutableBitmap)
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                val shadowColor = AppEnvironment.getInstance().getRealApplication().getColor(ResourcesR.color.black_40)

                setShadowLayer(5f, 0.74f * baseScale, 0.74f * baseScale, shadowColor)
                textSize = 10 * baseScale
                typeface = Typeface.DEFAULT
                color = Color.WHITE
            }
            val logoWidth: Int = logo.intrinsicWidth
            val logoHeight: Int = logo.intrinsicHeight
            // The logo is drawn at a twelfth of its intrinsic width per scale unit, keeping its
            // aspect ratio: a 48×24 logo on a 1080 px photo becomes 12×6.
            val dstW = baseScale * (logoWidth.toFloat() / 12)
            val dstH = dstW / logoWidth * logoHeight

            val saved = canvas.save()
            try {
                // Draw logo
                logo.bounds = Rect(baseMargin, baseMargin, (baseMargin + dstW).toInt(), (baseMargin + dstH).toInt())
                logo.draw(canvas)
                val bounds = Rect()
                paint.getTextBounds(text, 0, text.length - 1, bounds)
                // The text is right-aligned with its baseline one margin above the bottom edge,
                // opposite the logo in the top-left corner.
                canvas.drawText(
                    text,
                    baseWidth.toFloat() - paint.measureText(text) - baseMargin,
                    (baseHeight - baseMargin).toFloat(),
                    paint
                )
            } finally {
                canvas.restoreToCount(saved)
            }
            mutableBitmap
        } catch (e: Exception) {
            null
        }
    }

    /**
     * clear the GPS info from exifInterface
     */
    fun clearGpsInfoFromFile(file: File) {
        // Only the parser call itself is guarded, so an exception from creating the ExifInterface
        // reaches the caller.
        val exif = ExifInterface(file)
        clearGpsInfo(exif)
    }

    private fun clearGpsInfo(exifInterface: ExifInterface?) {
        try {
            if (exifInterface == null) {
                return
            }
            exifInterface.setAttribute("GPSLatitude", null)
            exifInterface.setAttribute("GPSLongitude", null)
            exifInterface.setAttribute("GPSAltitude", null)
            exifInterface.setAttribute("GPSAltitudeRef", null)
            exifInterface.setAttribute("GPSTimeStamp", null)
            exifInterface.setAttribute("GPSDateStamp", null)
            exifInterface.setAttribute("GPSProcessingMethod", null)
            // Clearing the tags changes nothing on disk until the attributes are saved back into
            // the file.
            exifInterface.saveAttributes()
        } catch (e: Exception) {
            Logger.e(LOG_TAG, "clearGPSInfoCommon error", e)
        }
    }

    fun downloadBitmap(imageUri: String): Bitmap? {
        try {
            // The tagged client is preferred; the default client is used only when none is
            // available.
            val client = ServiceCreator.getClient() ?: HttpClientProvider.getDefaultClient()
            val request = Request.Builder().url(imageUri).build()
            // The response is closed once decoding finishes.
            return client.newCall(request).execute().use { response ->
                val inputStream = response.body?.byteStream()

                // An empty body gives null, as does any network or decoding exception below.
                inputStream?.let {
                    BitmapFactory.decodeStream(inputStream)
                }
            }
        } catch (e: Exception) {
            Logger.e(LOG_TAG, "downloadSmallBitmap", e)
            return null
        }
    }

    fun getDrawableResId(context: Context, resourceName: String): Int {
        val packageName = context.packageName
        return context.resources.getIdentifier(resourceName, "drawable", packageName)
    }

    fun getLogoPathData(context: Context): String {
        val pathList = readVectorPathData(context, firstChars.toCharArray())

        // No matching drawable or no path in it gives an empty string.
        if (pathList.isEmpty()) return ""

        return parsePathData(pathList.first())
    }

    fun getLogoPairPathData(context: Context): String {
        val pathList = readVectorPathData(context, secondChars.toCharArray())

        // Both halves are needed; with fewer than two paths the result is empty, otherwise they
        // are joined with ':'.
        if (pathList.size < 2) return ""

        return "${parsePathData(pathList[0])}:${parsePathData(pathList[1])}"
    }

    /**
     * Turns each "M x,y" pair of the path data into the characters with those codes.
     */
    private fun parsePathData(pathData: String): String {
        val ret = StringBuilder()
        // Only the first number must be non-negative; the second may be -1, which is skipped.
        // "M65,66" appends the characters with codes 65 and 66, "M65,-1" only 65.
        val regex = Regex("M(\\d+),(-?\\d+)")
        val matches = regex.findAll(pathData)

        matches.forEach { matchResult ->
            matchResult.groupValues[1].toInt().also {
                if (it != -1) ret.append(it.toChar())
            }
            matchResult.groupValues[2].toInt().also {
                if (it != -1) ret.append(it.toChar())
            }
        }
        return ret.toString()
    }

    /**
     * Collects the pathData attributes of the vector drawable whose name is given by chars.
     */
    private fun readVectorPathData(context: Context, chars: CharArray): List<String> {
        val string = String(chars)
        val drawableId = getDrawableResId(context, string)

        // getIdentifier returns 0 when the name is unknown; an empty list is then returned.
        if (drawableId <= 0) {
            LayoutInflater.from(context).inflate(
                R.layout.layout_fw,
                LinearLayout(context)
            )

            return emptyList()
        }

        val parser: XmlResourceParser = context.getResources().getXml(drawableId)
        val pathList = mutableListOf<String>()

        try {
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName() == "path") {
                        // Only the first pathData attribute of each path element is taken.
                        for (i in 0 until parser.attributeCount) {
                            if (parser.getAttributeName(i) == "pathData") {
                                val pathData = parser.getAttributeValue(i)
                                pathList.add(pathData)
                                break
                            }
                        }
                    }
                }
                eventType = parser.next()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return pathList
    }

    fun saveImageBytes(context: Context, mimeType: String, image: ByteArray): Uri? {
        val uri =
            createMediaUri(context.contentResolver, "community", System.currentTimeMillis().toString(), mimeType)
        uri?.let {
            val outputStream = context.contentResolver.openOutputStream(it)
            val bytesCopied = copyStream(image.inputStream(), outputStream)
            // A zero-byte copy, including an empty image array, is reported as null even though
            // the row was already inserted.
            if (bytesCopied > 0) {
                return uri
            }
        }
        return null
    }

    /**
     * save the image to the cache folder
     */
    fun saveImageForSharing(image: ByteArray): Uri {
        // The file name has a timestamp base plus a random part; the authority must match the
        // FileProvider entry ending in ".fileProvider".
        val shareImgFile = getCacheFile(
            AppEnvironment.getInstance().getRealApplication(),
            "jpg",
            "shareImage",
            generateFileName()
        )

        FileIOUtils.writeBytes(shareImgFile, image, false, false)

        return FileProvider.getUriForFile(
            AppEnvironment.getInstance().getRealApplication(),
            AppEnvironment.getInstance().getRealApplication().packageName.toString() + ".fileProvider",
            shareImgFile
        )
    }

    fun isGifUri(context: Context, uri: Uri): Boolean {
        val inputStream: InputStream?
        inputStream = context.contentResolver.openInputStream(uri)
        return try {
            val options = BitmapFactory.Options()
            // Only the header is decoded, so no pixel memory is allocated just to read the MIME
            // type.
            options.inJustDecodeBounds = true
            inputStream.use {
                BitmapFactory.decodeStream(it, null, options)
            }

            options.outMimeType == "image/gif"
        } catch (e: Exception) {
            Logger.e(LOG_TAG, " isGifForUri error", e)
            false
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
                Logger.w(LOG_TAG, "error")
            }
        }
    }

    /**
     * to save the media file to the cache folder and return the local attachment info
     */
    suspend fun saveImageToCacheFromUri(
        context: Context,
        uri: Uri,
        dirName: String,
        imageName: String,
        blockWatermark: Boolean = false,
        keepMotionPhoto: Boolean = false
    ): LocalAttachmentInfo? {
        val dir = getOrCreateCacheDir(context, dirName)
        val task = ImageCompressor
            .newTask(context, keepMotionPhoto)
            .source(uri)
            .outputDir(dir)
            .outputName(imageName)
            .compressWith(ImageCompressor.DefaultCompression())
        // The watermark is added only when the caller does not block it and the stored preference
        // is on; the preference defaults to off.
        if (!blockWatermark && DataStore.getPreference("key_add_water_mark", false)) {
            task.watermarkWith(ImageCompressor.Watermark())
        }
        val savingTask = task.saveWith(ImageCompressor.FileSaver())

        val result = savingTask.execute()
        // A failed compression task gives null instead of an attachment.
        return result?.let {
            LocalAttachmentInfo.createForMedia(
                null,
                Uri.fromFile(it.outputFile()),
                uri,
                it.width(),
                it.height(),
                it.format() == "gif",
                it.motionPhotoInfo() != null
            )
        }
    }

    private fun getOrCreateCacheDir(context: Context, dirName: String): File {
        val targetDir = File(context.cacheDir, dirName)
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        return targetDir
    }

    /**
     * Compresses the picture at [uri] into cacheDir/[type]/[fileName] (stamped with the app's mark
     * unless [blockWatermark]; a motion photo kept whole when [keepMotionPhoto]) and describes the
     * copy as an attachment; null when the picture can't be read or written.
     */
    suspend fun saveImage(
        context: Context,
        uri: Uri,
        type: String,
        fileName: String,
        blockWatermark: Boolean = false,
        keepMotionPhoto: Boolean = false,
    ): LocalAttachmentInfo? {
        val task = ImageCompressor.newTask(context, keepMotionPhoto)
            .source(uri)
            .outputDir(getOrCreateCacheDir(context, type))
            .outputName(fileName)
        if (!blockWatermark) {
            task.watermarkWith(ImageCompressor.Watermark())
        }
        val result = task.execute() ?: return null
        return LocalAttachmentInfo.FACTORY.createForMedia(
            null,
            Uri.fromFile(result.outputFile()),
            uri,
            result.width(),
            result.height(),
            isGif = result.format() == "gif",
            isMotionPhoto = result.motionPhotoInfo() != null,
        )
    }

    fun getCacheFile(context: Context, extension: String?, dirName: String, imageName: String): File {
        val buffer = StringBuffer(dirName)
        buffer.append(File.separator)
        buffer.append(imageName)
        if (extension != null) {
            buffer.append(".")
            // HEIC sources get a .jpg name. ("jpg", "shareImage", "123") maps to
            // cacheDir/shareImage/123.jpg.
            buffer.append(if (extension == "heic") "jpg" else extension)
        }
        val target = File(context.cacheDir, buffer.toString())
        val dir = target.parentFile
        if (dir != null && !dir.exists()) {
            dir.mkdirs()
        }
        return target
    }

    /** A content uri for [file] through the app's file provider (package name plus ".fileProvider"). */
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)

    fun copyUriToCacheFile(context: Context, uri: Uri): Uri {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // This first stream is used up by reading the bounds, so the copy below opens the uri
        // again.
        context.contentResolver.openInputStream(uri).use {
            BitmapFactory.decodeStream(it, null, options)
        }
        val fileExt = mimeToExtension(options.outMimeType)
        val imageFile = getCacheFile(context, fileExt, "imageTemp", generateFileName())
        if (imageFile.parentFile == null || !imageFile.parentFile!!.exists()) {
            imageFile.parentFile?.mkdirs()
        }
        val outputStream = FileOutputStream(imageFile)
        copyStream(context.contentResolver.openInputStream(uri), outputStream)
        return FileProvider.getUriForFile(
            AppEnvironment.getInstance().getRealApplication(),
            AppEnvironment.getInstance().getRealApplication().packageName.toString() + ".fileProvider",
            imageFile
        )
    }

    private fun mimeToExtension(mimeType: String): String {
        return MimeTypeUtils.getExtension(mimeType)
    }

    fun generateFileName(): String {
        // Adds 0 to 999 to the current millis, e.g. 5000 + 421 gives "5421".
        return (System.currentTimeMillis() + (Math.random() * 1000).toLong()).toString()
    }

    /**
     * save the video file to the DCIM folder
     */
    private fun saveVideoFile(context: Context, video: File): Uri? {
        Log.d(LOG_TAG, "saveVideoFile: " + video.absolutePath)
        val targetUri = createVideoUri(context)
        return copyFileToUri(context, targetUri, video)
    }

    /**
     * save the image file to the DCIM folder
     */
    private fun saveImageFile(context: Context, image: File): Uri? {
        Log.d(LOG_TAG, "saveImageFile: " + image.absolutePath)
        // Files of undetected type are stored as JPEG.
        val fileExt = ImageTypeDetector.detectType(image) ?: "jpg"
        val mimeType = MimeTypeUtils.getMimeType(fileExt)
        val targetUri = createMediaUri(context.contentResolver, "community", System.currentTimeMillis().toString(), mimeType)
        return copyFileToUri(context, targetUri, image)
    }

    /**
     * copy the file to the uri
     */
    private fun copyFileToUri(context: Context, fileUri: Uri?, file: File): Uri? {
        if (fileUri == null) {
            return null
        }
        val outputStream = context.contentResolver.openOutputStream(fileUri)
        val inputStream = FileInputStream(file)
        val bytesCopied = copyStream(inputStream, outputStream)
        // As with byte saving, an empty source file yields null although a row was created.
        return if (bytesCopied > 0) {
            return fileUri
        } else {
            null
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun insertScopedMediaUri(
        resolver: ContentResolver,
        destDir: String,
        displayName: String?,
        mimeType: String?,
        isVideo: Boolean
    ): Uri? {
        val relativeLocation = "${Environment.DIRECTORY_DCIM}${File.separator}$destDir"
        val contentValues = createScopedContentValues(displayName, relativeLocation, mimeType)
        val pictureUri = insertMediaUri(
            resolver,
            contentValues,
            isVideo
        )
        // If the insert with a relative path fails, it is retried without it so the media still
        // lands in the default collection.
        return pictureUri ?: insertMediaUri(
            resolver,
            createContentValues(displayName, mimeType),
            isVideo
        )
    }

    private fun insertMediaUri(
        resolver: ContentResolver,
        contentValues: ContentValues,
        isVideo: Boolean
    ): Uri? {
        // Insert errors are logged and mapped to null, the same signal as a provider returning no
        // row.
        return try {
            if (isVideo) {
                resolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
            } else {
                resolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
            }
        } catch (e: Exception) {
            Logger.e(LOG_TAG, "getInsertUri", e)
            null
        }
    }

    fun createVideoUri(
        context: Context,
        displayName: String? = null,
    ): Uri? {
        val targetUri = createMediaUri(
            context.contentResolver,
            "community",
            if (displayName == null || displayName.isEmpty()) {
                System.currentTimeMillis().toString()
            } else {
                displayName
            },
            "video/mp4",
            true
        )
        return targetUri
    }

    private fun createContentValues(
        displayName: String?,
        mimeType: String?,
    ): ContentValues {
        return ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun createScopedContentValues(
        displayName: String?,
        relativeLocation: String,
        mimeType: String?
    ): ContentValues {
        val values = createContentValues(displayName, mimeType)
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
        return values
    }

    /**
     * The copy is always ARGB_8888 so the canvas can draw text with alpha and shadow.
     */
    private fun ensureMutableBitmap(src: Bitmap): Bitmap =
        if (src.isMutable) src else src.copy(Bitmap.Config.ARGB_8888, true)
}
