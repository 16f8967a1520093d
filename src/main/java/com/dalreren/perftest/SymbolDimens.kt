package com.dalreren.perftest

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * The sizes of the list markers that LiSymbolView draws before a rich-text list item, in pixels of
 * the device's display: the dot's radius and margin, and the indent of each marker slot.
 */
object SymbolDimens {
    private fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()

    fun circleRadius(): Int = dp(2.5f)

    fun circleMargin(): Int = dp(6f)

    fun itemSpacing(): Int = dp(24f)
}
