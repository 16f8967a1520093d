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
 * @param left the left inset, in [Dp]
 * @param top the top inset, in [Dp]
 * @param right the right inset, in [Dp]
 * @param bottom the bottom, in [Dp]
 */
fun paddingOf(
    left: Dp = 0.dp,
    top: Dp = 0.dp,
    right: Dp = 0.dp,
    bottom: Dp = 0.dp
): e0 {
    // Every side defaults to 0.dp, so paddingOf(top = 8.dp) gives 8.dp on top and zero on the
    // other sides.
    return PaddingValuesImpl(left, top, right, bottom)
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
