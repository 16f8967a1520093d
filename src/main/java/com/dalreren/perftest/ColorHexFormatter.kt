package com.dalreren.perftest

import androidx.annotation.ColorInt

/** A colour written as html writes it, e.g. 0xFFFF8800 as "#FF8800". */
object ColorHexFormatter {
    fun format(@ColorInt color: Int): String = String.format("#%06X", 0xFFFFFF and color)
}
