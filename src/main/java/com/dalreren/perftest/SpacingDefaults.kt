/*
 * Shared spacing constants: a 4 dp default and a slider range from 1 to 50 in steps of 0.001.
 */
package com.dalreren.perftest

import androidx.compose.ui.unit.dp

object SpacingDefaults {

    val DEFAULT_SPACING = 4.dp

    val SLIDER_RANGE = SteppedFloatRange(
        start = 1f,
        end = 50f,
        step = 0.001f
    )
}
