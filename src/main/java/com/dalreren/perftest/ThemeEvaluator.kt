package com.dalreren.perftest

import android.animation.ArgbEvaluator

/**
 * Blends two values of a store theme, colour by colour.
 */
interface ThemeEvaluator<T> {
    val evaluator: ArgbEvaluator

    /** The theme [factor] of the way from [startTheme] to [endTheme]. */
    fun evaluatorTheme(factor: Float, startTheme: T, endTheme: T): T

    /** The colour [factor] of the way from [startColor] to [endColor]. */
    fun evaluatorViewColor(factor: Float, startColor: Int, endColor: Int): Int =
        evaluator.evaluate(factor, startColor, endColor) as Int
}
