/*
 * Provides BorderStroke node factories and returns one of two shared instances when neither radius
 * nor color is given; also defines a composition local that defaults to ColorValue().
 */
package com.dalreren.perftest

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

val defaultLocal: ValueStateFactory<ColorValue> = CompositionLocalFactory.createLocal { ColorValue() }

/**
 * Creates a BorderStroke; an unspecified radius and color reuse a shared instance.
 */
fun createBorderStroke(
    bounded: Boolean = true,
    radius: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified
): NodeFactory {
    // Only the fully unspecified case is shared; any set radius or color builds a new stroke.
    if (radius == Dp.Unspecified && color == Color.Unspecified) {
        return if (bounded) boundedStroke else unboundedStroke
    }
    return BorderStroke(bounded, radius, color)
}

private val boundedStroke =
    BorderStroke(true, Dp.Unspecified, Color.Unspecified)

private val unboundedStroke =
    BorderStroke(false, Dp.Unspecified, Color.Unspecified)
