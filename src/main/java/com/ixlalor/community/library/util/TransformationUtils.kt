/*
 * Tints a bitmap by blending every pixel toward one color, using the color's alpha as the blend
 * weight, and draws the result into a new bitmap of the same size and config.
 */
package com.ixlalor.community.library.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import androidx.annotation.ColorInt

object TransformationUtils {
    fun tintBitmap(bitmap: Bitmap, @ColorInt color: Int): Bitmap {

        // Example: alpha 128 gives about 0.5, so a pixel red of 100 under a color red of 255
        // becomes about 100 * 0.5 + 128 = 178.
        val alpha: Float = Color.alpha(color) / 255f
        val alphaInverted = 1 - alpha
        val redRatio: Float = Color.red(color) * alpha
        val greenRatio: Float = Color.green(color) * alpha
        val blueRatio: Float = Color.blue(color) * alpha
        var result: Bitmap? = null

        try {
            result = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        } catch (e: Exception) {
            e.printStackTrace()
            // If a new bitmap cannot be made, the input is returned untinted.
            return bitmap
        }

        try {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // Multiply all color pixels by the alpha ratio, then add the new color.
            var mat: FloatArray =
                floatArrayOf(
                    alphaInverted, 0f, 0f, 0f, redRatio,
                    0f, alphaInverted, 0f, 0f, greenRatio,
                    0f, 0f, alphaInverted, 0f, blueRatio,
                    0f, 0f, 0f, 1f, 0f
                )
            // The alpha row keeps each pixel's own alpha unchanged.
            paint.colorFilter = ColorMatrixColorFilter(mat)

            val canvas: Canvas = Canvas(result)
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result ?: bitmap
    }
}
