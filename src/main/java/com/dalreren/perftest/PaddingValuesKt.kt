package com.dalreren.perftest

import androidx.compose.foundation.layout.e0
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Insets of zero on every side.
 */
val zeroInsets: e0 = Insets2(0, 0, 0, 0)

/**
 * Creates insets from fixed [Dp] values.
 *
 * @param start the start inset, in [Dp]; the right side in right-to-left layouts
 * @param top the top inset, in [Dp]
 * @param end the end inset, in [Dp]; the left side in right-to-left layouts
 * @param bottom the bottom, in [Dp]
 */
fun paddingOf(
    start: Dp = 0.dp,
    top: Dp = 0.dp,
    end: Dp = 0.dp,
    bottom: Dp = 0.dp
): e0 {
    // Every side defaults to 0.dp, so paddingOf(top = 8.dp) gives 8.dp on top and zero on the
    // other sides.
    return PaddingValuesImpl(start, top, end, bottom)
}

/**
 * Returns a copy of these insets for the requested [sides].
 */
fun e0.consumedSides(
    sides: WindowInsetsSides
): e0 = ConsumedSidesPaddingValues(
    paddingValues = this,
    sides = sides
)

/**
 * Returns a copy of these insets, excluding the [insets] values.
 */
fun e0.excludeInsets(
    insets: e0
): e0 = ExcludeInsetsPaddingValues(
    startingValues = this,
    other = insets
)
