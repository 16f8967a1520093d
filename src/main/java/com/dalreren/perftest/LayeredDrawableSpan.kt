/*
 * An ImageSpan that sizes a one-layer LayerDrawable from the paint's font metrics each time its
 * width is measured. getSize copies the font's metrics into the line metrics, bounds the base
 * layer to a square as large as the ascent, and returns 1.2 times the ascent as the width.
 * Instances come only from create, which wraps the drawable in a LayerDrawable.
 */
package com.dalreren.perftest

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.style.ImageSpan
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

public class LayeredDrawableSpan private constructor(private val layers: LayerDrawable) : ImageSpan(layers) {

    public override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?,
    ): Int {
        val fm = paint.fontMetricsInt
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fm.ascent
            fontMetricsInt.descent = fm.descent
            fontMetricsInt.top = fm.top
            fontMetricsInt.bottom = fm.bottom
        }
        // Example: ascent -16, top -20 and bottom 6 give height 26, layer bounds 16 by 21, a
        // bottom inset of 5 and a width of 19.
        return fm.ascent.absoluteValue.let { ascent ->
            val height = fm.bottom - fm.top
            if (layers.numberOfLayers > 0) {
                // base layer: a square as large as the ascent, inset from the bottom
                layers.getDrawable(0).setBounds(0, 0, ascent, ascent)
                // Bounds are reset on every measurement, so a change of text size resizes the
                // drawable.
                layers.setBounds(0, 0, ascent, (height + ascent) / 2)
                layers.setLayerInsetBottom(0, (height - ascent) / 2)
            }
            (ascent * 1.2).roundToInt()
        }
    }

    public companion object {
        public fun create(drawable: Drawable): LayeredDrawableSpan = LayeredDrawableSpan(
            LayerDrawable(arrayOf(drawable)),
        )
    }
}
