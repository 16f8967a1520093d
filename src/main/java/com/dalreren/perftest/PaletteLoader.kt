package com.dalreren.perftest

import androidx.palette.graphics.Palette

/**
 * Colours taken from a loaded image: a screen that tints itself after its cover or banner (the
 * paletteCallBack of the image binding adapters) gets the image's [Palette] through
 * [IGlidePaletteCallBack], keyed by the image's url. The listener that computes it is
 * [PaletteRequestListener].
 */
object PaletteLoader {

    fun interface IGlidePaletteCallBack {
        /** [key] is the url the image was loaded from; [palette] its colours (of the asked region only). */
        fun onPaletteLoaded(key: String?, palette: Palette)
    }
}
