/*
 * Two bitmap helpers. blurBitMap shrinks the source by an integer divisor, runs the RenderScript
 * intrinsic blur into a new ARGB_8888 bitmap and returns it, or returns null on any exception.
 * isDark computes a weighted luma for every pixel, counts those below 150, and calls the image
 * dark once they reach 45% of all pixels.
 */
package com.heytap.store.base.core.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

object BitmapUtils {
    /**
     * 图片的模糊效果处理
     *
     * @param context   Context
     * @param scaleSize 压缩图片使用的比例值
     *
     * @param radius    模糊的半径值（0-25之间）
     *
     * @return 模糊化之后返回一个Bitmap
     *
     */
    fun blurBitMap(bitmap: Bitmap, context: Context, scaleSize: Int, radius: Float): Bitmap? {
        // Declared outside the try so the catch block can destroy a context that was created
        // before the failure.
        var rs: RenderScript? = null
        // Sizes use integer division, so a 1000x600 source with scaleSize 4 becomes 250x150. A
        // scaleSize of 0 throws ArithmeticException, and a divisor larger than a side gives a zero
        // size that bitmap creation rejects; both end in the catch and return null.
        try {
            //将图片压缩，使用目标大小的1/scaleSize
            val inputBitmap =
                Bitmap.createScaledBitmap(
                    bitmap, bitmap.getWidth() / scaleSize, bitmap.getHeight() / scaleSize, false
                )
            rs = RenderScript.create(context)

            //定义一个渲染脚本
            val outputBitmap =
                Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888)
            // Both allocations are backed by the bitmaps. The blur writes into tmpOut, and copyTo
            // then moves the result into outputBitmap.
            val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
            val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)

            //定义一个具有模糊效果的渲染脚本
            val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            // The radius is handed to the intrinsic as given, with no clamping here.
            theIntrinsic.setRadius(radius)
            theIntrinsic.setInput(tmpIn)
            theIntrinsic.forEach(tmpOut)
            tmpOut.copyTo(outputBitmap)

            //回收压缩图片
            inputBitmap.recycle()

            //销毁RenderScript内存
            rs.destroy()
            // Only the scaled copy is recycled; the caller's source bitmap is left untouched, and
            // the caller owns the returned bitmap.
            return outputBitmap
        } catch (e: Exception) {
            rs?.destroy()
            return null
        }
    }

    /**
     * 判断图片是不是深色图片
     */
    fun isDark(bitmap: Bitmap?): Boolean {
        // A null input counts as dark.
        if (bitmap == null) {
            return true
        }
        //判断某个像素颜色不足阈值,就认为其为黑色像素,如果超过图片像素总量的45%则为黑图
        var darkNum = 0
        var threshold = 0f
        try {
            // The threshold is 45% of the pixel count, so a 100x100 bitmap needs at least 4500
            // dark pixels.
            threshold = bitmap.getWidth() * bitmap.getHeight() * 0.45f
            // Reads the whole bitmap into one array of width*height ARGB ints.
            var pixels = IntArray(bitmap.getWidth() * bitmap.getHeight())
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight())

            for (index in 0 until pixels.size) {
                val color = pixels[index]
                var r = Color.red(color)
                var g = Color.green(color)
                var b = Color.blue(color)
                // Rec. 601 luma weights, with alpha ignored. Pure red gives 255*0.299 ≈ 76.2 and
                // is counted dark; white gives 255 and is not.
                var i = r * 0.299 + g * 0.587 + b * 0.114
                if (i < 150.0) {
                    ++darkNum
                }
            }
        } catch (e: Exception) {
            // Any failure, such as running out of memory for the pixel array, is reported as dark,
            // the same as the null case.
            return true
        }
        return darkNum >= threshold
    }
}
