/*
 * Provides two bitmap helpers: a RenderScript blur that shrinks the image first, and a luma test
 * that decides whether most pixels are dark. Neither throws; on failure the blur returns the
 * untouched input and the dark test returns true.
 */
package com.dalreren.perftest

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

object BlurHelper {
    /**
     * 对Bitmap进行模糊处理
     * @param bitmap 原始Bitmap
     * @param context 上下文
     * @param scaleSize 缩放大小
     * @param radius 模糊半径
     * @return 模糊处理后的Bitmap
     */
    fun blurBitmap(bitmap: Bitmap, context: Context?, scaleSize: Int, radius: Float): Bitmap {
        var rs: RenderScript? = null
        return try {
            // Blurring a downscaled copy cuts the work, and the result keeps that size: 1080x1920
            // with scaleSize 4 gives 270x480.
            val outBitmap = Bitmap.createScaledBitmap(
                bitmap,
                bitmap.width / scaleSize,
                bitmap.height / scaleSize,
                false
            )
            rs = RenderScript.create(context)
            val overlay = Bitmap.createBitmap(outBitmap.width, outBitmap.height, Bitmap.Config.ARGB_8888)
            val allIn = Allocation.createFromBitmap(rs, outBitmap)
            val allOut = Allocation.createFromBitmap(rs, overlay)
            val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            scriptIntrinsicBlur.setRadius(radius)
            scriptIntrinsicBlur.setInput(allIn)
            scriptIntrinsicBlur.forEach(allOut)
            allOut.copyTo(overlay)
            // Only the scaled copy is recycled; the caller's bitmap is left alone.
            outBitmap.recycle()
            rs.destroy()
            overlay
        } catch (e: Exception) {
            // rs is still null if the failure came before RenderScript.create, hence the safe
            // call.
            rs?.destroy()
            bitmap
        }
    }

    /**
     * 判断Bitmap是否主要是深色
     * @param bitmap 需要判断的Bitmap
     * @return true表示主要是深色，false表示不是
     */
    fun isMostlyDark(bitmap: Bitmap?): Boolean {
        if (bitmap == null) return true
        
        return try {
            // A 100x100 bitmap gives a threshold of 4500, so at least 4500 of its 10000 pixels
            // must be dark.
            val darkThreshold = bitmap.width * bitmap.height * 0.45f // 设定颜色修饰度 0.45
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

            var darkCount = 0
            for (i in 0 until pixels.size) {
                val pixel = pixels[i]
                val red = Color.red(pixel)
                val green = Color.green(pixel)
                val blue = Color.blue(pixel)
                // Alpha is ignored, so a transparent pixel counts by its colour channels alone.
                val luma = 0.299 * red + 0.587 * green + 0.114 * blue
                if (luma < 150) {
                    darkCount++
                }
            }
            darkCount >= darkThreshold
        } catch (e: Exception) {
            true
        }
    }
}
