/*
 * Reads the cover brightness factor as a float dimen resource, looked up again through the context
 * on each call.
 */
package com.dalreren.perftest

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.oplus.community.topic.R

/**
 * 封面亮度系数辅助类
 */
object CoverBrightnessHelper {

    /**
     * 从资源读取封面亮度系数
     */
    fun getCoverBrightness(context: Context): Float {
        return ResourcesCompat.getFloat(
            context.resources,
            R.dimen.config_cover_brightness_factor
        )
    }
}
