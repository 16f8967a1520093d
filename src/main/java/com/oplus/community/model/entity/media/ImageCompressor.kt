package com.oplus.community.model.entity.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import com.dalreren.perftest.Logger
import com.oplus.community.model.entity.MotionPhotoInfo
import com.oplus.community.model.entity.util.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * Compresses a picked image into the app's cache for upload: a task reads the source uri, scales it down
 * ([DefaultCompression]), optionally stamps the watermark ([Watermark]) and writes the file ([FileSaver]).
 * GIFs are copied unchanged so they stay animated.
 */
object ImageCompressor {
    private const val TAG = "ImageCompressor"

    /** The tags WallpaperGenerator carries from the picked photo to the wallpaper it writes. */
    private val EXIF_TAGS = arrayOf(
        ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL,
        ExifInterface.TAG_DATETIME_DIGITIZED, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
        ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE,
        ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
        ExifInterface.TAG_GPS_DATESTAMP, ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_EXPOSURE_TIME,
        ExifInterface.TAG_F_NUMBER, ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_FLASH,
        ExifInterface.TAG_WHITE_BALANCE,
    )

    /** The EXIF tags of the picture at [uri]; null when it cannot be opened or read. */
    fun readExif(context: Context, uri: Uri): ExifInterface? = try {
        context.contentResolver.openInputStream(uri)?.use { ExifInterface(it) }
    } catch (e: IOException) {
        Logger.d(TAG, "readExif failed: $uri", e)
        null
    }

    /** Writes the tags of [source] that it has (see EXIF_TAGS) into the JPEG [file]. */
    @Throws(IOException::class)
    fun writeExif(source: ExifInterface, file: File) {
        val target = ExifInterface(file.absolutePath)
        EXIF_TAGS.forEach { tag -> source.getAttribute(tag)?.let { target.setAttribute(tag, it) } }
        target.saveAttributes()
    }

    fun newTask(context: Context, keepMotionPhoto: Boolean = false): Task = Task(context.applicationContext, keepMotionPhoto)

    class Task internal constructor(private val context: Context, private val keepMotionPhoto: Boolean) {
        private var source: Uri? = null
        private var outputDir: File? = null
        private var outputName: String = System.currentTimeMillis().toString()
        private var compression: DefaultCompression = DefaultCompression()
        private var watermark: Watermark? = null
        private var saver: FileSaver = FileSaver()

        fun source(uri: Uri) = apply { source = uri }
        fun outputDir(dir: File) = apply { outputDir = dir }
        fun outputName(name: String) = apply { outputName = name }
        fun compressWith(compression: DefaultCompression) = apply { this.compression = compression }
        fun watermarkWith(watermark: Watermark) = apply { this.watermark = watermark }
        fun saveWith(saver: FileSaver) = apply { this.saver = saver }

        /** Runs the task on the IO dispatcher; null when the source can't be read or written. */
        suspend fun execute(): Result? = withContext(Dispatchers.IO) {
            val uri = source ?: return@withContext null
            val dir = outputDir ?: context.cacheDir
            try {
                val raw = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return@withContext null
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeByteArray(raw, 0, raw.size, bounds)
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return@withContext null
                val mime = bounds.outMimeType ?: "image/jpeg"
                if (mime == "image/gif") {
                    val file = saver.save(dir, outputName, "gif", raw)
                    return@withContext Result(file, bounds.outWidth, bounds.outHeight, "gif", null)
                }
                if (keepMotionPhoto && mime == "image/jpeg") {
                    // A motion photo is a JPEG with its video appended; re-encoding would drop the video, so the
                    // bytes are kept as they are.
                    val file = saver.save(dir, outputName, "jpg", raw)
                    return@withContext Result(file, bounds.outWidth, bounds.outHeight, "jpg", null)
                }
                var bitmap = compression.decode(raw, bounds) ?: return@withContext null
                watermark?.let { bitmap = it.apply(context, bitmap) }
                val png = mime == "image/png"
                val format = if (png) "png" else "jpg"
                val bytes = compression.encode(bitmap, png)
                val file = saver.save(dir, outputName, format, bytes)
                Result(file, bitmap.width, bitmap.height, format, null)
            } catch (e: Exception) {
                Logger.e(TAG, "compress $uri", e)
                null
            }
        }
    }

    /** Scales the long side down to [maxSide] (power-of-two sampling, then exact) and encodes at [quality]. */
    open class DefaultCompression(private val maxSide: Int = 2560, private val quality: Int = 85) {
        open fun decode(raw: ByteArray, bounds: BitmapFactory.Options): Bitmap? {
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2
            val bitmap = BitmapFactory.decodeByteArray(raw, 0, raw.size, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: return null
            val longSide = maxOf(bitmap.width, bitmap.height)
            if (longSide <= maxSide) return bitmap
            val scale = maxSide.toFloat() / longSide
            return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        }

        open fun encode(bitmap: Bitmap, png: Boolean): ByteArray {
            val out = ByteArrayOutputStream()
            bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, quality, out)
            return out.toByteArray()
        }
    }

    /** Stamps the app's name and icon in the corner, as MediaUtils.addWatermark draws them. */
    open class Watermark {
        open fun apply(context: Context, bitmap: Bitmap): Bitmap {
            val label = context.applicationInfo.loadLabel(context.packageManager).toString()
            val logo = context.applicationInfo.loadIcon(context.packageManager)
            return MediaUtils.addWatermark(bitmap, label, logo) ?: bitmap
        }
    }

    /** Writes the encoded bytes to dir/name.ext. */
    open class FileSaver {
        open fun save(dir: File, name: String, extension: String, bytes: ByteArray): File {
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, "$name.$extension")
            file.writeBytes(bytes)
            return file
        }
    }

    class Result internal constructor(
        private val file: File,
        private val width: Int,
        private val height: Int,
        private val format: String,
        private val motionPhotoInfo: MotionPhotoInfo?
    ) {
        fun outputFile(): File = file
        fun width(): Int = width
        fun height(): Int = height
        fun format(): String = format
        fun motionPhotoInfo(): MotionPhotoInfo? = motionPhotoInfo
    }
}
