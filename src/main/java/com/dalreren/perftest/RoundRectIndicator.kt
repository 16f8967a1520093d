/*
 * Indicator drawn as one rounded rectangle, using the base class's rectF and paint with corner
 * radii rx and ry.
 */
package com.dalreren.perftest

import android.graphics.Canvas

class RoundRectIndicator(indicatorOptions: IndicatorOptions) : IndicatorBase(indicatorOptions) {

    override fun drawIndicator(canvas: Canvas, rx: Float, ry: Float) {
        canvas.drawRoundRect(
            rectF, rx, ry, paint
        )
    }
}
