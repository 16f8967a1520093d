package com.dalreren.perftest

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat

/** Colours of the rich text: theme colours by resource, text colours as the html keeps them. */
object ColorResolver {

    @ColorInt
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** A text colour as the html keeps it: opaque (the html's #RRGGBB holds no alpha). */
    @ColorInt
    /** The relative luminance of [color], from 0 (black) to 1 (white). */
    fun luminance(@ColorInt color: Int): Float = ColorUtils.calculateLuminance(color).toFloat()

    fun resolve(@ColorInt color: Int): Int = color or 0xFF000000.toInt()

    /** The HSL lightness of [color], from 0 (black) to 1 (white). */
    fun calculateLightness(@ColorInt color: Int): Float {
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(color, hsl)
        return hsl[2]
    }

    /**
     * Tints the toolbar's navigation, overflow and menu icons with [color]; a null colour takes the
     * tint off, so the icons show their own colours again.
     */
    fun transToDark(toolbar: Toolbar, @ColorInt color: Int?) {
        val tint = { d: android.graphics.drawable.Drawable? ->
            d?.let {
                val wrapped = DrawableCompat.wrap(it.mutate())
                if (color == null) DrawableCompat.setTintList(wrapped, null) else DrawableCompat.setTint(wrapped, color)
                wrapped
            }
        }
        toolbar.navigationIcon = tint(toolbar.navigationIcon)
        toolbar.overflowIcon = tint(toolbar.overflowIcon)
        val menu = toolbar.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.icon = tint(item.icon)
        }
    }
}
