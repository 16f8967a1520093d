/*
 * Image helpers for creating MediaStore image records under DCIM and for shrinking photos.
 * compressImage chooses a path by size: files under 1 MiB are copied as they are, images over
 * 12,000,000 pixels are downsampled and scaled to about that count, and anything else is
 * re-encoded as JPEG at quality 88. Both re-encoding paths first rotate the pixels by the EXIF
 * orientation. They then copy every other EXIF tag onto the output, leaving orientation out, so
 * viewers do not rotate the image a second time.
 */
package com.ixlalor.community.library.util

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Field
import kotlin.math.floor
import kotlin.math.sqrt

object ImageUtils {

    //region Image rotation related
    private fun getOrientationDegrees(ei: ExifInterface): Int {
        // Rotate image to correct orientation based on ORIENTATION tag in exif data
        val orientation =
            ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        // Only the three pure rotations are mapped. Any other orientation value, including
        // mirrored ones, falls to 0.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    private fun getImageRotation(picturePath: String): Int {
        var rotate = 0
        // An empty path, or EXIF data that cannot be read, gives 0, which means no rotation.
        if (!TextUtils.isEmpty(picturePath)) {
            try {
                val exif = ExifInterface(picturePath)
                rotate = getOrientationDegrees(exif)
            } catch (e: IOException) {
                LogUtils.logErrorWithThrowable("ImageUtils", "getBitmapDegree error.", e)
            }
        }
        return rotate
    }
    //endregion

