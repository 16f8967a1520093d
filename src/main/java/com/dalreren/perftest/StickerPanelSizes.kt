package com.dalreren.perftest

import android.content.Context
import com.oplus.community.sticker.R

/** The height of the sticker panel, which opens where the keyboard was. */
object StickerPanelSizes {
    /** Two fifths of the screen's height, and never less than the panel's minimum height. */
    fun getPanelHeight(context: Context): Int {
        val resources = context.resources
        val minHeight = resources.getDimensionPixelSize(R.dimen.sticker_panel_min_height)
        return maxOf(minHeight, resources.displayMetrics.heightPixels * 2 / 5)
    }
}
