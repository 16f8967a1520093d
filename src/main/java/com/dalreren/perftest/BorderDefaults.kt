/*
 * Supplies default border and ripple-style values: a composition-local factory for a default
 * configuration, a stroke builder that reuses two shared instances for fully unspecified input,
 * and three fixed overlay schemes.
 */
package com.dalreren.perftest

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

val LocalBorder: ValueStateFactory<RippleConfiguration> = compositionLocalFactoryOf { createDefaultBorderColors() }

private val boundedStroke = BorderStrokeImpl(true, Dp.Unspecified, Color.Unspecified)
private val unboundedStroke = BorderStrokeImpl(false, Dp.Unspecified, Color.Unspecified)
private fun createDefaultBorderColors(
): RippleConfiguration = RippleConfiguration()

/**
 * Returns a shared instance when both [radius] and [color] are unspecified.
 */
fun createBorderStroke(
    bounded: Boolean = true,
    radius: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified
): BorderStroke {
    // A shared instance is returned only when both values are unspecified, picked by bounded;
    // radius 4.dp with an unspecified color allocates a new stroke.
    return if (radius == Dp.Unspecified && color == Color.Unspecified) {
        if (bounded) boundedStroke else unboundedStroke
    } else {
        BorderStrokeImpl(bounded, radius, color)
    }
}

val enabledOverlay = ColorScheme(0.16f, 0.24f, 0.08f, 0.24f)

val disabledOverlay = ColorScheme(0.08f, 0.12f, 0.04f, 0.12f)

val pressedOverlay = ColorScheme(0.08f, 0.12f, 0.04f, 0.10f)
