/*
 * Mutable holder for the settings used to draw an indicator, with separate color and width values
 * for the normal and checked states plus layout values. Setters only store what they are given.
 * getRadius is the one derived value, choosing between an explicit radius and the normal width.
 */
package com.dalreren.perftest

import android.graphics.Color
import androidx.annotation.ColorInt

class IndicatorStyle {
    @ColorInt
    var normalColor: Int

    @ColorInt
    var checkedColor: Int

    var normalWidth: Float
    var checkedWidth: Float

    var cornerRadius: Float
    /**
     * Stays 0 until setRadius is called; cornerRadius is a separate field and is not read by
     * getRadius.
     */
    private var explicitRadius = 0f
    var indicatorHeight: Int = 0
    var spacing: Int = 0
    var indicatorMargin: Int = 0
    var position: Int = 0
    var gravity: Int = 0
    var visible: Boolean = false
        private set
    var elevation: Float = 0f

    init {
        // One 8dp size in pixels seeds both widths and the corner radius.
        val defaultSize = dpToPx(8F)
        normalWidth = defaultSize
        checkedWidth = defaultSize
        cornerRadius = defaultSize
        normalColor = Color.parseColor("")
        checkedColor = Color.parseColor("")
    }

    fun setColors(@ColorInt normalColor: Int, @ColorInt checkedColor: Int) {
        this.normalColor = normalColor
        this.checkedColor = checkedColor
    }

    fun updateCheckedColor(@ColorInt checkedColor: Int) {
        this.checkedColor = checkedColor
    }

    fun setWidths(normalWidth: Float, checkedWidth: Float) {
        this.normalWidth = normalWidth
        this.checkedWidth = checkedWidth
    }

    fun setRadius(radius: Float) {
        explicitRadius = radius
    }

    // Falls back to half the normal width when no positive radius was set
    fun getRadius(): Float = if (explicitRadius > 0) explicitRadius else normalWidth / 2
}
