/*
 * Indicator that draws itself as a plain rectangle, taking the shape from the base class's rect()
 * and painting it with its mPaint.
 */
package com.dalreren.perftest

import android.graphics.Canvas

/**
 * 矩形类型的指示器
 */
class RectIndicator constructor(indicatorOptions: IndicatorStyle) :
    IndicatorBase(indicatorOptions) {
    /**
     * 绘制指示器
     * @param canvas
     */
    override fun drawIndicator(canvas: Canvas, rx: Float, ry: Float) {
        val rect = rect()
        canvas.drawRect(rect, mPaint)
    }

}
