package com.dalreren.perftest

import androidx.annotation.ColorInt
import androidx.palette.graphics.Palette

/** The colours of a circle's cover image, as [PaletteLoader] takes them from the loaded image. */
class CoverPalette(private val palette: Palette) {

    /** The cover's dominant colour, or [defaultColor] when the image gave none. */
    @ColorInt
    fun getMainColor(@ColorInt defaultColor: Int): Int = palette.getDominantColor(defaultColor)
}

/** Hands a screen the colours of its cover once the image has loaded. */
object PaletteHelper {

    fun interface PaletteListener {
        /** [palette] is null when the cover gave no colours. */
        fun onPaletteLoaded(palette: CoverPalette?)
    }
}
