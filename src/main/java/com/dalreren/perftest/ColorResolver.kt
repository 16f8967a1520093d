package com.dalreren.perftest

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/** Colours of the rich text: theme colours by resource, text colours as the html keeps them. */
object ColorResolver {

    @ColorInt
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** A text colour as the html keeps it: opaque (the html's #RRGGBB holds no alpha). */
    @ColorInt
    /** The relative luminance of [color], from 0 (black) to 1 (white). */
    fun luminance(@ColorInt color: Int): Float = ColorUtils.calculateLuminance(color).toFloat()

    fun resolve(@ColorInt color: Int): Int = color or 0xFF000000.toInt()
}
