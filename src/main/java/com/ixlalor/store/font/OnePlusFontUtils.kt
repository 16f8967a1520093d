/*
 * Loads typefaces from font resources and keeps them in a process-wide cache. Callers use the
 * companion's getTypeface, which reaches a single lazily built instance. On a miss, that instance
 * loads the resource by id and stores it under the font's file name. Later calls with any entry of
 * that file name return the stored object.
 */
package com.ixlalor.store.font

import android.graphics.Typeface
import com.heytap.store.platform.tools.ContextGetterUtils
import androidx.core.content.res.ResourcesCompat
import java.util.concurrent.ConcurrentHashMap

class OnePlusFontUtils private constructor() {

    private val typefaceCache = ConcurrentHashMap<String, Typeface>()

    /**
     * 创建字体
     */
    private fun createTypeface(font: OnePlusFont): Typeface {
        // Throws if getFont returns null, because the result is forced non-null.
        return ResourcesCompat.getFont(ContextGetterUtils.getApp(), font.value.second)!!
    }

    /**
     * 获取字体
     */
    private fun getCachedTypeface(font: OnePlusFont): Typeface {
        val cacheTypeface: Typeface? = typefaceCache[font.value.first]
        return if (cacheTypeface == null) {
            val typeface = createTypeface(font)
            typefaceCache[font.value.first] = typeface
            typeface
        } else {
            cacheTypeface
        }
    }

    /**
     * 单例对象
     *
     */
    companion object {
        private val instanceHolder: Lazy<OnePlusFontUtils> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OnePlusFontUtils() }

        private val instance: OnePlusFontUtils
            get() {
                return instanceHolder.value
            }

        /**
         * 获取字体
         */
        fun getTypeface(font: OnePlusFont): Typeface {
            return instance.getCachedTypeface(font)
        }
    }
}