    private fun createImageValues(name: String?): ContentValues {
        // A null name is stored as a null DISPLAY_NAME.
        return ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/*")
        }
    }

    private fun createImageValuesWithPath(name: String?, path: String): ContentValues {
        var values: ContentValues = createImageValues(name)
        // RELATIVE_PATH is a MediaStore column from Android Q onward, and this is only called on
        // the Q branch below.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, path)
        return values
    }

    @JvmStatic
    fun getDcimImageUri(resolver: ContentResolver, destDir: String, name: String?): Uri? {
        val uri: Uri? = if (AndroidUtils.isAndroidQOrLater()) {
            // Example: destDir "Camera" gives "DCIM/Camera" with the platform separator.
            val realPath =
                Environment.DIRECTORY_DCIM + File.separator + destDir
            var newUri = insertImage(
                resolver,
                createImageValuesWithPath(name, realPath)
            )
            if (newUri == null) { // Fall back to the default location if inserting with a relative path failed
                newUri = insertImage(
                    resolver,
                    createImageValues(name)
                )
            }
            newUri
        } else {
            insertImage(
                resolver,
                createImageValues(name)
            )
        }
        // A null result is logged here and also returned, so the caller has to check it.
        if (uri == null) {
            LogUtils.logErrorWithThrowable(
                "ImageUtils",
                "getDcimImageUri",
                IOException("Failed to create new MediaStore record.")
            )
        }

        return uri
    }

    private fun getPixelCount(file: File): Int {
        // With inJustDecodeBounds set, only the header is read to fill outWidth and outHeight, and
        // no pixel memory is allocated.
        val bmOptions = BitmapFactory.Options()
        bmOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, bmOptions)
        return bmOptions.outHeight * bmOptions.outWidth
    }

    private fun insertImage(resolver: ContentResolver?, values: ContentValues): Uri? {
        var uri: Uri? = null
        try {
            //After inserting an empty file, e.g. content://media/external_primary/images/media/1000000018, we can use this uri for writing image data
            if (resolver != null) {
                uri =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri
    }

    private fun rotateBitmap(source: Bitmap?, angle: Int): Bitmap? {
        // A null source gives null. If the rotated copy runs out of memory, the unrotated source
        // is returned instead.
        var tmpBitmap: Bitmap? = null
        if (source != null) {
            val matrix = Matrix()
            matrix.postRotate(angle.toFloat())
            try {
                tmpBitmap = Bitmap.createBitmap(
                    source,
                    0,
                    0,
                    source.width,
                    source.height,
                    matrix,
                    true
                )
            } catch (e: OutOfMemoryError) {
                LogUtils.logErrorWithThrowable("ImageUtils", "An error occurs.", e)
            }

            if (tmpBitmap == null) {
                tmpBitmap = source
            }
        }
        return tmpBitmap
    }

    //region compress images
    // Copies every EXIF tag except the orientation from src to des
    @Throws(Exception::class)
    private fun copyExifAttributes(src: String, des: String) {
        val imgSrcExif = ExifInterface(src)
        val imgDesExif = ExifInterface(des)
        // Reads each public static TAG* constant by reflection to get its tag name. Tags missing
        // from the source come back null and are not written.
        val fields: Array<Field> = ExifInterface::class.java.fields
        for (field in fields) {
            val name: String = field.name
            if (!TextUtils.isEmpty(name) && name.startsWith("TAG")) {
                val fieldVal = field[ExifInterface::class.java].toString()
                val tagVal: String? = imgSrcExif.getAttribute(fieldVal)
                if (tagVal != null && ExifInterface.TAG_ORIENTATION != fieldVal) {
                    imgDesExif.setAttribute(fieldVal, tagVal)
                }
            }
        }
        // saveAttributes rewrites the destination file with the new EXIF block.
        imgDesExif.saveAttributes()
    }

    private fun compressLargeImage(src: File, des: File) {
        // Example: 48,000,000 pixels gives num 4 and inSampleSize 2. 30,000,000 pixels gives num
        // 2.5 and floor(1.58) = 1, so the image is decoded at full size.
        val num = (getPixelCount(src) / 12000000.0)
        val inSampleSize = floor(sqrt(num)).toInt()
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = false
        options.inSampleSize = inSampleSize
        val bitmap = BitmapFactory.decodeFile(src.absolutePath, options)
        val srcRotateBM = rotateBitmap(
            bitmap,
            getImageRotation(src.absolutePath)
        )
        // After a decode, outWidth and outHeight are the sampled size, so this scale brings the
        // result to about 12,000,000 pixels. A 30 MP image is scaled by sqrt(0.4) ≈ 0.632 per
        // side, and a 48 MP image already sampled to 12 MP is scaled by 1.0. Rotation does not
        // change the product.
        val scaleSize = sqrt(12000000.0 / (options.outHeight * options.outWidth))
        val matrix = Matrix()
        matrix.postScale(scaleSize.toFloat(), scaleSize.toFloat())
        val destBM = Bitmap.createBitmap(
            srcRotateBM!!, 0, 0, srcRotateBM.width, srcRotateBM.height, matrix, false
        )
        try {
            FileOutputStream(des).use {
                destBM.compress(
                    Bitmap.CompressFormat.JPEG,
                    88,
                    it
                )
                //This way to avoid rotation issue after image compression
                copyExifAttributes(src.absolutePath, des.absolutePath)
            }
        } catch (e: Exception) {
            // Write or EXIF errors are logged and not thrown, so des may be incomplete.
            LogUtils.logErrorWithThrowable("ImageUtils", "An error occurs.", e)
        }
    }

    fun compressImage(src: File, des: File) {
        // Files under 1 MiB are copied byte for byte, which keeps their EXIF data and orientation
        // unchanged.
        if (src.length() < 1048576L) {
            FileUtils.copyFile(src, des, false)
            return
        }
        // Strictly more than 12,000,000, so a 4000x3000 image takes the quality path below.
        if (getPixelCount(src) > 12000000) {
            compressLargeImage(src, des)
            return
        }
        compressToQuality(88, src, des)
    }

    // quality value:  0... 100
    fun compressToQuality(quality: Int, src: File?, des: File?) {
        // Returns without doing anything on a null file, a missing source, or a quality outside
        // 0..100.
        if (src == null || des == null) {
            return
        }
        if (!src.exists()) {
            return
        }
        if (quality < 0 || quality > 100) {
            return
        }

        // Decoded at full resolution, so only the JPEG quality reduces the size.
        val bitmap = BitmapFactory.decodeFile(src.absolutePath)
        val compressBM = rotateBitmap(
            bitmap,
            getImageRotation(src.absolutePath)
        )
        try {
            FileOutputStream(des).use { stream ->
                compressBM!!.compress(
                    Bitmap.CompressFormat.JPEG,
                    quality,
                    stream
                )
            }
        } catch (e: IOException) {
            LogUtils.logErrorWithThrowable("ImageUtils", "An error occurs.", e)
        } catch (e: NullPointerException) {
            LogUtils.logErrorWithThrowable("ImageUtils", "An error occurs.", e)
        }
        // Runs after the stream is closed. Orientation is left out because the pixels are already
        // upright.
        try {
            //This way to avoid orientation issue after image compression
            copyExifAttributes(src.absolutePath, des.absolutePath)
        } catch (e: Exception) {
            LogUtils.logErrorWithThrowable("ImageUtils", "An error occurs.", e)
        }
    }
    //endregion
}
