/*
 * Maps the options' style number to an Indicator: 2 and 4 pick dedicated classes, and every other
 * value falls back to DefaultIndicator.
 */
package com.dalreren.perftest

object IndicatorFactory {

    fun createIndicator(indicatorOptions: IndicatorOptions): Indicator {
        val type = indicatorOptions.indicatorStyle()
        return when (type) {
            2 -> DashIndicator(indicatorOptions)
            4 -> RoundRectIndicator(indicatorOptions)
            else -> DefaultIndicator(indicatorOptions)
        }
    }
}
