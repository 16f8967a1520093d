/*
 * Glide bitmap transformation that multiplies the red, green and blue channels of an image by a
 * fixed factor and leaves alpha unchanged. transform hands the bitmap to applyBrightness, which
 * refills a reused 4x5 matrix, wraps it in a filter on a reused Paint and draws the source into a
 * new ARGB_8888 bitmap. equals, hashCode and updateDiskCacheKey depend only on the factor, so two
 * instances with the same factor produce the same cache key.
 */
package com.dalreren.perftest

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

class BrightnessTransformation(private val brightness: Float) : BitmapTransformation() {
    private val paint: Paint = Paint()
    private val matrixValues = FloatArray(20)
    private val colorMatrix = ColorMatrix()
    /**
     * The row-major 4x5 matrix puts the factor at entries 0, 6 and 12 to scale R, G and B, keeps
     * alpha at 1 in entry 18, and uses zero offsets; with 0.5, a red value of 200 becomes 100.
     */
    private fun setBrightnessMatrix(brightness: Float) {
        matrixValues[0] = brightness
        matrixValues[1] = 0f
        matrixValues[2] = 0f
        matrixValues[3] = 0f
        matrixValues[4] = 0f
        matrixValues[5] = 0f
        matrixValues[6] = brightness
        matrixValues[7] = 0f
        matrixValues[8] = 0f
        matrixValues[9] = 0f
        matrixValues[10] = 0f
        matrixValues[11] = 0f
        matrixValues[12] = brightness
        matrixValues[13] = 0f
        matrixValues[14] = 0f
        matrixValues[15] = 0f
        matrixValues[16] = 0f
        matrixValues[17] = 0f
        matrixValues[18] = 1f
        matrixValues[19] = 0f
    }

    private fun applyBrightness(image: Bitmap, brightness: Float): Bitmap {
        // A factor of exactly 1 is the identity, so the input is returned without allocating a
        // copy.
        if (brightness == 1f) {
            return image
        }
        var adjustedImage = image
        try {
            setBrightnessMatrix(brightness)
            colorMatrix.set(matrixValues)
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            // Create a mutable empty bitmap
            val mutableBitmap = Bitmap.createBitmap(
                image.width, image.height, Bitmap.Config.ARGB_8888
            )
            adjustedImage = mutableBitmap
            // Create a canvas so that we can draw the bmp onto mutableBitmap
            val canvas = Canvas(mutableBitmap)
            // Draw the bmp onto mutableBitmap using canvas
            canvas.drawBitmap(image, 0f, 0f, paint)
        } catch (e: Exception) {
            // The exception is logged and swallowed, and the method returns whatever adjustedImage
            // holds at that point.
            LogUtil.d("BrightnessTransformation", "Exception when trying to orient image", e)
        }
        return adjustedImage
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        // The pool and target size are not used, so the result keeps the source dimensions.
        return applyBrightness(toTransform, brightness)
    }

    override fun equals(other: Any?): Boolean {
        // A null or any other type gives false, because the safe cast yields null.
        return (other as? BrightnessTransformation)?.brightness == brightness
    }

    override fun hashCode(): Int = Util.hashCode(
        -2065048815, Util.hashCode(brightness)
    )

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // The factor's four float bytes follow the ID, so different factors give different disk
        // keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(brightness).array())
    }

    companion object {
        private const val ID = "com.oplus.community.common.ui.glide.BrightnessTransformation"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
