/*
 * Foreground color span that keeps the color it was built with, plus a mutable isNormal flag.
 * getValue returns both as a pair, and cloneSpan returns a shallow copy that carries the same
 * values.
 */
package com.oplus.richtext.core.spans

import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import com.dalreren.perftest.ColorHexFormatter
import com.dalreren.perftest.ColorResolver
import com.dalreren.perftest.EditableSpanAttachment

class TextForegroundColorSpan(
    @ColorInt color: Int,
    var isNormal: Boolean = false
) : ForegroundColorSpan(color), EditableSpanAttachment, Cloneable {

    /**
     * Assigned only at construction and readable from outside, so it stays equal to the color
     * handed to ForegroundColorSpan.
     */
    @ColorInt
    var color: Int = color
        private set

    override fun clone(): Any = super.clone()

    override fun cloneSpan(): Any = clone()

    /**
     * The hex string comes from the color after ColorResolver has processed it, not from the raw
     * field.
     */
    fun getColorHex(): String = ColorHexFormatter.format(
        ColorResolver.resolve(color)
    )

    override val priority: Int
        get() = 4

    override fun getValue(): Any = Pair(color, isNormal)

}
