package com.dalreren.perftest

import android.animation.ArgbEvaluator

/**
 * Blends two values of a store theme, colour by colour.
 */
interface ThemeEvaluator<T> {
    val evaluator: ArgbEvaluator

    /** The value [fraction] of the way from [startValue] to [endValue]. */
    fun evaluate(fraction: Float, startValue: T, endValue: T): T
}
