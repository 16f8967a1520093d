/*
 * Glide transformation that tints a bitmap with one color. The color feeds the disk cache key,
 * equals and hashCode, so results for different colors are cached apart and instances with the
 * same color match.
 */
package com.ixlalor.community.library.util

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

class BlendColor (@ColorInt private val color: Int) : BitmapTransformation() {

    private companion object {
        // 将准备工作填入伴生对象中
        private val ID = "net.ixlalor.forums.util.BlendColor"
        /**
         * Encoded once with Glide's key charset and reused for every cache key.
         */
        private val idBytes = ID.toByteArray(Key.CHARSET)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // 生成用来区分的信息，参照之前写的 ID 生成就可以了
        messageDigest.update(idBytes)
        // Appends the color as 4 big-endian bytes, ByteBuffer's default order, after the id.
        messageDigest.update(ByteBuffer.allocate(4).putInt(color).array())
    }

    /**
     * The pool and output size are not used; the result is whatever tintBitmap gives for the
     * source.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // 具体的转换逻辑
        return TransformationUtils.tintBitmap(toTransform, color)
    }

    override fun equals(other: Any?): Boolean {
        // 重写 equals 方法
        if(other is BlendColor){
            return  color == other.color
        }

        return false
    }

    override fun hashCode(): Int {
        // 重写 hashCode 方法
        return Util.hashCode(332103617, Util.hashCode(color))
    }
}
