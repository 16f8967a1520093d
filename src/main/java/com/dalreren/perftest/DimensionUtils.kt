package com.dalreren.perftest

import android.content.res.Resources

object DimensionUtils {
    /**
     * 将 dp 值转换为 int px 值
     * @param dpValue dp 值
     * @return px 值
     */
    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative values: 10 dp
        // at density 2.75 gives 28.
        return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    fun getIndicatorOffset(indicatorOptions: xd6, maxDiameter: Float, index: Int): Float {
        // Each step adds f() plus l(): with diameter 10, f 8 and l 4, index 2 gives 5 + 24 = 29.
        return maxDiameter / 2 + (indicatorOptions.f() + indicatorOptions.l()) * index
    }

    /**
     * Calculate the indicator radius based on the maximum diameter
     * @param maxDiameter maximum diameter
     * @return indicator radius
     */
    fun getIndicatorRadius(maxDiameter: Float): Float {
        return maxDiameter / 2
    }
}
